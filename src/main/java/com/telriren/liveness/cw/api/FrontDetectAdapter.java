/*
 * Turns front-end detection outcomes into TDLivenessManager calls. A pass sends the frames
 * together with the platform session id from the live config, while failure and cancel both report
 * their error code with an empty message.
 */
package com.telriren.liveness.cw.api;

import com.telriren.liveness.cw.libproject.Builder;
import com.telriren.liveness.cw.libproject.callback.FrontDetectCallback;
import com.telriren.liveness.cw.libproject.entity.ErrorInfo;

/**
 * 前端检测结果交给 TDLivenessManager：通过时把活体数据发给服务端，失败或取消时回调错误
 */
class FrontDetectAdapter implements FrontDetectCallback {
    @Override
    public void onLivenessSuccess(String frames, byte[] bestFace) {
        TDLivenessManager.sendRequest(frames, Builder.getCwLiveConfig().getPlatformSessionId());
    }

    @Override
    public void onLivenessFail(ErrorInfo errorInfo) {
        TDLivenessManager.reportError(errorInfo.getErrorCode(), "");
    }

    @Override
    public void onLivenessCancel(int errorCode) {
        TDLivenessManager.reportError(errorCode, "");
    }
}
