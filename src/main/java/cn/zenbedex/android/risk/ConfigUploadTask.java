package cn.zenbedex.android.risk;

/**
 * Uploads a collected payload off the caller's thread
 */
final class ConfigUploadTask implements Runnable {
    private final FingerprintManager manager;
    private final byte[] payload;

    ConfigUploadTask(FingerprintManager manager, byte[] payload) {
        this.manager = manager;
        this.payload = payload;
    }

    @Override
    public void run() {
        FingerprintManager.uploadPayload(manager, payload);
    }
}
