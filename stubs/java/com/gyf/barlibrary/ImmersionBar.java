/*
 * Stand-in for gyf ImmersionBar (com.gyf.barlibrary.ImmersionBar): the library is not served by
 * any reachable registry. Only the members this app uses.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Fluent status/navigation bar settings for one activity. {@link #init()} applies the bar colours
 * and the dark status-bar font where the platform supports them; the content is never laid under
 * the status bar, so {@link #titleBar(View)} needs no padding and only records the view.
 */
public class ImmersionBar {
    private final Activity mActivity;
    private int mStatusBarColorRes;
    private int mNavigationBarColorRes;
    private boolean mDarkFont;
    private boolean mKeyboardEnable;
    private View mTitleBar;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * @param statusAlpha darkening used by the library where the font cannot turn dark; ignored
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mDarkFont = isDarkFont;
        return this;
    }

    /**
     * Flyme-only font colour; accepted and ignored.
     */
    public ImmersionBar flymeOSStatusBarFontColor(int flymeOSStatusBarFontColor) {
        return this;
    }

    public ImmersionBar titleBar(View view) {
        mTitleBar = view;
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        mStatusBarColorRes = statusBarColorRes;
        return this;
    }

    public ImmersionBar navigationBarColor(int navigationBarColorRes) {
        mNavigationBarColorRes = navigationBarColorRes;
        return this;
    }

    /**
     * When true the window resizes for the soft keyboard.
     */
    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public void init() {
        if (mActivity == null || mActivity.getWindow() == null) {
            return;
        }
        Window window = mActivity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            if (mStatusBarColorRes != 0) {
                window.setStatusBarColor(ContextCompat.getColor(mActivity, mStatusBarColorRes));
            }
            if (mNavigationBarColorRes != 0) {
                window.setNavigationBarColor(ContextCompat.getColor(mActivity, mNavigationBarColorRes));
            }
        }
        if (Build.VERSION.SDK_INT >= 23 && mDarkFont) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (mKeyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void destroy() {
        mTitleBar = null;
    }
}
