package cn.zenbedex.android.risk;

/**
 * Uploads the cached payload, then runs the task that hands out the token
 */
final class ResultRunnable implements Runnable {
    private final FingerprintManager manager;
    private final byte[] payload;
    private final FingerprintManager.Task task;

    ResultRunnable(FingerprintManager manager, byte[] payload, FingerprintManager.Task task) {
        this.manager = manager;
        this.payload = payload;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            FingerprintManager.parseConfigOf(manager, payload);
        } catch (Exception ignored) {
        }
        task.run();
    }
}
