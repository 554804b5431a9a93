/*
 * Handles the answer to the start request: the body is parsed as JSON, and four of its fields go
 * to TDLivenessManager.startLiveness with the stored context.
 */
package com.telriren.liveness.cw.api;

import android.content.Context;

import com.telriren.liveness.cw.api.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动请求的应答：按服务端下发的动作序列和会话开始活体；网络失败回调 713
 */
class LivenessCallbackAdapter implements ResultCallback {
    private final Context context;

    /**
     * @param option 本次参数（startLiveness 读 TDLivenessManager 保存的同一份）
     */
    LivenessCallbackAdapter(Context context, TDLivenessOption option) {
        this.context = context;
    }

    @Override
    public void onSuccess(String responseString) {
        try {
            JSONObject result = new JSONObject(responseString);
            // optString returns an empty string for a missing field instead of throwing, so only
            // unparsable text reaches the catch branch.
            TDLivenessManager.startLiveness(context,
                    result.optString(TDLivenessManager.decode("")),
                    result.optString(TDLivenessManager.decode("")),
                    result.optString(TDLivenessManager.decode("")),
                    result.optString(TDLivenessManager.decode("")));
        } catch (JSONException e) {
            // Unparsable text is reported with the same code, 713, as a network error and carries
            // the parser's message.
            TDLivenessManager.reportError(713, e.getMessage());
        }
    }

    @Override
    public void onError(String string) {
        TDLivenessManager.reportError(713, string);
    }
}
