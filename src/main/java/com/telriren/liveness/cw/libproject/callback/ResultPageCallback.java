/*
 * Receives the message and error codes when the result page closes.
 */
package com.telriren.liveness.cw.libproject.callback;

/**
 * 结果页关闭回调
 */
public interface ResultPageCallback {
    void onResultPageFinish(int messageCode, int errorCode);
}
