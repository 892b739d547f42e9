/*
 * Serves as the common parent for the app's screens. It inflates a shared frame layout, nests each
 * subclass's content inside it, and sets up the toolbar, status bar styling, pull-to-refresh
 * header and footer, loading dialog and network warnings. onCreate must run before any helper that
 * looks up views, because it calls super.setContentView with the base layout and registers with
 * EventBus, the activity stack and NetStateReceiver; onDestroy undoes those registrations. Network
 * changes arrive through a NetChangeObserver that forwards to overridable hooks. Those hooks
 * update a static flag shared by all instances and drive a snackbar that hides itself after a
 * five-second countdown. The GetData family builds OkHttp requests whose headers carry the nonce,
 * timestamp and signature the server needs to check them.
 */
package com.selbelor.fixbee_metals.metalsbusiness.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.gyf.barlibrary.ImmersionBar;
import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.nohttp.WaitDialog;
import com.selbelor.fixbee_metals.metalsbusiness.share.Const;
import com.selbelor.fixbee_metals.metalsbusiness.share.eventmessage.MessageEvent;
import com.selbelor.fixbee_metals.metalsbusiness.ui.guide.ADFlash_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.guide.MyGuide_A;
import com.selbelor.fixbee_metals.metalsbusiness.ui.guide.Welcome_A;
import com.selbelor.fixbee_metals.metalsbusiness.utils.ActivityStack;
import com.selbelor.fixbee_metals.metalsbusiness.utils.CustomToast;
import com.selbelor.fixbee_metals.metalsbusiness.utils.DynamicTimeFormat;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LUtils;
import com.selbelor.fixbee_metals.metalsbusiness.utils.LgU;
import com.selbelor.fixbee_metals.metalsbusiness.utils.jiami.MD5Utils;
import com.selbelor.fixbee_metals.metalsbusiness.utils.jiami.SHA1Utils;
import com.selbelor.fixbee_metals.metalsbusiness.utils.network.NetChangeObserver;
import com.selbelor.fixbee_metals.metalsbusiness.utils.network.NetStateReceiver;
import com.selbelor.fixbee_metals.metalsbusiness.utils.network.NetUtils;
import com.selbelor.fixbee_metals.metalsbusiness.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.trycatch.mysnackbar.Prompt;
import com.trycatch.mysnackbar.TSnackbar;

import hei.permission.PermissionActivity;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the text, click and checked-change listener interfaces with empty bodies, so a
 * subclass can pass this as the listener and override only the callbacks it uses.
 */
