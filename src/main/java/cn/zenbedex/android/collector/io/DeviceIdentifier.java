package cn.zenbedex.android.collector.io;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.shell.inter.InvokeHandler;
import cn.zenbedex.android.device.Executable;
import cn.zenbedex.android.device.info.ValueSource;
import cn.zenbedex.android.device.info.DeviceProbe;
import cn.zenbedex.android.hooks.proxy.dispatch.HookRegistry;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class DeviceIdentifier {
    public static final String[] primaryNames;
    public static final String[] secondaryNames;
    public static final String[] tertiaryNames;
    public static final String[] quaternaryNames;
    public static final String[] quinaryNames;
    private static boolean settingsQueried;
    private static String[] extraNames;
    private static final HashSet registeredNames = new HashSet();
    private static String[] settingsKeys;

    private static Object lookupValue(String key) {
        if (!TextUtils.isEmpty(key)) {

            Object uuidObj = HelperJNI.uuvvvvuuvuvuvuuuu(49, new Object[]{});
            if (uuidObj != null)return uuidObj;
        }
        return null;
    }

    public static Object getPrimaryResult(String target, InvokeHandler handler) {
        return findHandlerResult(primaryNames, target, handler);
    }

    public static String getSettingOrDefault(Context ctx, String key, String fallback) {
        String result = querySettingsId(ctx, key);
        return result == null ? fallback : result;
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with a key derived from modKey.
    private static String decodeChars(String input, int modKey) {
        try {
            int len = input.length() / 2;
            char[] pairs = input.toCharArray();
            byte[] bytes = new byte[len];

            int i;
            for (i = 0; i < len; ++i) {
                bytes[i] = (byte) (("".indexOf(pairs[i << 1]) << 4) | "".indexOf(pairs[(i << 1) + 1]));
            }

            byte key = (byte) (modKey ^ 'A');


            bytes[0] = (byte) (bytes[0] ^ 44);
            byte seq = bytes[0];

            for (i = 1; i < len; ++i) {
                seq = (byte) (seq ^ bytes[i] ^ key);
                bytes[i] = seq;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void initializeAll() {
        HelperJNI.uuvvvvuuvuvuvuuuu(44, null);
        settingsQueried = false;
        DeviceProbe.clearCache();
        List functions = HookRegistry.getAllHandlers();
        if (functions != null) {
            for (Object fun : functions) {
                ((Executable) fun).execute();
            }
        }
        ValueSource.clearCache();
    }

    private static void registerNames(String[] names) {
        for (int j = 0; j < names.length; ++j) {
            registeredNames.add(names[j]);
        }
    }

    public synchronized static String querySettingsId(Context ctx, String key) {
        if (settingsQueried)  return (String)lookupValue(key);
        HashSet uris = new HashSet();
        uris.add(Settings.Secure.CONTENT_URI);
        uris.add(Settings.System.CONTENT_URI);
        uris.add(Settings.Global.CONTENT_URI);
        Iterator iterator = uris.iterator();
        HashSet processedKeys = new HashSet();
        while (iterator.hasNext()) {
            Uri uri = (Uri) iterator.next();
            ContentResolver resolver = ctx.getContentResolver();
            for (int i = 0; i < 6; ++i) {
                String k = settingsKeys[i];
                if (!processedKeys.contains(k)) {
                    Cursor cursor = null;
                    try {
                        String[] projection = {decodeChars("", 38),decodeChars("", 19)};
                        String selection = decodeChars("", 114);
                        String[] selectionArgs = new String[]{k};
                        cursor = resolver.query(uri, projection, selection, selectionArgs, null);
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                String name = cursor.getString(cursor.getColumnIndex(decodeChars("", 35)));
                                String value = cursor.getString(cursor.getColumnIndex(decodeChars("", 52)));
                                if (!TextUtils.isEmpty(value)) {
                                    processedKeys.add(name);
                                    if (!TextUtils.isEmpty(name) && value != null) {

                                        Object uuidObj = HelperJNI.uuvvvvuuvuvuvuuuu(48, new Object[]{});
                                        if (uuidObj != null) {
                                            Boolean accepted = (Boolean) uuidObj;
                                        }

                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                    } finally {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable e) {
                            }
                        }
                    }
                }
            }

            settingsQueried = true;
        }

        return (String)lookupValue(key);
    }

    private static Object findHandlerResult(String[] candidates, String target, InvokeHandler handler) {
        for (int p = 0; p < candidates.length; ++p) {
            if (candidates[p].equals(target)) {
                Method[] methods = InvokeHandler.class.getMethods();
                if (methods.length > 0 && !TextUtils.isEmpty(target) && handler != null) {
                    String n = methods[0].getName();

                    Object uuidObj =  HelperJNI.uuvvvvuuvuvuvuuuu(43, new Object[]{});
                    if (uuidObj != null)return uuidObj;

                }
                break;
            }
        }
        return null;
    }

    public static Object getTertiaryResult(String target, InvokeHandler handler) {
        return findHandlerResult(tertiaryNames, target, handler);
    }

    public static Object getSecondaryResult(String target, InvokeHandler handler) {
        return findHandlerResult(secondaryNames, target, handler);
    }

    public static Object getQuinaryResult(String target, InvokeHandler handler) {
        return findHandlerResult(quinaryNames, target, handler);
    }

    public static Object getQuaternaryResult(String target, InvokeHandler handler) {
        return findHandlerResult(quaternaryNames, target, handler);
    }

    static {

        primaryNames = new String[]{decodeChars("", 76), decodeChars("", 102), decodeChars("", 27), decodeChars("", 109)};
        secondaryNames = new String[]{decodeChars("", 62), decodeChars("", 39), decodeChars("", 19), decodeChars("", 21), decodeChars("", 14), decodeChars("", 120), decodeChars("", 122), decodeChars("", 32), decodeChars("", 8), decodeChars("", 41), decodeChars("", 108), decodeChars("", 70), decodeChars("", 62)};
        extraNames = new String[]{decodeChars("", 30)};
        tertiaryNames = new String[]{decodeChars("", 25)};
        quaternaryNames = new String[]{decodeChars("", 26), decodeChars("", 118)};
        quinaryNames = new String[]{decodeChars("", 47), decodeChars("", 69)};
        settingsKeys = new String[]{decodeChars("", 76), decodeChars("", 51), decodeChars("", 52), decodeChars("", 113), decodeChars("", 41), decodeChars("", 38)};
        registerNames(primaryNames);
        registerNames(secondaryNames);
        registerNames(extraNames);
        registerNames(tertiaryNames);
        registerNames(quaternaryNames);
        registerNames(quinaryNames);
        registerNames(settingsKeys);
    }
}
