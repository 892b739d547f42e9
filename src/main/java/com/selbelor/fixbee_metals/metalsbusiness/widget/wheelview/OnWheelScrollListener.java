package com.selbelor.fixbee_metals.metalsbusiness.widget.wheelview;

/**
 * Function: 滚轮滚动监听，开始拖动与停下时各回调一次
 */
public interface OnWheelScrollListener {
    /**
     * Called when the user starts moving the wheel.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Called when the wheel has stopped and its current item is settled.
     */
    void onScrollingFinished(WheelView wheel);
}
