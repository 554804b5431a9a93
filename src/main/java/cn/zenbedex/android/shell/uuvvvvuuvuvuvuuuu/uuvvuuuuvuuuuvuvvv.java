package cn.zenbedex.android.shell.uuvvvvuuvuvuvuuuu;

import android.content.Context;

import cn.zenbedex.android.collector.io.StorageSyncHelper;
import cn.zenbedex.android.common.runtime.PreferenceHelper;

/**
 * 存储内容读取辅助类
 *
 */
public final class uuvvuuuuvuuuuvuvvv {

    private static String uuvvuuuuvuuuuvuvvv(Context context, String key) {
        String storedValue = PreferenceHelper.getStoredString(context, key, "");
        if ("".equals(storedValue)) {
            storedValue = null;
        }
        return storedValue;
    }

    public static String uuvvvvuuvuvuvuuuu(Context context) {
        if (context == null) {
            return null;
        }
        StorageSyncHelper.sync(context, uuvvvvuuvuvuvuuuu("", 82));
        return uuvvuuuuvuuuuvuvvv(context, StorageSyncHelper.toFileName(uuvvvvuuvuvuvuuuu("", 21)));
    }

    public static String uuvvuuuuvuuuuvuvvv(Context context) {
        if (context == null) {
            return null;
        }
        StorageSyncHelper.sync(context, uuvvvvuuvuvuvuuuu("", 19));
        return uuvvuuuuvuuuuvuvvv(context, StorageSyncHelper.toFileName(uuvvvvuuvuvuvuuuu("", 9)));
    }

    public static String uuvvvvuuvuvuvuuuu(Context context, String key) {
        return uuvvuuuuvuuuuvuvvv(context, key);
    }

    // Decodes a hex-encoded string with a rolling XOR key.
    private static String uuvvvvuuvuvuvuuuu(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index << 1;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x44);
            byte value = (byte) (bytes[0] ^ 0x19);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                value = (byte) (value ^ bytes[index] ^ key);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
