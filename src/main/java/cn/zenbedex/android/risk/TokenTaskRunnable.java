/*
 * Runs one token request. It registers the callback, then waits on the manager's initialization.
 * After that it either lets processRequest answer this callback or hands the result of
 * getDeviceToken to manager.notifyCallbacks.
 */
package cn.zenbedex.android.risk;

import android.content.Context;

import cn.zenbedex.android.shell.inter.FMCallback;

/**
 * requestToken's work: registers the callback and answers it as getDeviceToken would
 */
final class TokenTaskRunnable implements Runnable {
    private final FingerprintManager manager;
    private final FMCallback callback;
    private final Context context;

    TokenTaskRunnable(FingerprintManager manager, FMCallback callback, Context context) {
        this.manager = manager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        FingerprintManager.registerCallback(callback);
        FingerprintManager.waitForInitOf(manager, true);
        // processRequest runs only when ERROR and RESULT are both set and init has finished; every
        // other combination goes to the getDeviceToken branch.
        if (FingerprintManager.ERROR && FingerprintManager.isInitDone(manager) && FingerprintManager.RESULT) {
            FingerprintManager.processRequest(manager, context, callback);
        } else {
            manager.notifyCallbacks(manager.getDeviceToken(context));
        }
    }
}
