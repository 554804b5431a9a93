/*
 * Passes the parsed answer of the liveness request to TDLivenessManager.handleResult; unparsable
 * text goes through onError, the same as a failed request.
 */
package com.telriren.liveness.cw.api;

import com.telriren.liveness.cw.api.http.ResultCallback;
import com.telriren.liveness.cw.libproject.Builder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活体请求的应答交给 handleResult；网络失败时活体页按失败处理并回调 713
 */
class LivenessResponseCallback implements ResultCallback {
    @Override
    public void onSuccess(String responseString) {
        try {
            TDLivenessManager.handleResult(new JSONObject(responseString));
        } catch (JSONException e) {
            onError(e.getMessage());
        }
    }

    @Override
    public void onError(String string) {
        // Reads the static TDLiveness.mContext, which must be set before the request answers.
        Builder.setFaceResult(TDLiveness.mContext, Builder.FACE_LIVE_FAIL);
        TDLivenessManager.reportError(713, string);
    }
}
