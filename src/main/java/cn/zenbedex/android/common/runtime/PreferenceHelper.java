/*
 * Reads and writes strings in the app's private SharedPreferences. Most methods use one file name
 * held in prefsName, decoded at class load and replaceable through setPrefsName; getStringFromFile
 * takes the file name from its caller instead.
 */
package cn.zenbedex.android.common.runtime;

import android.content.Context;
import android.text.TextUtils;

public final class PreferenceHelper {

    private static String prefsName;

    static {
        decodeString("", 123);
        decodeString("", 81);
        // Only this third decoded value is kept; it names the default preference file.
        prefsName = decodeString("", 2);
    }

    public static String getStringFromFile(Context context, String sharedPreferenceName, String key, String def) {
        return context.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE).getString(key, def);
    }

    // Decodes a string stored as character pairs, each byte chained by XOR with the previous one.
    private static String decodeString(String value, int key) {
        try {
            int half = value.length() / 2;
            String alphabet = "";
            char[] chars = value.toCharArray();
            byte[] bytes = new byte[half];
            for (int i = 0; i < half; i++)
                bytes[i] = (byte) ((alphabet.indexOf(chars[i << 1]) << 4) | alphabet.indexOf(chars[(i << 1) + 1]));

            int key1 = 103 ^ key;
            bytes[0] = (byte) (bytes[0] ^ 12);
            for (int k = 1; k < half; k++)
                bytes[k] = (byte) (bytes[k] ^ bytes[k - 1] ^ key1);

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static void removeStoredValue(Context context, String key) {
        // apply writes to disk asynchronously, so the change is visible to reads at once but may
        // not yet be persisted.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    public static void putStoredString(Context context, String key, String value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void setPrefsName(String name) {
        // A null or empty name is ignored and the current file name stays.
        if (TextUtils.isEmpty(name)) return;
        prefsName = name;
    }

    public static String getStoredString(Context context, String key, String def) {
        // Returns def when the key is absent from the file.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, def);
    }

}
