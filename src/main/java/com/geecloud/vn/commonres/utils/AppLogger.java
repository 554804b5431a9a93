/*
 * Writes a message to logcat at debug level under the tag AppLogger.
 */
package com.geecloud.vn.commonres.utils;

import android.util.Log;

public class AppLogger {
    public static void log(String message) {
        Log.d("AppLogger", message);
    }
}
