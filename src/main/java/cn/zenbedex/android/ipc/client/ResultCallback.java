/*
 * Receives a finished source, whether its collection succeeded or failed.
 */
package cn.zenbedex.android.ipc.client;

public interface ResultCallback {
    void onResult(InfoSource infoSource);
}
