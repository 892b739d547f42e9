/*
 * Stand-in for FlycoDialog (com.flyco.dialog.widget.base.BaseDialog): the library is not served by
 * any reachable registry. Only the members this app uses.
 */
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.flyco.animation.BaseAnimatorSet;

/**
 * A dialog without title or frame showing the view its subclass builds in {@link #onCreateView()}
 * (called once, when first shown), at {@link #widthScale(float)} of the screen width.
 * {@link #setUiBeforShow()} runs on every show, before the window appears; the show animation is
 * then played on the view. Dismissing closes at once (the dismiss animation is accepted, not
 * waited for).
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context mContext;
    protected float mWidthScale = 1;
    protected int mGravity = Gravity.CENTER;
    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;
    private View mContentView;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Builds the dialog's view.
     */
    public abstract View onCreateView();

    /**
     * Sets texts and listeners on the view; runs each time the dialog is shown.
     */
    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        mShowAnim = showAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        // Only stored: this stub never plays it and closes at once, whereas FlycoDialog plays the
        // dismiss animation first and closes when it ends.
        mDismissAnim = dismissAnim;
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = onCreateView();
        setContentView(mContentView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (mWidthScale > 0) {
            width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * mWidthScale);
        }
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(mGravity);
        if (mShowAnim != null && mContentView != null) {
            mShowAnim.playOn(mContentView);
        }
    }
}
