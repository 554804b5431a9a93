/*
 * Shows a short toast on the application context, so the caller needs no activity.
 */
package com.geecloud.vn.commonres.utils;

import android.widget.Toast;

import com.geecloud.vn.commonres.base.BaseApplicationFramework;

public class ToastUtils {
    public static void show(String message) {
        Toast.makeText(BaseApplicationFramework.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
