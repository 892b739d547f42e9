package com.selbelor.fixbee_metals.metalsbusiness.ui.timepicker.listener;

/**
 * A SAM interface, which is called when a dialog has been dismissed
 *
 */
public interface OnDismissListener {
    /**
     * o is the object that was dismissed.
     */
    void onDismiss(Object o);
}
