package cn.zenbedex.android.collector.io;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.common.runtime.PreferenceHelper;

import java.io.File;

/**
 * Moves values and files kept under a plain name to the hidden name the SDK reads them by
 */
public final class StorageSyncHelper {

    public static String toFileName(String name) {
        return "." + name;
    }

    public static void sync(Context context, String key) {
        String value = PreferenceHelper.getStoredString(context, key, "");
        if (!TextUtils.isEmpty(value)
                && TextUtils.isEmpty(PreferenceHelper.getStoredString(context, toFileName(key), ""))) {
            PreferenceHelper.putStoredString(context, toFileName(key), value);
        }
    }

    public static void syncPath(Context context, String path, String name) {
        File source = new File(path);
        File target = new File(context.getFilesDir(), toFileName(name));
        if (source.isFile() && !target.exists()) {
            FileUtils.copyFile(source, target);
        }
    }
}
