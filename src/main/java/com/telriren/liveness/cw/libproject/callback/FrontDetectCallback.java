package com.telriren.liveness.cw.libproject.callback;

import com.telriren.liveness.cw.libproject.entity.ErrorInfo;

/**
 * 前端活体检测回调
 */
public interface FrontDetectCallback {
    /**
     * 活体通过
     *
     * @param frames   活体数据（Base64）
     * @param bestFace 最佳人脸
     */
    void onLivenessSuccess(String frames, byte[] bestFace);

    void onLivenessFail(ErrorInfo errorInfo);

    void onLivenessCancel(int errorCode);
}
