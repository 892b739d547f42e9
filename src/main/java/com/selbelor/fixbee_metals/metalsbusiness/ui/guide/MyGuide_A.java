/*
 * Shows a three-page swipe guide while it fetches the user's state in the background, as the
 * splash screen does. HttpStatus posts the reply to mHandler, which only stores it in code and
 * starts nothing. Leaving the last page, either by swiping left far enough or by tapping the third
 * page, calls goToStaus, which opens the main, certification, shop setting or login screen for
 * that code. Until the reply arrives, code stays -1 and goToStaus does nothing.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.MainActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.preson.Certification_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.login.Login_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.shop.ShopSetting;
import com.selbelor.fixbee_metals.metalsbusiness.utils.ActivityStack;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LUtils;
import com.selbelor.fixbee_metals.metalsbusiness.utils.PreferencesUtils;
import com.youth.banner.transformer.DepthPageTransformer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * describe: 引导页
 */
public class MyGuide_A extends BaseActivity {
    @BindView(R.id.in_viewpager)
    ViewPager inViewpager;
    private List<View> mViewList;
    /**
     * Updated from onPageScrolled; the touch listener reads it to tell whether the last page is
     * showing.
     */
    int currentItem;

    /**
     * -1 matches no case in goToStaus, so a swipe or tap before the reply arrives starts no
     * screen.
     */
    private int code = -1;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The status request failed: route as not logged in (401).
                    code = 401;
                    LUtils.showToask(baseContext, "网络请求失败");
                    break;
                case 2:
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    // The value is used only at the next swipe or tap; an early reply does not
                    // navigate by itself.
                    code = jsonObject.getInteger("code");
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
        setContentView(R.layout.activity_my_guide);
        ButterKnife.bind(this);
        // The status request starts before the pages are built, so the reply can arrive while the
        // user reads them.
        HttpStatus();

        initview();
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

    private void initview() {
        setToolbarVisibility(false);
        initData();
        inViewpager.setAdapter(new ViewPagerAdatper(mViewList));
        // The true argument reverses the drawing order of pages, which DepthPageTransformer's
        // overlapping effect uses.
        inViewpager.setPageTransformer(true, new DepthPageTransformer());
        inViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost page that is visible; on the last page a left drag has
                // nowhere to go, so the value stays at 2.
                currentItem = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Returning false lets the ViewPager still handle the same events, so normal paging keeps
        // working alongside this check.
        inViewpager.setOnTouchListener(new View.OnTouchListener() {
            float startX;
            float endX;
            float startY;
            float endY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                        endX = event.getX();
                        endY = event.getY();

                        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(
                                Context.WINDOW_SERVICE);
                        Point size = new Point();
                        windowManager.getDefaultDisplay().getSize(size);
                        int screenWidth = size.x;
                        // The check needs both the last page (index size − 1, that is 2) and a
                        // finger that ended left of where it started.
                        if ((currentItem == mViewList.size() - 1) && startX - endX > 0) {
                            //向左滑动
                            if (startX - endX >= screenWidth / 7) {
                                goToStaus();
                                // Sets the slide animations for the screen that goToStaus has just
                                // started.
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }


    private void initData() {
        mViewList = new ArrayList<>();
        LayoutInflater lf = LayoutInflater.from(baseContext);
        // The views are inflated with a null parent, so any layout parameters on their root
        // elements are dropped and the pager's own parameters apply.
        View view_guide_1 = lf.inflate(R.layout.we_indicator1, null);
        View view_guide_2 = lf.inflate(R.layout.we_indicator2, null);
        View view_guide_3 = lf.inflate(R.layout.we_indicator3, null);
        // Tapping the third page routes in the same way as swiping past it.
        view_guide_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToStaus();
            }
        });
        // The order in which the views are added sets the page order, and the swipe check relies
        // on the last index.
        mViewList.add(view_guide_1);
        mViewList.add(view_guide_2);
        mViewList.add(view_guide_3);
    }


    /**
     * Uses the same code-to-screen mapping as the splash screen, but has no ISjump guard and does
     * not finish this activity. Each swipe or tap with a known code therefore calls startActivity
     * again.
     */
    private void goToStaus() {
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending status message so that none updates code after this activity is
        // destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
