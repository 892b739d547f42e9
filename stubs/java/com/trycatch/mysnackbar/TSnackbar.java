/*
 * Stand-in for TSnackbar (com.trycatch.mysnackbar.TSnackbar): the library is not served by any
 * reachable registry. Only the members this app uses.
 */
package com.trycatch.mysnackbar;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bar with an optional icon, a message and an optional action, added to a view group by
 * {@link #show()} (at its top, or its bottom for appearDirection 1) and removed by
 * {@link #dismiss()} or a click on the action. It stays until dismissed.
 */
public final class TSnackbar {
    private final ViewGroup mParent;
    private final int mAppearDirection;
    private final LinearLayout mView;
    private final ImageView mIcon;
    private final TextView mAction;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mShown;

    private TSnackbar(ViewGroup parent, CharSequence text, int appearDirection) {
        mParent = parent;
        mAppearDirection = appearDirection;
        int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
        mView = new LinearLayout(parent.getContext());
        mView.setOrientation(LinearLayout.HORIZONTAL);
        mView.setGravity(Gravity.CENTER_VERTICAL);
        mView.setPadding(pad, pad, pad, pad);
        mView.setBackgroundColor(Color.parseColor("#323232"));
        mIcon = new ImageView(parent.getContext());
        mIcon.setVisibility(View.GONE);
        mView.addView(mIcon);
        TextView message = new TextView(parent.getContext());
        message.setText(text);
        message.setTextColor(Color.WHITE);
        message.setPadding(pad, 0, pad, 0);
        mView.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mAction = new TextView(parent.getContext());
        mAction.setTextColor(Color.WHITE);
        mAction.setVisibility(View.GONE);
        mView.addView(mAction);
    }

    /**
     * @param view            the view group to show in (or a view whose parent is one)
     * @param duration        accepted; the bar stays until dismissed
     * @param appearDirection 0 top, 1 bottom
     */
    public static TSnackbar make(View view, CharSequence text, int duration, int appearDirection) {
        // Uses the view or its direct parent; TSnackbar, like Snackbar, searches up the hierarchy
        // for a suitable parent.
        ViewGroup parent = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getParent();
        return new TSnackbar(parent, text, appearDirection);
    }

    public TSnackbar addIcon(int resourceId, int width, int height) {
        mIcon.setImageResource(resourceId);
        mIcon.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        mIcon.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The action runs the listener, then dismisses the bar.
     */
    public TSnackbar setAction(CharSequence text, final View.OnClickListener listener) {
        mAction.setText(text);
        mAction.setVisibility(View.VISIBLE);
        mAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }

    public TSnackbar setPromptThemBackground(Prompt prompt) {
        mView.setBackgroundColor(prompt.backgroundColor);
        return this;
    }

    public void show() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mShown) {
                    return;
                }
                if (mView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mView.getParent()).removeView(mView);
                }
                ViewGroup.LayoutParams lp;
                if (mParent instanceof FrameLayout) {
                    lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, mAppearDirection == 1 ? Gravity.BOTTOM : Gravity.TOP);
                } else {
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                mParent.addView(mView, lp);
                mShown = true;
            }
        });
    }

    public void dismiss() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                mParent.removeView(mView);
                mShown = false;
            }
        });
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mMainHandler.post(action);
        }
    }
}
