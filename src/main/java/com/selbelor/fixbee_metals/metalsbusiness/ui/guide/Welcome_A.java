package com.selbelor.fixbee_metals.metalsbusiness.ui.guide;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.MainActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.preson.Certification_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.login.Login_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.model.ADFlashM;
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

/**
 * Splash screen that fetches the start advert and the login state in parallel, then after a fixed
 * delay routes to the guide, the advert page or the screen matching the state code.
 */
public class Welcome_A extends BaseActivity {

    private boolean firstload = true;
    private int code;
    private String image = null;
    private String Link;
    /** Set when the delayed routing ran before the state reply; that reply then routes. */
    private boolean waitState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, and the window feature and fullscreen flag must be requested
        // before any content view is set.
        ISShowToolBar = false;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_);
        setToolbarVisibility(false);
        LUtils.initSSX(baseContext);
        // Both requests run at once; the advert reply (or its failure) starts the delayed routing,
        // and a state reply that comes after it routes then.
        GetData();
        httpState();
    }


    /**
     * Fetches the start advert; an empty image leaves routing to the login state code.
     */
    private void GetData() {
        //通过接口请求启动页面地址
        OkHttpClient okHttpClient = new OkHttpClient();
        @SuppressLint("WrongConstant") RequestBody formBody = new FormBody.Builder().build();
        request = GetData_G("homes/start-ad", formBody);
        //创建call对象
        Call call = okHttpClient.newCall(request);
        //调用执行了
        call.enqueue(new Callback() {

            // On a network failure the routing goes on as with no advert.
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendMessage(mHandler.obtainMessage(3, new ADFlashM()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread, so the result is handed to mHandler rather than
                // touching views here.
                String json = response.body().string();
                // An error page or an empty body goes on as with no advert.
                ADFlashM adFlashM = JSONObject.isValid(json) ? JSONObject.parseObject(json, ADFlashM.class) : new ADFlashM();
                Message message = new Message();
                message.obj = adFlashM;
                message.what = 3;
                mHandler.sendMessage(message);

            }
        });
    }


    /**
     * An empty stored token is still sent; the server's code then decides the route.
     */
    private void httpState() {//检查登录状态及是否认证
        OkHttpClient okHttpClient = new OkHttpClient();
        @SuppressLint("WrongConstant") RequestBody formBody = new FormBody.Builder().build();
        request = GetData_G("users/state?access_token=" + PreferencesUtils.getString(baseContext, "UserToken", ""), formBody);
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
                String s = response.body().string();
                JSONObject jsonObject = JSONObject.isValid(s) ? JSONObject.parseObject(s) : null;
                //发送消息告诉UI主线程
                Message message = new Message();
                // what 2 carries the state JSON, what 3 carries the advert; handleMessage switches
                // on these values. An error page or an empty body is handled as a failed request (1).
                message.what = jsonObject == null ? 1 : 2;
                message.obj = jsonObject;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Created on the main thread, so handleMessage runs on the UI thread even though messages come
     * from network callbacks.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestroyed()) {
                // A reply still in flight at onDestroy comes after it: dropped, so it routes nowhere.
                return;
            }
            switch (msg.what) {
                case 1:
                    // The state request failed: route as not logged in (401).
                    code = 401;
                    LUtils.showToask(baseContext, "网络请求失败");
                    if (waitState) {
                        initView();
                    }
                    break;
                case 2:
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    // Stays 0 until this reply arrives; if the delayed routing found 0, it runs
                    // again now.
                    code = jsonObject.getInteger("code");
                    if (waitState) {
                        initView();
                    }
                    break;
                case 3:
                    ADFlashM adFlashM = (ADFlashM) msg.obj;
                    if (adFlashM.getData() != null) {
                        image = adFlashM.getData().getImage();//获取图片地址
                        Link = adFlashM.getData().getLink();//获取跳转链接
                    }
                    initView();//获取图片后在初始化View；
                    break;
            }
        }
    };


    /**
     * Stores the current version, reads the first-launch flag, then routes after 1500 ms.
     */
    private void initView() {//根据判断跳转到对应页面
        PreferencesUtils.putString(baseContext, "APP_Version", LUtils.getVersion(baseContext));
        firstload = PreferencesUtils.getBoolean(baseContext, "IsFirst", true);
        // On mHandler, so onDestroy drops it when the user leaves first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // First launch always shows the guide and clears the flag, so later launches skip
                // it.
                if (firstload) {
                    startActivity(new Intent(baseContext, MyGuide_A.class));
                    PreferencesUtils.putBoolean(baseContext, "IsFirst", false);
                } else {
                    // When an advert image is present, the advert page receives both the image and
                    // link, and this screen finishes without checking the state code.
                    if (!TextUtils.isEmpty(image)) {
                        Intent intent = new Intent(baseContext, ADFlash_A.class);
                        intent.putExtra("image", image);
                        intent.putExtra("Link", Link);
                        startActivity(intent);
                        finish();
                    } else {
                        // 1 opens the main screen, 2 to 5 open certification with the code as
                        // "type", 6 opens shop settings, 401 opens login; 0 (no state reply yet)
                        // waits for it; any other value does nothing.
                        switch (code) {
                            case 0:
                                waitState = true;
                                break;
                            case 1:
                                Intent intent = new Intent(baseContext,MainActivity.class);
                                startActivity(intent);
                                ActivityStack.getScreenManager().popAllActivityExceptOne(MainActivity.class);
                                break;
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                Intent intent2 = new Intent(baseContext,Certification_A.class);
                                intent2.putExtra("type",code);
                                startActivity(intent2);/*认证页面开始*/
                                // Started before clearing the stack so the target survives
                                // popAllActivityExceptOne.
                                ActivityStack.getScreenManager().popAllActivityExceptOne(Certification_A.class);
                                break;
                            case 6:
                                startActivity(new Intent(baseContext, ShopSetting.class));/*店铺设置页面开始*/
                                ActivityStack.getScreenManager().popAllActivityExceptOne(ShopSetting.class);
                                break;
                            case 401:
                                startActivity(new Intent(baseContext, Login_A.class));/*登录页面开始*/
                                ActivityStack.getScreenManager().popAllActivityExceptOne(Login_A.class);
                                break;
                        }

                    }
                }
            }
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending state and advert messages and the delayed routing so none is handled
        // after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
