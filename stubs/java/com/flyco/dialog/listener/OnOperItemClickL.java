/*
 * Stand-in for FlycoDialog (com.flyco.dialog.listener.OnOperItemClickL): the library is not served
 * by any reachable registry. Only the members this app uses.
 */
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * Called when an item of a {@link com.flyco.dialog.widget.ActionSheetDialog} is clicked.
 */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
