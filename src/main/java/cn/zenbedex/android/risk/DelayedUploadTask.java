package cn.zenbedex.android.risk;

import android.os.Looper;

/**
 * The one delayed retry of an upload; ends the thread scheduleUpload started for it
 */
final class DelayedUploadTask implements Runnable {
    private final FingerprintManager manager;
    private final byte[] payload;

    DelayedUploadTask(FingerprintManager manager, byte[] payload) {
        this.manager = manager;
        this.payload = payload;
    }

    @Override
    public void run() {
        try {
            FingerprintManager.parseConfigOf(manager, payload);
        } catch (Exception ignored) {
        } finally {
            Looper.myLooper().quitSafely();
        }
    }
}
