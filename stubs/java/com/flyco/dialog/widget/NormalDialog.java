/*
 * Stand-in for FlycoDialog (com.flyco.dialog.widget.NormalDialog): the library is not served by
 * any reachable registry. Only the members this app uses.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Alert dialog with a title, a content text and a row of buttons (by default "取消", "确定").
 * Button i calls the i-th listener given to {@link #setOnBtnClickL(OnBtnClickL...)}; a button
 * without a listener just closes the dialog.
 */
public class NormalDialog extends BaseDialog<NormalDialog> {
    /** Title on the left above a divider. */
    public static final int STYLE_ONE = 0;
    /** Title centred, no divider. */
    public static final int STYLE_TWO = 1;

    private int mStyle = STYLE_ONE;
    private String mTitle = "温馨提示";
    private String mContent = "";
    private int mTitleTextColor = Color.parseColor("#61AEDC");
    private String[] mBtnTexts = {"取消", "确定"};
    private OnBtnClickL[] mBtnClickLs = new OnBtnClickL[0];
    private TextView mTvTitle;
    private View mDivider;
    private TextView mTvContent;
    private LinearLayout mLlBtns;

    public NormalDialog(Context context) {
        super(context);
        mWidthScale = 0.88f;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog style(int style) {
        mStyle = style;
        return this;
    }

    public NormalDialog titleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
        return this;
    }

    /**
     * Any number of texts gives that many equal-width buttons in this stub, while the library's
     * NormalDialog throws when btnText or setOnBtnClickL gets fewer than one or more than three
     * entries.
     */
    public NormalDialog btnText(String... btnTexts) {
        mBtnTexts = btnTexts;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        mBtnClickLs = onBtnClickLs;
    }

    @Override
    public View onCreateView() {
        float dp = mContext.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(5 * dp);
        root.setBackground(bg);

        mTvTitle = new TextView(mContext);
        mTvTitle.setTextSize(17);
        mTvTitle.setPadding((int) (15 * dp), (int) (15 * dp), (int) (15 * dp), (int) (10 * dp));
        root.addView(mTvTitle, new LinearLayout.LayoutParams(-1, -2));

        mDivider = new View(mContext);
        mDivider.setBackgroundColor(mTitleTextColor);
        root.addView(mDivider, new LinearLayout.LayoutParams(-1, Math.max(1, (int) dp)));

        mTvContent = new TextView(mContext);
        mTvContent.setTextSize(15);
        mTvContent.setTextColor(Color.parseColor("#383838"));
        mTvContent.setPadding((int) (15 * dp), (int) (15 * dp), (int) (15 * dp), (int) (15 * dp));
        root.addView(mTvContent, new LinearLayout.LayoutParams(-1, -2));

        View line = new View(mContext);
        line.setBackgroundColor(Color.parseColor("#DCDCDC"));
        root.addView(line, new LinearLayout.LayoutParams(-1, Math.max(1, (int) dp)));

        mLlBtns = new LinearLayout(mContext);
        mLlBtns.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(mLlBtns, new LinearLayout.LayoutParams(-1, (int) (45 * dp)));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setText(mTitle);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setGravity(mStyle == STYLE_TWO ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        mDivider.setBackgroundColor(mTitleTextColor);
        mDivider.setVisibility(mStyle == STYLE_TWO ? View.GONE : View.VISIBLE);
        mTvContent.setText(mContent);
        mTvContent.setGravity(mStyle == STYLE_TWO ? Gravity.CENTER : Gravity.CENTER_VERTICAL);

        mLlBtns.removeAllViews();
        for (int i = 0; i < mBtnTexts.length; i++) {
            final int index = i;
            TextView btn = new TextView(mContext);
            btn.setText(mBtnTexts[i]);
            btn.setTextSize(15);
            btn.setTextColor(Color.parseColor("#8a000000"));
            btn.setGravity(Gravity.CENTER);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < mBtnClickLs.length && mBtnClickLs[index] != null) {
                        mBtnClickLs[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            mLlBtns.addView(btn, new LinearLayout.LayoutParams(0, -1, 1));
        }
    }
}
