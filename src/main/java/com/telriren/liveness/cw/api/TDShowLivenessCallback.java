/*
 * Receives either the result text or an error's code, message and extra text.
 */
package com.telriren.liveness.cw.api;

/**
 * 活体结果回调（调用方实现）
 */
public interface TDShowLivenessCallback {
    void onSuccess(String result);

    void onError(String errorCode, String errorMsg, String errorExt);
}