public class BaseActivity extends PermissionActivity implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Each activity has its own snackbar, bound to its own window in onCreate.
     */
    private TSnackbar snackBar;
    /**
     * Static, so a disconnect seen by any screen makes the next created screen show the no-network
     * overlay; only the two network hooks in this class change it.
     */
    private static boolean ISNetWork = true;
    /**
     * One shared SecureRandom supplies the six-digit nonces for every signed request built below.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();
    public BaseAnimatorSet DialogIn;
    public BaseAnimatorSet DialogOut;
    public Activity baseContext;
    public GridLayoutManager gridLayoutManager;
    private InputMethodManager imm;
    public boolean isLoadingMore;
    public RelativeLayout layTitlebar;
    public LinearLayoutManager linearLayoutManager;
    public WrapContentLinearLayoutManager linearLayoutManager_lfc;
    public ClassicsFooter mClassicsFooter;
    public ClassicsHeader mClassicsHeader;
    public ImageView mImgBaseBack;
    public ImageView mImgBaseIndex;
    public ImageView mImgBaseRight;
    public ImageView mImgBaseRight2;
    protected ImmersionBar mImmersionBar;
    public LinearLayout mLay_NoWifi;
    public FrameLayout mLay_Select;
    public TextView mTvBaseBack;
    public TextView mTvBaseRight;
    public TextView mTvBaseTitle;
    public WaitDialog mWaitDialog;
    public Request request;
    public StaggeredGridLayoutManager staggeredGridLayoutManager;
    public Toolbar toolbar;
    public TextView tvBarBottomLine;
    public int pageNum = 1;
    protected NetChangeObserver mNetChangeObserver = null;
    private LinearLayout rootLayout = null;
    /**
     * When true, setWhiteBar styles the status and navigation bars around the toolbar; a subclass
     * can set it false to skip that.
     */
    protected boolean ISShowToolBar = true;
    public boolean IsFirstLoad = true;
    /**
     * Seconds left before the network snackbar is dismissed; it is reset to 5 on each disconnect
     * and after each completed countdown.
     */
    private int timer = 5;
    private Handler handler_time = new Handler();
    // Counts down once per second and dismisses the network snackbar when it reaches zero
    private Runnable runnable = new Runnable() {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void run() {
            timer--;
            // Example: after a disconnect timer is 5, and the first four runs leave it at 4, 3, 2
            // and 1 and repost; the fifth run, about five seconds in, reaches 0 and dismisses.
            if (timer == 0) {
                try {
                    if (snackBar != null) {
                        snackBar.dismiss();
                    }
                } catch (Exception e) {
                }
                // Resetting here and returning without reposting ends the loop and leaves the
                // counter ready for the next disconnect.
                timer = 5;
                return;
            }
            handler_time.postDelayed(this, 1000L);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Soft input pans the window rather than resizing it, and screens are locked to portrait;
        // both are set before any layout is inflated.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // Calls the superclass method directly so the base frame becomes the window content; the
        // overridden setContentView below instead nests a subclass layout inside this frame, and
        // initToolbar and initNetWork rely on the frame's views already existing.
        super.setContentView(R.layout.activity_base);
        // EventBus registration needs at least one @Subscribe method in the class hierarchy, which
        // onEventBus provides even when a subclass adds none.
        EventBus.getDefault().register(this);
        this.baseContext = this;
        initToolbar();
        // Pushed here and popped in onDestroy, so the stack holds each screen between those two
        // callbacks.
        ActivityStack.getScreenManager().pushActivity(this);
        initNetWork();
        initSmartRefresh();
        this.DialogIn = new BounceEnter();
        this.DialogOut = new SlideBottomExit();
        // When an earlier screen saw the network drop, the overlay is shown at once, except on the
        // welcome, guide and ad splash screens, where the method returns without touching the
        // overlay.
        if (!ISNetWork) {
            Activity current_a = ActivityStack.getScreenManager().currentActivity();
            Class current = current_a.getClass();
            if (current.equals(Welcome_A.class) || current.equals(MyGuide_A.class) || current.equals(ADFlash_A.class)) {
                LgU.e("gg");
                return;
            }
            initNowifiLayout();
            ShowNoWifi();
        }
    }

    private void initSmartRefresh() {
        this.mClassicsHeader = new ClassicsHeader(this.baseContext);
        this.mClassicsFooter = new ClassicsFooter(this.baseContext);
        // nextInt(604800000) gives an offset from 0 up to just under seven days in milliseconds,
        // so the header's last update time falls somewhere in the past week.
        int deta = new Random().nextInt(604800000);
        this.mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - deta));
        this.mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // This DynamicTimeFormat replaces the SimpleDateFormat set on the line above.
        this.mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        this.mClassicsHeader.setEnableLastTime(false);
        this.mClassicsHeader.setSpinnerStyle(SpinnerStyle.Translate);
        this.mClassicsHeader.setPrimaryColor(getResources().getColor(R.color.white));
    }

    /**
     * Creates the shared loading dialog on first use and makes it cancelable, with a listener that
     * does nothing on cancel.
     */
    private void initDialog() {
        if (this.mWaitDialog == null) {
            this.mWaitDialog = WaitDialog.setDialog(this.baseContext, getResources().getString(R.string.loadingmess), null);
        }
        this.mWaitDialog.setCancelable(true);
        this.mWaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    /**
     * isshow sets whether the user can cancel the dialog, not whether it appears; show is called
     * every time.
     */
    public void showDialog(boolean isshow) {
        if (this.mWaitDialog == null) {
            this.mWaitDialog = WaitDialog.setDialog(this.baseContext, getResources().getString(R.string.loadingmess), null);
        }
        this.mWaitDialog.setCancelable(isshow);
        this.mWaitDialog.show();
    }

    /**
     * str_msg is used only when the dialog is first created; later calls reuse the existing dialog
     * and keep its first message. A null or empty message falls back to the loadingmess string.
     */
    public void showDialog(boolean isshow, String str_msg) {
        if (this.mWaitDialog == null) {
            if (TextUtils.isEmpty(str_msg)) {
                str_msg = getResources().getString(R.string.loadingmess);
            }
            this.mWaitDialog = WaitDialog.setDialog(this.baseContext, str_msg, null);
        }
        this.mWaitDialog.setCancelable(isshow);
        this.mWaitDialog.show();
    }

    /**
     * Does nothing when no dialog was created or it is already hidden.
     */
    public void hideDialog() {
        if (this.mWaitDialog != null && this.mWaitDialog.isShowing()) {
            this.mWaitDialog.dismiss();
        }
    }

    private void initNetWork() {
        // The snackbar is anchored to the root view that holds android.R.id.content, not to the
        // subclass layout.
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content).getRootView();
        int APP_DOWn = 0;
        snackBar = TSnackbar.make(viewGroup, "当前网络异常，请您检查网络设置", 0, APP_DOWn);
        snackBar.addIcon(R.mipmap.network_failed, 100, 100);
        // The action opens the system Wi-Fi settings screen.
        snackBar.setAction("去设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });
        snackBar.setPromptThemBackground(Prompt.WARNING);
        // The observer forwards to onNetworkConnected and onNetworkDisConnected, so subclasses
        // change behaviour by overriding those hooks; it is unregistered in onDestroy.
        this.mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetUtils.NetType type) {
                onNetworkConnected(type);
            }

            @Override
            public void onNetDisConnect() {
                onNetworkDisConnected();
            }
        };
        NetStateReceiver.registerObserver(this.mNetChangeObserver);
    }

    /**
     * Loads the platform's default trust store by initialising the factory with a null KeyStore,
     * builds an SSL context from those trust managers and installs its socket factory on a new
     * OkHttpClient; any checked failure is rethrown as a RuntimeException.
     */
    public OkHttpClient getUnsafeOkHttpClient() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory);
            OkHttpClient okHttpClient = builder.build();
            return okHttpClient;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Errors from dismiss are swallowed, and the finally block sets the shared flag to connected
     * in every case.
     */
    protected void onNetworkConnected(NetUtils.NetType type) {
        LgU.e("有网了！ " + type);
        try {
            if (snackBar != null) {
                snackBar.dismiss();
            }
        } catch (Exception e) {
        } finally {
            ISNetWork = true;
        }
    }

    protected void onNetworkDisConnected() {
        LgU.e("断网了！ ");
        ISNetWork = false;
        this.timer = 5;
        snackBar.show();
        // Removing any pending run before posting keeps a single countdown, so a second disconnect
        // restarts the five-second window instead of starting a second loop.
        this.handler_time.removeCallbacks(this.runnable);
        this.handler_time.postDelayed(this.runnable, 1000L);
    }

    /**
     * Does nothing until initNowifiLayout has looked up the overlay, which onCreate does only when
     * the screen starts offline.
     */
    public void ShowNoWifi() {
        if (this.mLay_NoWifi != null) {
            this.mLay_NoWifi.setVisibility(View.VISIBLE);
        }
    }

    public void HideNoWifi() {
        if (this.mLay_NoWifi != null) {
            this.mLay_NoWifi.setVisibility(View.GONE);
        }
    }

    public void init_title() {
        this.mTvBaseTitle = findViewById(R.id.tv_base_title);
        this.mTvBaseRight = findViewById(R.id.tv_base_right);
        this.mImgBaseRight = findViewById(R.id.img_base_right);
        this.mImgBaseRight2 = findViewById(R.id.img_base_right2);
        this.mImgBaseBack = findViewById(R.id.img_base_back);
        this.mTvBaseBack = findViewById(R.id.tv_base_back);
        this.layTitlebar = findViewById(R.id.lay_titlebar);
        this.tvBarBottomLine = findViewById(R.id.tv_bar_bottom_line);
    }

    /**
     * A tap reloads only when the shared flag says the network is back: it posts a NetReLoad event
     * with value 1 for subscribers and hides the overlay. Otherwise the overlay flashes for 500
     * ms.
     */
    private void initNowifiLayout() {
        this.mLay_NoWifi = findViewById(R.id.lay_nowifi_base);
        this.mLay_NoWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ISNetWork) {
                    EventBus.getDefault().post(new MessageEvent("NetReLoad", 1));
                    HideNoWifi();
                    return;
                }
                YoYo.with(Techniques.Flash).duration(500L).playOn(mLay_NoWifi);
            }
        });
    }

    /**
     * mLay_Select is not assigned in this class, so a subclass must set it before calling this.
     */
    public void ShowSelect() {
        this.mLay_Select.setVisibility(View.VISIBLE);
    }

    /**
     * Must run after the content view is set, since init_title looks up the title bar views by id.
     */
    public void init_title(String title) {
        init_title();
        changeTitle(title);
    }

    public void init_title(String title, String name) {
        init_title();
        changeTitle(title, name);
    }

    /**
     * Looks the title view up lazily, so this works whether or not init_title ran first.
     */
    public void changeTitle(String title) {
        if (this.mTvBaseTitle == null) {
            this.mTvBaseTitle = findViewById(R.id.tv_base_title);
        }
        this.mTvBaseTitle.setText(title);
    }

    public void changeTitle(String title, String name) {
        changeTitle(title);
        if (this.mTvBaseRight == null) {
            this.mTvBaseRight = findViewById(R.id.tv_base_right);
        }
        // A null name hides the right text with INVISIBLE, so it keeps its space in the bar; any
        // other value shows it with that text.
        if (name == null) {
            assert this.mTvBaseRight != null;
            this.mTvBaseRight.setVisibility(View.INVISIBLE);
            return;
        }
        assert this.mTvBaseRight != null;
        this.mTvBaseRight.setVisibility(View.VISIBLE);
        this.mTvBaseRight.setText(name);
    }

    /**
     * Sets the translucent status flag on the window attributes only on KitKat and later; older
     * versions are left unchanged.
     */
    public void transparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
    }

    public void isShowRightImg(boolean isshow) {
        if (this.mImgBaseRight == null) {
            this.mImgBaseRight = findViewById(R.id.img_base_right);
        }
        // Hiding uses INVISIBLE, so the icon keeps its place in the title bar.
        if (isshow) {
            this.mImgBaseRight.setVisibility(View.VISIBLE);
        } else {
            this.mImgBaseRight.setVisibility(View.INVISIBLE);
        }
    }

    public void transparentStatusBar(boolean isVisible) {
        transparentStatusBar();
        setToolbarVisibility(isVisible);
    }

    /**
     * Uses GONE, so a hidden toolbar frees its space; does nothing if no toolbar was found.
     */
    public void setToolbarVisibility(boolean isVisible) {
        if (this.toolbar != null) {
            this.toolbar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Runs once in onCreate against the base frame and again after each setContentView, so a
     * toolbar in the subclass layout is also found and made the support action bar, showing only
     * custom views.
     */
    private void initToolbar() {
        this.toolbar = findViewById(R.id.toolbar);
        if (this.toolbar != null) {
            setSupportActionBar(this.toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            }
        }
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        setWhiteBar();
    }

    /**
     * When ISShowToolBar is true, mImmersionBar must already be set. A subclass that returns false
     * from isImmersionBarEnabled must therefore also set ISShowToolBar false or assign
     * mImmersionBar itself.
     */
    public void setWhiteBar() {
        if (this.ISShowToolBar) {
            ImmersionBar.with(this.baseContext).statusBarDarkFont(true, 0.2f).init();
            // The first call turns on dark status bar icons; this one marks the toolbar as the
            // title bar and applies white status and black navigation bar colors.
            this.mImmersionBar.titleBar(this.toolbar).navigationBarColor(R.color.black).statusBarColor(R.color.white).keyboardEnable(false).init();
        }
    }

    protected void initImmersionBar() {
        this.mImmersionBar = ImmersionBar.with(this);
        this.mImmersionBar.init();
    }

    /**
     * Subclasses override this to return false and skip immersion bar setup in initToolbar and
     * onResume.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Undoes what onCreate registered: the event subscription, the activity stack entry, the
     * network observer and a running snackbar countdown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mImmersionBar != null) {
            this.mImmersionBar.destroy();
        }
        EventBus.getDefault().unregister(this);
        ActivityStack.getScreenManager().popActivity(this);
        NetStateReceiver.unregisterObserver(this.mNetChangeObserver);
        this.handler_time.removeCallbacks(this.runnable);
        LUtils.hideToask();
    }

    /**
     * Only the back image is handled, by passing it to onBackPressed; other ids are left to
     * subclasses.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.img_base_back:
                onBackPressed();
                return;
            default:
                return;
        }
    }

    public void startActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Adds the subclass view inside lay_base_total of the base frame, filling it. If that
     * container is missing, the view is dropped and nothing is shown.
     */
    @Override
    public void setContentView(View view) {
        this.rootLayout = findViewById(R.id.lay_base_total);
        if (this.rootLayout != null) {
            this.rootLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            initToolbar();
        }
    }

    /**
     * Inflating with a null parent discards the layout root's own params, which the MATCH_PARENT
     * params above replace.
     */
    @Override
    public void setContentView(int layoutId) {
        setContentView(View.inflate(this, layoutId, null));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Immersion bar and bar colors are reapplied on every resume.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        setWhiteBar();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Expects at least two arguments: arg[0] becomes the title via toString and arg[1] must be a
     * non-null Boolean, or the cast or unboxing throws. Without a support action bar nothing
     * happens.
     */
    public void setActionBar(Object... arg) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(arg[0].toString());
            actionBar.setDisplayHomeAsUpEnabled((Boolean) arg[1]);
        }
    }

    // signature = upper-case MD5 of SHA1(random number + salt + timestamp + device)
    public Request GetData(String Str_Head, RequestBody formBody) {
        // nextInt(900000) + 100000 ranges from 100000 to 999999, so the nonce always has six
        // digits; for nonce 123456 the hashed text is 123456, then SIGNATURE_SALT, then the
        // timestamp, then android.
        int numcode = NONCE_RANDOM.nextInt(900000) + 100000;
        String str_time = System.currentTimeMillis() + "";
        String signature = MD5Utils.md5Password(SHA1Utils.getSha1(String.valueOf(numcode) + "SIGNATURE_SALT" + str_time + "android")).toUpperCase();
        // The nonce, timestamp and device go out as headers next to the signature so the server
        // can rebuild the same hash. Str_Head is appended as is to Const.apiBase(), and the
        // request is also kept in the request field, which each call overwrites.
        this.request = new Request.Builder().url(Const.apiBase() + Str_Head).addHeader("timestamp", str_time).addHeader("randomstr", String.valueOf(numcode)).addHeader("Content-Type", "application/json").addHeader("signature", signature).addHeader("device", "android").post(formBody).build();
        return this.request;
    }

    /**
     * Signs the same way as GetData but sends a DELETE that carries the body.
     */
    public Request GetDatadelete(String Str_Head, RequestBody formBody) {
        int numcode = NONCE_RANDOM.nextInt(900000) + 100000;
        String str_time = System.currentTimeMillis() + "";
        String signature = MD5Utils.md5Password(SHA1Utils.getSha1(String.valueOf(numcode) + "SIGNATURE_SALT" + str_time + "android")).toUpperCase();
        this.request = new Request.Builder().url(Const.apiBase() + Str_Head).addHeader("timestamp", str_time).addHeader("randomstr", String.valueOf(numcode)).addHeader("Content-Type", "application/json").addHeader("signature", signature).addHeader("device", "android").delete(formBody).build();
        return this.request;
    }

    /**
     * Signs the same way as GetData but sends a GET with no body.
     */
    public Request GetData_G(String Str_Head, RequestBody formBody) {
        int numcode = NONCE_RANDOM.nextInt(900000) + 100000;
        String str_time = System.currentTimeMillis() + "";
        String signature = MD5Utils.md5Password(SHA1Utils.getSha1(String.valueOf(numcode) + "SIGNATURE_SALT" + str_time + "android")).toUpperCase();
        this.request = new Request.Builder().url(Const.apiBase() + Str_Head).addHeader("timestamp", str_time).addHeader("randomstr", String.valueOf(numcode)).addHeader("Content-Type", "application/json").addHeader("signature", signature).addHeader("device", "android").get().build();
        return this.request;
    }

    /**
     * Focus is cleared first, then the keyboard is hidden using the field's window token.
     */
    public static void hideSoftInput(Context context, EditText edit) {
        edit.clearFocus();
        InputMethodManager inputmanger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    public void ShowSoftKeyBord(EditText et) {
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state instead of forcing it open, so it is called
        // only when the input method is not already active for et.
        if (!imm.isActive(et)) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Replays the bottom-entry layout animation. The adapter must already be set, or
     * notifyDataSetChanged fails.
     */
    public void showLayoutAnimation(RecyclerView recyclerView) {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_animation_from_bottom);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        // Scheduling after the data change makes the animation play on the next layout pass.
        recyclerView.scheduleLayoutAnimation();
    }

    public void ShowImgDialog(Context context, String str_msg, boolean isSuccess) {
        // Null or empty messages fall back to a generic success or failure text chosen by
        // isSuccess before the toast is shown.
        if (isSuccess) {
            if (TextUtils.isEmpty(str_msg)) {
                str_msg = "操作成功";
            }
        } else if (TextUtils.isEmpty(str_msg)) {
            str_msg = "操作失败";
        }
        CustomToast.showToast(context, str_msg, isSuccess);
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after super.finish, while the focused view is still present.
        hideSoftKeyBoard();
    }

    /**
     * Caches the InputMethodManager on first use and does nothing when no view has focus.
     */
    public void hideSoftKeyBoard() {
        View focusView = getCurrentFocus();
        if (this.imm == null) {
            this.imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (focusView != null && this.imm != null) {
            this.imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Logging out goes through initJpush, which replaces this device's JPush alias with the
     * literal passed to setAlias.
     */
    public void ExitLoginSet() {
        initJpush(-1);
    }

    public void initJpush(int type) {
        JPushInterface.setAlias(this.baseContext, "", new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                LgU.d("极光推送 responseCode " + responseCode + " alias" + alias);
            }
        });
    }
}
