package com.selbelor.fixbee_metals.metalsbusiness.utils;

import android.util.Log;

/**
 * Logging shortcut: every message goes to android.util.Log under one tag.
 */
public class LgU {
    /**
     * Every message shares this tag, so filtering the log by it shows only this app's lines.
     */
    private static final String TAG = "metalsbusiness";

    /**
     * Null messages are logged as "null" (Log refuses a null message).
     */
    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
