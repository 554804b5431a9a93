/*
 * Compares the build-time LIVE_TYPE against two fixed types; any other type makes both checks
 * false.
 */
package com.telriren.liveness.cw.libproject;

/**
 * 按 BuildConfig.LIVE_TYPE 区分的定制版本
 */
public class VersionUtil {
    public static boolean isBODLLVersion() {
        return BuildConfig.LIVE_TYPE == BuildConfig.LIVE_TYPE_HUA_XIA;
    }

    public static boolean isShanDongVersion() {
        return BuildConfig.LIVE_TYPE == BuildConfig.LIVE_TYPE_SHAN_DONG;
    }
}
