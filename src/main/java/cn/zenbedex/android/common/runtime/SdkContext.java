/*
 * Keeps the SDK's application Context and a few process helpers. The Context comes either from
 * setAppContext, where the first non-null value wins, or from resolveApplicationContext, which
 * finds the running Application by reflection. Native calls through HelperJNI supply a string and
 * the process uid, and two helpers build storage key names. Instances only wrap three lists given
 * at construction.
 */
package cn.zenbedex.android.common.runtime;

import android.app.Application;
import android.content.Context;
import android.system.Os;
import android.text.TextUtils;

import cn.zenbedex.android.common.config.SdkConfig;
import cn.zenbedex.android.shell.common.HelperJNI;

import java.io.Closeable;
import java.util.List;

public class SdkContext {

    private static Context appContext;
    private final List primaryList;
    private final List secondaryList;
    private final List tertiaryList;

    public SdkContext(List primaryList, List secondaryList, List tertiaryList) {
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.tertiaryList = tertiaryList;
    }

    public static synchronized Context resolveApplicationContext() {
        try {
            // A static no-argument method yields an instance, and a no-argument method on that
            // instance yields the Application.
            Class<?> activityThreadClass = Class.forName(decodeString("", 119));
            Object activityThread = activityThreadClass.getMethod(decodeString("", 116)).invoke(null);
            Object app = activityThreadClass.getMethod(decodeString("", 125)).invoke(activityThread);
            if (app != null) {
                return ((Application) app).getApplicationContext();
            }
        } catch (Throwable ignored) {
        }

        // Any failure along the reflective path, a bad cast included, ends here with null.
        return null;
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

            // For key 119 the chain mask is 3 ^ 119 = 116.
            int key1 = 3 ^ key;
            bytes[0] = (byte) (bytes[0] ^ 69);
            for (int k = 1; k < half; k++)
                bytes[k] = (byte) (bytes[k] ^ bytes[k - 1] ^ key1);

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static synchronized void setAppContext(Context context) {
        // Only the first non-null context is stored, and as its application context, so an
        // Activity passed in is not held.
        if (context != null && appContext == null) appContext = context.getApplicationContext();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static synchronized Context getAppContext() {
        return appContext;
    }

    public static String getJniString(String key) {
        // Selector 52 picks the native value; a null or empty result comes back as an empty
        // string.
        Object value = HelperJNI.uuvvvvuuvuvuvuuuu(52, new Object[]{});
        if (value == null) return "";
        if (TextUtils.isEmpty((String) value)) return "";
        return (String) value;
    }

    public static String getUid() {
        Object value = HelperJNI.uuvvvvuuvuvuvuuuu(66, null);
        // When the native call returns null the uid comes from Os.getuid; -1 from either source
        // gives null.
        int uid = value != null ? (Integer) value : Os.getuid();
        return uid == -1 ? null : String.valueOf(uid);
    }

    /**
     * Returns the list given to the constructor, not a copy.
     */
    public List getPrimaryList() {
        return primaryList;
    }

    public List getTertiaryList() {
        return tertiaryList;
    }

    public List getSecondaryList() {
        return secondaryList;
    }

    public static boolean isDebuggable(Context context) {
        // Bit 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE; a null context or application info
        // gives false.
        return (context != null && context.getApplicationInfo() != null && (context.getApplicationInfo().flags & 2) != 0);
    }

    // Storage key of one app key, used once the server sent a collection config
    public static String buildScopedKey(String name) {
        // For name "token" and sdkVersion "2" this gives "token_2", so stored values move to a new
        // key when the version changes.
        return name + "_" + SdkConfig.sdkVersion;
    }

    public static String buildDefaultKey(String name) {
        return name;
    }
}
