package com.selbelor.fixbee_metals.metalsbusiness.share;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;

/**
 * App-wide constants: the dialogs' show/dismiss animations and the merchant API base address.
 */
public class Const {
    /**
     * Show animation shared by the app's flyco dialogs.
     */
    public static BaseAnimatorSet DialogIn = new BounceEnter();
    /**
     * Dismiss animation shared by the app's flyco dialogs.
     */
    public static BaseAnimatorSet DialogOut = new SlideBottomExit();

    /**
     * Base address of the merchant API, ending with "/". The one place it is read: the JVM system
     * property "merchant.api" overrides the built-in address (runs and tests point it at the
     * local stand-in server).
     */
    public static String apiBase() {
        // Read on every call, so setting the property changes every later call. Paths are appended
        // without a leading "/".
        return System.getProperty("merchant.api", "https://merchantapi.example/");
    }
}
