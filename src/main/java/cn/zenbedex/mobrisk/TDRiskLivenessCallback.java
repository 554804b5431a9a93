package cn.zenbedex.mobrisk;

/** The app's listener for a liveness check: passed (with its result) or failed. */
public interface TDRiskLivenessCallback {
    void onSuccess(String result);

    void onError(String code, String message, String sequenceId);
}
