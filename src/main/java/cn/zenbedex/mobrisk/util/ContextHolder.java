/*
 * Keeps the first non-null context given, reduced to its application context so an Activity passed
 * in is not retained; later calls are ignored.
 */
package cn.zenbedex.mobrisk.util;

import android.content.Context;

public class ContextHolder {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
        }
    }
}
