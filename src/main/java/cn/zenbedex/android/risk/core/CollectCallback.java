package cn.zenbedex.android.risk.core;

/**
 * Told the device data DataCollector.collect gathered
 */
public interface CollectCallback {
    void onCollected(String deviceData);
}
