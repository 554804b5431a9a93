/*
 * Holds a single static listener slot that ErrorReporter.reportCode calls when it is set;
 * assigning it replaces the earlier listener.
 */
package cn.zenbedex.android.shell;

/**
 * Holds the host's error-code callback
 */
public final class FMAgent {
    public static FMGetBlackBoxCodeCallback mFMGetBlackBoxCodeCallback;

    public interface FMGetBlackBoxCodeCallback {
        void onResult(int code, String message);
    }
}
