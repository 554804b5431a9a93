/*
 * reportCode forwards a code and message to FMAgent's static callback and does nothing when none
 * is set. reportMessage writes a warning log, skips null messages and turns a null tag into an
 * empty one.
 */
package cn.zenbedex.android.shell.common;

import android.util.Log;

import cn.zenbedex.android.shell.FMAgent;

/**
 * Hands the SDK's error codes to the host's code callback
 */
public final class ErrorReporter {

    public static void reportCode(int code, String message) {
        if (FMAgent.mFMGetBlackBoxCodeCallback != null) {
            FMAgent.mFMGetBlackBoxCodeCallback.onResult(code, message);
        }
    }

    public static void reportMessage(String tag, String message) {
        if (message != null) {
            Log.w(tag == null ? "" : tag, message);
        }
    }
}
