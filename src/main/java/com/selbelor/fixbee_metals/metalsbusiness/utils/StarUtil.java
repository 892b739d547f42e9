/*
 * Renders a row of star images into a given LinearLayout through one shared instance. The shorter
 * showStat overloads fill in defaults and chain to the six-argument form, which clears the layout
 * and adds one inflated item_star image for each requested star.
 */
package com.selbelor.fixbee_metals.metalsbusiness.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selbelor.fixbee_metals.metalsbusiness.R;

public class StarUtil {
    /**
     * Created on the first getInstance call and returned unchanged on every later call.
     */
    private static StarUtil starUtil;

    private StarUtil() {
    }

    public static StarUtil getInstance() {
        if (starUtil == null) {
            starUtil = new StarUtil();
            return starUtil;
        }
        return starUtil;
    }

    /**
     * 用于显示评分
     *
     * @param SelectedNum(选择个数)
     * @param size(每个星星大小)
     * @param padding(左右间距)
     */
    public void showStat(Context context, LinearLayout layStar, final int SelectedNum, final int size, final int padding, int type) {
        if (layStar == null) {
            throw new NullPointerException("布局未初始化");
        }
        // Clearing first makes a repeated call replace the row instead of appending to it. A
        // SelectedNum of zero or less leaves the layout empty.
        layStar.removeAllViews();
        layStar.setOrientation(LinearLayout.HORIZONTAL);
        ImageView imgstar;
        // Every star gets this one square LayoutParams, so all images in the row have equal width
        // and height.
        int dp2px = LUtils.dp2px(context, size);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp2px, dp2px);

        for (int i = 0; i < SelectedNum; i++) {
            imgstar = (ImageView) View.inflate(context, R.layout.item_star, null);
            // Only type 1 selects ico_mfxx_45; any other value falls back to ico_mfxx_47.
            if (type == 1) {
                imgstar.setImageResource(R.mipmap.ico_mfxx_45);
            } else {
                imgstar.setImageResource(R.mipmap.ico_mfxx_47);
            }
            imgstar.setLayoutParams(layoutParams);
            // Padding goes to setPadding in pixels and is not passed through dp2px as size is. It
            // applies to the left and right only.
            imgstar.setPadding(padding, 0, padding, 0);//加载完成后设置边距
            layStar.addView(imgstar, i);
        }
    }

    /**
     * 用于显示评分
     *
     * @param size（每个星星大小）
     */
    public void showStat(Context context, LinearLayout layStar, final int SelectedNum, final int size) {
        // Defaults the horizontal padding to 5, and the five-argument overload then adds type 1.
        showStat(context, layStar, SelectedNum, size, 5);
    }

    /**
     * 用于显示评分
     *
     * @param size（每个星星大小）
     */
    public void showStat(Context context, LinearLayout layStar, final int SelectedNum, final int size, int pading) {
        // Defaults type to 1, which selects the ico_mfxx_45 image.
        showStat(context, layStar, SelectedNum, size, pading, 1);
    }
}
