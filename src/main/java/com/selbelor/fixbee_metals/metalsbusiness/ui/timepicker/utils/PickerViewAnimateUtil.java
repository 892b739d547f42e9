package com.selbelor.fixbee_metals.metalsbusiness.ui.timepicker.utils;

import android.view.Gravity;

import com.selbelor.fixbee_metals.metalsbusiness.R;

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     * Maps a gravity to its slide animation resource, or INVALID if there is none.
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
        }
        return INVALID;
    }
}
