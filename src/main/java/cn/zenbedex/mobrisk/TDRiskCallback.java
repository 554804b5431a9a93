package cn.zenbedex.mobrisk;

/** The app's listener for the risk SDK's events. */
public interface TDRiskCallback {
    void onEvent(String event);
}
