/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.header.ClassicsHeader): the
 * library is not served by any reachable registry. Only the members this app uses.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Refresh header: a "正在刷新..." line and, when enabled, the last update time under it.
 */
public class ClassicsHeader extends LinearLayout {
    private final TextView mTitleText;
    private final TextView mLastUpdateText;
    private DateFormat mTimeFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    private Date mLastTime;
    private boolean mEnableLastTime = true;
    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        mTitleText = new TextView(context);
        // The title stays fixed at this text in this stub, unlike the library's ClassicsHeader,
        // which changes its text as the pull moves from pulling to release to refreshing.
        mTitleText.setText("正在刷新...");
        mTitleText.setTextSize(16);
        mTitleText.setTextColor(Color.parseColor("#666666"));
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(12);
        mLastUpdateText.setTextColor(Color.parseColor("#7c7c7c"));
        addView(mLastUpdateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateLastTime();
    }

    public ClassicsHeader setLastUpdateTime(Date time) {
        mLastTime = time;
        updateLastTime();
        return this;
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        mTimeFormat = format;
        updateLastTime();
        return this;
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        updateLastTime();
        return this;
    }

    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        // The style is stored, but nothing in this stub reads it, so the header always shows and
        // hides the same way whatever style is set.
        mSpinnerStyle = style;
        return this;
    }

    /**
     * Background colour of the header.
     */
    public ClassicsHeader setPrimaryColor(int primaryColor) {
        setBackgroundColor(primaryColor);
        return this;
    }

    private void updateLastTime() {
        boolean show = mEnableLastTime && mLastTime != null && mTimeFormat != null;
        mLastUpdateText.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            mLastUpdateText.setText(mTimeFormat.format(mLastTime));
        }
    }
}
