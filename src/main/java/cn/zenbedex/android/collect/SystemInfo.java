/*
 * Collects report sources and picks one of them to serialize, and offers static lookups that
 * forward to a PackageInfoReader handler. Each lookup runs only while SdkConfig.networkEnabled is
 * set. It fetches the handler from HookRegistry under a key decoded at call time. addSource orders
 * the sources and records whether any of them had data; toJson uses that flag to choose the source
 * it serializes.
 */
package cn.zenbedex.android.collect;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.zenbedex.android.common.config.SdkConfig;
import cn.zenbedex.android.device.PackageInfoReader;
import cn.zenbedex.android.hooks.proxy.dispatch.HookRegistry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 汇总各数据来源，并通过注册的处理器读取信息
 */
public class SystemInfo {
    /**
     * Sources that have data sit at the front, most recently added first; the others follow in the
     * order they were added.
     */
    private List items;
    /**
     * Set once any added source has data and never cleared, so it decides the rule toJson uses to
     * pick a source.
     */
    private boolean hasFlag;

    public SystemInfo() {
        items = new ArrayList();
        hasFlag = false;
    }

    /**
     * Returns the handler's readRunningInfo result, or an empty string when networking is off, no
     * handler is registered or the handler returns null.
     */
    public static String getDeviceInfo() {
        if (!SdkConfig.networkEnabled) {
            return "";
        }

        // Unlike getPackageInfo, this method catches no exception from the handler lookup, the
        // cast or the read.
        final PackageInfoReader packageInfoReader = (PackageInfoReader) HookRegistry.getHandler(decode("", 13));
        String deviceInfo = null;
        if (packageInfoReader != null) {
            deviceInfo = packageInfoReader.readRunningInfo();
        }
        return deviceInfo == null ? "" : deviceInfo;
    }

    public final void addSource(ReportData reportData) {
        // Null sources and empty sources are dropped and never affect the flag.
        if (reportData == null || reportData.isEmpty()) {
            return;
        }

        // 有数据的来源排在前面
        if (reportData.hasData()) {
            // Inserting at index 0 reverses the order of the data sources: adding A (with data), B
            // (without) and C (with data) gives the list C, A, B.
            items.add(0, reportData);
        } else {
            items.add(reportData);
        }
        hasFlag |= reportData.hasData();
    }

    /**
     * Returns null only when no source was ever added, and an empty JSONObject when sources exist
     * but none matches.
     */
    public final JSONObject toJson() {
        if (items.isEmpty()) {
            return null;
        }
        ReportData reportData = null;
        for (ReportData i : (List<ReportData>) items) {
            if (i == null) {
                continue;
            }
            // Because && binds tighter than ||, when some source had data the scan takes the first
            // entry with a non-null name; otherwise it takes the first entry with non-null
            // collectedData.
            if (hasFlag && i.name != null || !hasFlag && i.collectedData != null) {
                reportData = i;
                break;
            }
        }

        return reportData != null ? reportData.toJson() : new JSONObject();
    }

    /**
     * Returns the handler's readPackageName result for the context, and an empty string in every
     * fallback case.
     */
    public static String getNetworkInfo(Context context) {
        if (!SdkConfig.networkEnabled) {
            return "";
        }

        final PackageInfoReader packageInfoReader = (PackageInfoReader) HookRegistry.getHandler(decode("", 59));
        String networkInfo = null;
        if (packageInfoReader != null) {
            networkInfo = packageInfoReader.readPackageName(context);
        }
        return networkInfo == null ? "" : networkInfo;
    }

    public static String getRunningAppInfo(Context context, ActivityManager manager) {
        // This lookup needs both the network flag and the report flag; if either is off it returns
        // an empty string.
        if (!SdkConfig.networkEnabled || !SdkConfig.reportEnabled) {
            return "";
        }

        final PackageInfoReader packageInfoReader = (PackageInfoReader) HookRegistry.getHandler(decode("", 62));
        String runningAppInfo = null;
        if (packageInfoReader != null) {
            runningAppInfo = packageInfoReader.readProcessName(context, manager);
        }
        return runningAppInfo == null ? "" : runningAppInfo;
    }

    /**
     * Returns the handler's PackageInfo for the given name, or null when networking is off or no
     * handler is registered.
     */
    public static PackageInfo getPackageInfo(PackageManager packageManager, String s) {
        if (!SdkConfig.networkEnabled) {
            return null;
        }

        final PackageInfoReader packageInfoReader;
        try {
            packageInfoReader = (PackageInfoReader) HookRegistry.getHandler(decode("", 121));
            if (packageInfoReader != null) {
                return packageInfoReader.readPackageInfo(packageManager, s);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    // 解码十六进制编码并按字节异或加密的字符串
    private static String decode(String s, int key) {
        try {
            // Two input characters make one byte: the first gives the high nibble and the second
            // the low nibble, through each one's position in the lookup string. An odd trailing
            // character is ignored.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i << 1;
                int high = "".indexOf(chars[index]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[index + 1]) | high);
            }
            // After the first byte, every byte is XORed with the previously decoded byte and with
            // a mask taken from the key, so each output byte depends on all the bytes before it.
            byte mask = (byte) (key ^ 0x1f);
            byte last = (byte) (bytes[0] ^ 0x20);
            bytes[0] = last;
            for (int i = 1; i < length; i++) {
                last = (byte) (last ^ bytes[i] ^ mask);
                bytes[i] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
