/*
 * Reads strings from the SDK's preferences and treats an empty stored value like a missing one, so
 * callers get null. readFirstValue and readSecondValue first call StorageSyncHelper.sync with one
 * decoded name. They then read the key that StorageSyncHelper.toFileName derives from another
 * decoded name. read skips the sync and uses the caller's key as given.
 */
package cn.zenbedex.android.shell.support;

import android.content.Context;

import cn.zenbedex.android.collector.io.StorageSyncHelper;
import cn.zenbedex.android.common.runtime.PreferenceHelper;

/**
 * 存储内容读取辅助类
 *
 */
public final class StoredValueReader {

    private static String readOrNull(Context context, String key) {
        // Passing "" as the default makes a missing key and a stored empty string
        // indistinguishable; both become null.
        String storedValue = PreferenceHelper.getStoredString(context, key, "");
        if ("".equals(storedValue)) {
            storedValue = null;
        }
        return storedValue;
    }

    public static String readFirstValue(Context context) {
        if (context == null) {
            return null;
        }
        StorageSyncHelper.sync(context, decode("", 82));
        return readOrNull(context, StorageSyncHelper.toFileName(decode("", 21)));
    }

    public static String readSecondValue(Context context) {
        if (context == null) {
            return null;
        }
        StorageSyncHelper.sync(context, decode("", 19));
        return readOrNull(context, StorageSyncHelper.toFileName(decode("", 9)));
    }

    public static String read(Context context, String key) {
        return readOrNull(context, key);
    }

    // Decodes a hex-encoded string with a rolling XOR key.
    private static String decode(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index << 1;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // This uses the same scheme as PayloadEncoder.decode, but the seed is mixed with 0x44
            // and the first byte with 0x19.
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
