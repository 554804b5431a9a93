/*
 * A Runnable that, when run on whatever thread receives it, passes the token fixed at construction
 * to that one callback's onEvent.
 */
package cn.zenbedex.android.risk;

import cn.zenbedex.android.shell.inter.FMCallback;

/**
 * Hands the token to one registered callback
 */
final class NotifyTask implements Runnable {
    private final FMCallback callback;
    private final String token;

    NotifyTask(FingerprintManager manager, FMCallback callback, String token) {
        this.callback = callback;
        this.token = token;
    }

    @Override
    public void run() {
        callback.onEvent(token);
    }
}
