package cn.zenbedex.android.shell.common;

import android.content.Context;

/**
 * Reads the host app's defaults for options it left empty
 */
public final class AppInfoReader {

    public static String readPartnerCode(Context context) {
        return context == null ? null : context.getPackageName();
    }

    public static String readAppName(Context context) {
        if (context == null) {
            return null;
        }
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
