/*
 * Delivers whether liveness passed, together with a numeric result code.
 */
package com.telriren.liveness.cw.libproject.callback;

/**
 * 活体结果回调
 */
public interface ResultCallBack {
    void result(boolean isLivePass, int resultCode);
}
