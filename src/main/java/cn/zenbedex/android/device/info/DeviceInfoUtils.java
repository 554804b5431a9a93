package cn.zenbedex.android.device.info;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.zenbedex.android.common.runtime.SdkContext;

import java.util.List;

/**
 * The reads behind the loaders of this package: each returns what the system reports; the network,
 * Wi-Fi, process and settings reads give "" when their permission or service is missing.
 */
final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    // Build

    static Object getBuildInfo() {
        return Build.MODEL;
    }

    static Object readBuildInfo(Context context) {
        return Build.FINGERPRINT;
    }

    static Object getDeviceData() {
        return Build.MANUFACTURER;
    }

    static Object readSystemInfo() {
        return Build.VERSION.RELEASE;
    }

    static Object getDefaultInfo() {
        return Build.BRAND;
    }

    static Object readProviderInfo() {
        return Build.HARDWARE;
    }

    static Object readCachedInfo() {
        return Build.BOARD;
    }

    static Object getGlobalInfo() {
        return Build.DEVICE;
    }

    static Object getSharedInfo() {
        return Build.PRODUCT;
    }

    static Object readDeviceId() {
        return DeviceInfoCollector.getDeviceInfo();
    }

    // App and package

    static Object getAppInfo() {
        return getContextInfo(SdkContext.getAppContext());
    }

    static Object getContextInfo(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    static Object readContextInfo(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    static Object getContextData(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    static Object readContextData(Context context) {
        return context.getApplicationInfo().sourceDir;
    }

    static Object getContextHelperInfo(Context context) {
        return context.getResources().getConfiguration().locale.toString();
    }

    static Object readDeviceInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    // Settings

    static Object getSettings() {
        return getContextSettingsInfo(SdkContext.getAppContext());
    }

    static Object getContextSettingsInfo(Context context) {
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    // Process

    static Object getProcessInfo() {
        return Process.myPid();
    }

    static Object readActivityInfo(Context context, ActivityManager activityManager) {
        List<ActivityManager.RunningAppProcessInfo> processes =
                activityManager == null ? null : activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    return process.processName;
                }
            }
        }
        return "";
    }

    // Network and Wi-Fi

    static Object getNetworkState() {
        Context context = SdkContext.getAppContext();
        return context == null ? "" : readConnectivityInfo(context,
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE),
                (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
    }

    static Object readConnectivityInfo(Context context, ConnectivityManager connectivityManager,
                                       WifiManager wifiManager) {
        try {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI
                    ? readWifiInfo(context, wifiManager) : info.getTypeName();
        } catch (Throwable e) {
            return "";
        }
    }

    static Object getWifiInfo(Context context, WifiManager wifiManager) {
        try {
            return wifiManager.isWifiEnabled() ? wifiManager.getConnectionInfo().getBSSID() : "";
        } catch (Throwable e) {
            return "";
        }
    }

    static Object readWifiInfo(Context context, WifiManager wifiManager) {
        try {
            WifiInfo info = wifiManager.getConnectionInfo();
            return info == null ? "" : info.getSSID();
        } catch (Throwable e) {
            return "";
        }
    }

    // Telephony

    static Object readSimInfo() {
        Context context = SdkContext.getAppContext();
        TelephonyManager tm = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getSimState();
    }

    // Sensors and display

    static Object getSensorWindowInfo(SensorManager sensorManager, WindowManager windowManager) {
        StringBuilder builder = new StringBuilder();
        if (sensorManager != null) {
            for (Sensor sensor : sensorManager.getSensorList(Sensor.TYPE_ALL)) {
                builder.append(sensor.getType()).append(',');
            }
        }
        if (windowManager != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            builder.append(metrics.densityDpi);
        }
        return builder.toString();
    }
}
