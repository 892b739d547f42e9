/*
 * Stand-in for FlycoDialog (com.flyco.dialog.listener.OnBtnClickL): the library is not served by
 * any reachable registry. Only the members this app uses.
 */
package com.flyco.dialog.listener;

/**
 * Called when one button of a {@link com.flyco.dialog.widget.NormalDialog} is clicked.
 */
public interface OnBtnClickL {
    void onBtnClick();
}
