package com.selbelor.fixbee_metals.metalsbusiness.widget;

/**
 * Function: 提示角标视图，设置方法返回自身以便连续调用
 */
public interface IBadgeView {
    //设置提示角标显示颜色
    IBadgeView setBadgeColor(int color);
    //设置提示角标显示数量
    IBadgeView setBadgeCount(int num);
    //设置提示角标是否显示
    IBadgeView setBadgeShown(boolean isShown);
}
