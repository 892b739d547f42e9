/*
 * Runs phone-and-code login: onViewClicked checks the input, then calls GetCheckNum to request a
 * code or GetLogin to log in. Each of these enqueues an OkHttp call whose callback, on a
 * background thread, posts a message to mHandler: what 1 for a failed request or a non-JSON body,
 * 2 for the send-code reply, 3 for the login reply. The handler starts the 60-second resend
 * countdown, which runs on handler_time, stores the access token and opens the next screen by the
 * returned code. onDestroy clears both handlers so no queued message or tick runs later.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.login;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.MainActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.preson.Certification_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.LoginM;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.ShopSetting;
import com.selbelor.fixbee_metals.metalsbusiness.utils.ActivityStack;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LUtils;
import com.selbelor.fixbee_metals.metalsbusiness.utils.PreferencesUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Login_A extends BaseActivity {

    @BindView(R.id.et_tel_login)
    EditText et_tel_login;
    @BindView(R.id.et_yzm_login)
    EditText et_yzm_login;
    @BindView(R.id.tv_getyzm_reg)
    TextView tv_getyzm_reg;

    /**
     * Hold the trimmed input from the last click; GetLogin and GetCheckNum get them as parameters.
     */
    private String str_tels;
    private String str_yzm;

    /**
     * Created in a field initializer on the main thread, so it handles messages on the main
     * looper; the network callbacks post here, so views are only touched on the UI thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestroyed()) {
                // A reply still in flight at onDestroy comes after it: dropped.
                return;
            }
            switch (msg.what) {
                case 1:
                    LUtils.showToask(baseContext, "网络请求失败");
                    break;
                case 2:
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    // Only a true status starts the countdown and disables the button; the
                    // server's message is shown as a toast either way.
                    if (jsonObject.getBoolean("status")) {
                        tv_getyzm_reg.setText(timer + "秒后继续");
                        tv_getyzm_reg.setClickable(false);
                        // The first tick runs one second after the label shows the starting value.
                        handler_time.postDelayed(runnable, 1000);
                        tv_getyzm_reg.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_g));
                    }
                    LUtils.showToask(baseContext, jsonObject.getString("message"));
                    break;
                case 3:
                    LoginM loginM = (LoginM) msg.obj;
                    // The token is stored only on a true status, while the routing below reads
                    // only the code.
                    if (loginM.isStatus()) {
                        PreferencesUtils.putString(baseContext, "UserToken", loginM.getData().getAccess_token());
                    }
                    // A code outside 1 to 6 opens no screen, so the user stays here and sees only
                    // the toast.
                    switch (loginM.getCode()) {
                        case 1:
                            Intent intent = new Intent(baseContext, MainActivity.class);
                            startActivity(intent);
                            ActivityStack.getScreenManager().popAllActivityExceptOne(MainActivity.class);
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:

                            // The code itself is passed as "type", so the certification screen
                            // gets 2, 3, 4 or 5.
                            Intent intent2 = new Intent(baseContext, Certification_A.class);
                            intent2.putExtra("type", loginM.getCode());
                            startActivity(intent2);/*认证页面开始*/
                            ActivityStack.getScreenManager().popAllActivityExceptOne(Certification_A.class);

                            break;
                        case 6:
                            ActivityStack.getScreenManager().popAllActivityExceptOne(ShopSetting.class);
                            startActivity(new Intent(baseContext, ShopSetting.class));/*店铺设置页面开始*/
                            break;
                    }
                    LUtils.showToask(baseContext, loginM.getMessage());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_);
        init_title("登录");
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_reg, R.id.tv_getyzm_reg})
    public void onViewClicked(View view) {
        // Login and resend share this handler; each branch reads the fields again at click time.
        switch (view.getId()) {
            case R.id.btn_reg:
                str_tels = et_tel_login.getText().toString().trim();
                str_yzm = et_yzm_login.getText().toString().trim();
                // Checks run in order (empty number, number format, then empty code); the first
                // that fails shows its toast and returns, so no request is sent.
                if (TextUtils.isEmpty(str_tels)) {
                    LUtils.showToask(baseContext, "请输入您的电话号码！");
                    return;
                }
                if (!LUtils.isMobileNumber(str_tels)) {
                    LUtils.showToask(baseContext, "请输入正确的电话号码!");
                    return;
                }
                if (TextUtils.isEmpty(str_yzm)) {
                    LUtils.showToask(baseContext, "请输入您的验证码！");
                    return;
                }
                GetLogin(str_tels, str_yzm);
                break;
            // Requesting a code needs only a valid number; the code field is not read.
            case R.id.tv_getyzm_reg:
                str_tels = et_tel_login.getText().toString().trim();
                if (TextUtils.isEmpty(str_tels)) {
                    LUtils.showToask(baseContext, "请输入您的电话号码！");
                    return;
                }
                if (!LUtils.isMobileNumber(str_tels)) {
                    LUtils.showToask(baseContext, "请输入正确的电话号码!");
                    return;
                }
                GetCheckNum(str_tels);
                break;
        }
    }

    private void GetLogin(String str_tels, String str_yzm) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .add("mobile", str_tels)
                .add("code", str_yzm)
                .build();
        // GetData builds the request for this path and stores it in the inherited request field,
        // which newCall reads on the next line.
        request = GetData("users/login", formBody);
        //创建call对象
        Call call = okHttpClient.newCall(request);
        //调用执行了
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in a string and parsed from there.
                String string = response.body().string();
                // A body that is not valid JSON becomes null, which the next lines send as a
                // failed request.
                LoginM jsonObject = JSONObject.isValid(string) ? JSONObject.parseObject(string, LoginM.class) : null;
                //发送消息告诉UI主线程
                Message message = new Message();
                // An error page or an empty body is handled as a failed request.
                message.what = jsonObject == null ? 1 : 3;
                message.obj = jsonObject;
                mHandler.sendMessage(message);
            }
        });
    }

    private void GetCheckNum(String str_tels) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .add("mobile", str_tels)
                .add("type", "11")
                .build();
        request = GetData("users/send-code", formBody);
        //创建call对象
        Call call = okHttpClient.newCall(request);
        //调用执行了
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                JSONObject jsonObject = JSONObject.isValid(string) ? JSONObject.parseObject(string) : null;
                //发送消息告诉UI主线程
                Message message = new Message();
                // An error page or an empty body is handled as a failed request.
                message.what = jsonObject == null ? 1 : 2;
                message.obj = jsonObject;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Seconds left before a new code can be requested; reset to 60 when it reaches 0, so each
     * successful send starts a full countdown.
     */
    private int timer = 60;
    /**
     * A handler of its own for the countdown, so onDestroy can drop pending ticks apart from the
     * network messages.
     */
    private Handler handler_time = new Handler();
    //handler延时事件
    private Runnable runnable = new Runnable() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            // Worked example: the label starts at 60; after one second this makes it 59 and
            // reposts, and 59 ticks later it reaches 0, so the button comes back after 60 seconds.
            timer--;
            // At zero the button is enabled again with its first label and background, and nothing
            // is reposted, so the ticks stop.
            if (timer == 0) {
                tv_getyzm_reg.setClickable(true);
                tv_getyzm_reg.setText("获取验证码");
                tv_getyzm_reg.setBackground(getResources().getDrawable(R.drawable.bg_btn_yzm_y));
                timer = 60;
            } else {
                // Posts the next tick before updating the label, so the countdown keeps going
                // while the label shows the value that is left.
                handler_time.postDelayed(this, 1000);
                tv_getyzm_reg.setText(timer + "秒后继续");
                tv_getyzm_reg.setClickable(false);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and queued replies (the handler drops later ones) so nothing touches
        // the views after destroy.
        if (handler_time != null) {
            handler_time.removeCallbacksAndMessages(null);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
