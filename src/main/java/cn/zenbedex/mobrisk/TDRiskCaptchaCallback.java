package cn.zenbedex.mobrisk;

/** The app's listener for a captcha: shown, passed (with its token) or failed. */
public interface TDRiskCaptchaCallback {
    void onReady();

    void onSuccess(String token);

    void onFailed(int code, String message);
}
