/*
 * Mutable holder for one error code; the live fragment's fail path creates one for
 * FrontDetectCallback.onLivenessFail.
 */
package com.telriren.liveness.cw.libproject.entity;

/**
 * 错误信息
 */
public class ErrorInfo {
    private int errorCode;

    public ErrorInfo(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
