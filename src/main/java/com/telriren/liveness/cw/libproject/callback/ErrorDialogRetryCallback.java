/*
 * Receives the dialog's error when the user taps retry.
 */
package com.telriren.liveness.cw.libproject.callback;

import com.telriren.liveness.cw.libproject.entity.ErrorInfo;

/**
 * 错误弹窗点击重试回调
 */
public interface ErrorDialogRetryCallback {
    void onClickRetry(ErrorInfo errorInfo);
}
