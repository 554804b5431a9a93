package cn.zenbedex.mobrisk;

/** The app's listener for the risk SDK's error codes. */
public interface TDErrorCodeCallback {
    void onResult(int code, String message);
}
