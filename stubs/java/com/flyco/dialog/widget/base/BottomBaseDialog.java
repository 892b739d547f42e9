/*
 * Stand-in for FlycoDialog (com.flyco.dialog.widget.base.BottomBaseDialog): the library is not
 * served by any reachable registry. Only the members this app uses.
 */
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;

/**
 * A {@link BaseDialog} at the bottom of the screen, full width.
 */
public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {

    public BottomBaseDialog(Context context) {
        super(context);
        mGravity = Gravity.BOTTOM;
        mWidthScale = 1;
    }
}
