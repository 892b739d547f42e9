/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.footer.ClassicsFooter): the
 * library is not served by any reachable registry. Only the members this app uses.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Load-more footer: a "正在加载..." line.
 */
public class ClassicsFooter extends LinearLayout {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        TextView title = new TextView(context);
        // Fixed; the library changes it with the load state.
        title.setText("正在加载...");
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#666666"));
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
