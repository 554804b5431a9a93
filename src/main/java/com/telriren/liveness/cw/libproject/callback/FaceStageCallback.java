/*
 * Reports a face-detection stage number together with an integer value.
 */
package com.telriren.liveness.cw.libproject.callback;

/**
 * 人脸检测阶段回调
 */
public interface FaceStageCallback {
    void onFaceStage(int stage, int value);
}
