/*
 * Logs under one fixed tag. String.valueOf turns a null message into the text "null" instead of
 * handing null to Log.
 */
package com.telriren.liveness.cw.util;

import android.util.Log;

public class LoggerUtil {
    private static final String TAG = "CwLive";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
