package cn.zenbedex.android.shell.inter;

/**
 * Receives the device token (black box) of FingerprintManager.requestToken
 */
public interface FMCallback {
    void onEvent(String blackBox);
}
