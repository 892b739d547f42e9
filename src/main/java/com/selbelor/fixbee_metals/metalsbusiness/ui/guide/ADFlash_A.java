/*
 * Runs the full-screen splash ad. It shows the image passed in the intent, counts down three
 * seconds, and meanwhile asks the server for the user's state. HttpStatus enqueues an OkHttp call
 * whose background callback posts the result to mHandler, which stores it in code. Whichever
 * finishes last, the countdown or the reply, calls JumpByState, which opens the main,
 * certification, shop setting or login screen for that code. A tap on the image or on skip routes
 * at once, or opens the ad link, then clears ISjump and finishes, which turns any later
 * JumpByState call into a no-op.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.guide;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseWeb_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.MainActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.preson.Certification_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.login.Login_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.ShopSetting;
import com.selbelor.fixbee_metals.metalsbusiness.utils.ActivityStack;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LUtils;
import com.selbelor.fixbee_metals.metalsbusiness.utils.PreferencesUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ADFlash_A extends BaseActivity {
    /**
     * These three views are filled by ButterKnife.bind in onCreate and are null before it runs.
     */
    @BindView(R.id.img_flash)
    ImageView imgFlash;
    @BindView(R.id.tv_time_flash)
    TextView tvTimeFlash;
    @BindView(R.id.lay_time_flash)
    FrameLayout layTimeFlash;

    /**
     * Read from the "image" extra; a missing extra leaves it null, and initView does not treat
     * null as empty.
     */
    private String image;
    /**
     * Read from the "Link" extra: an empty string makes a tap on the image route by state instead
     * of opening BaseWeb_A.
     */
    private String link;
    /**
     * The status code from the server. It stays 0 until the response arrives, and 0 matches no
     * route in JumpByState; a response after the countdown ended routes then.
     */
    private int code;
    /**
     * Guards JumpByState. onViewClicked clears it after its own routing, so a status reply that
     * arrives between finish() and onDestroy does not start a second screen.
     */
    private boolean ISjump = true;

    /**
     * The Handler is created with this activity on the main thread, so the OkHttp callbacks, which
     * run on a background thread, reach the UI only through its messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestroyed()) {
                // A reply still in flight at onDestroy comes after it: dropped, so it routes nowhere.
                return;
            }
            switch (msg.what) {
                case 1:
                    // The status request failed: route as not logged in (401).
                    code = 401;
                    LUtils.showToask(baseContext, "网络请求失败");
                    // timer 0 means the countdown has already ended without a route, so this reply
                    // is the one that must navigate.
                    if (timer == 0) {
                        JumpByState();
                    }
                    break;
                case 2:
                    // A message with what 2 is sent only together with a parsed object, so msg.obj
                    // is not null here.
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    code = jsonObject.getInteger("code");
                    if (timer == 0) {
                        JumpByState();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window feature and flags are set before super.onCreate and setContentView, because
        // Android rejects requestWindowFeature once content has been added.
        ISShowToolBar = false;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adflash);
        ButterKnife.bind(this);
        setToolbarVisibility(false);

        // The extras are read before initView, which needs image to load the picture.
        image = getIntent().getStringExtra("image");
        link = getIntent().getStringExtra("Link");

        // The request is sent before the countdown starts, so it gets the full three seconds to
        // answer.
        HttpStatus();
        initView();
        // The countdown starts at 3 and ticks every second. After three ticks timer is 0 and
        // JumpByState runs; a status that has not arrived by then routes when it arrives.
        handler_time.postDelayed(runnable, 1000); // 开启定时器

    }

    private void HttpStatus() {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .build();
        // The form body is empty; the stored "UserToken", or an empty string if none is stored,
        // travels in the query string.
        request = GetData_G("users/state?access_token=" + PreferencesUtils.getString(baseContext, "UserToken", ""), formBody);
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on OkHttp's thread, and only the parsed object goes
                // on to the main thread.
                String s = response.body().string();
                JSONObject jsonObject = JSONObject.isValid(s) ? JSONObject.parseObject(s) : null;
                Message message = new Message();
                // An error page or an empty body is handled as a failed request.
                message.what = jsonObject == null ? 1 : 2;
                message.obj = jsonObject;
                mHandler.sendMessage(message);
            }
        });
    }


    private void initView() {
        // Only the empty string is skipped; any other value is handed to Glide, which loads it
        // into imgFlash.
        if (!"".equals(image)) {
            Glide.with(baseContext).load(image).asBitmap().into(imgFlash);
        }
    }

    /**
     * Seconds left, shown on the skip label; only the runnable decrements it.
     */
    private int timer = 3;
    private Handler handler_time = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void run() {
            // Trace: after one second timer is 2 and the label shows 2, then 1, and at the third
            // tick it reaches 0, routes, and stops reposting, so the runnable ends.
            timer--;
            if (timer == 0) {
                tvTimeFlash.setText("跳过  0");
                JumpByState();
            } else {
                handler_time.postDelayed(this, 1000);
                tvTimeFlash.setText("跳过  " + timer);
            }
        }
    };


    /**
     * All three views lead to finish(); only the image with a non-empty link opens a page instead
     * of routing by state.
     */
    @OnClick({R.id.img_flash, R.id.lay_time_flash, R.id.tv_time_flash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_flash:   //图片
                if(!"".equals(link)){
                    Intent intent = new Intent(baseContext, BaseWeb_A.class);
                    intent.putExtra("Link",link);
                    startActivity(intent);
                }else {
                    JumpByState();
                }

                break;
            case R.id.lay_time_flash:  //跳过
                JumpByState();
                break;
            case R.id.tv_time_flash:  //跳过
                JumpByState();
                break;
        }
        // ISjump is cleared after the routing above, so that call still navigates and later calls
        // from the countdown or a reply do not.
        ISjump = false;
        finish();
    }

    /**
     * Maps code to a screen. 1 opens MainActivity; 2 to 5 open Certification_A with the code as
     * "type" (for example, code 3 gives type 3); 6 opens ShopSetting; 401 opens Login_A. Any other
     * value starts nothing, and nothing retries it later.
     */
    private void JumpByState() {
        if (ISjump) {
            switch (code) {
                case 1:
                    Intent intent = new Intent(baseContext, MainActivity.class);
                    startActivity(intent);
                    ActivityStack.getScreenManager().popAllActivityExceptOne(MainActivity.class);
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    Intent intent1 = new Intent(baseContext, Certification_A.class);
                    intent1.putExtra("type", code);
                    startActivity(intent1);
                    ActivityStack.getScreenManager().popAllActivityExceptOne(Certification_A.class);
                    break;
                case 6:
                    startActivity(new Intent(baseContext, ShopSetting.class));
                    ActivityStack.getScreenManager().popAllActivityExceptOne(ShopSetting.class);
                    break;
                case 401:
                    startActivity(new Intent(baseContext, Login_A.class));
                    ActivityStack.getScreenManager().popAllActivityExceptOne(Login_A.class);
                    break;
            }
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending status messages and the countdown so neither acts on a destroyed activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        handler_time.removeCallbacksAndMessages(null);
    }
}
