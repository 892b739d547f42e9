package com.selbelor.fixbee_metals.metalsbusiness.widget;

/**
 * Function: 提示角标显示接口
 */
public interface IBadgeViewImpl {
    //设置提示角标显示颜色
    IBadgeView setBadgeColor(int color);
    //设置提示角标显示数量
    IBadgeView setBadgeCount(int num);
    //设置提示角标是否显示
    IBadgeView setBadgeShown(boolean isShown);
}
