package cn.zenbedex.android.shell.common;

import android.content.Context;

import cn.zenbedex.android.device.info.ValueSource;

/**
 * Digest that binds a payload to the app and its time stamp
 */
public final class DeviceMatrix {

    public static String md5(Context context, long timestampMs) {
        String packageName = context == null ? "" : context.getPackageName();
        return ValueSource.SimInfo.md5Text(packageName + timestampMs);
    }
}
