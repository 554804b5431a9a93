package cn.zenbedex.android.common.runtime;

import android.util.Log;

import java.util.Locale;

public final class Logger {

    static {
        decodeString("", 35);
    }

    public static void init() {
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

            int key1 = 105 ^ key;
            bytes[0] = (byte) (bytes[0] ^ 69);
            for (int k = 1; k < half; k++)
                bytes[k] = (byte) (bytes[k] ^ bytes[k - 1] ^ key1);

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static void error(String log) {
        Log.e(decodeString("", 87), log);
    }

    public static void warn(String log, Object... args) {
        Locale locale = Locale.US;
        String value = decodeString("", 41);
        String temp = String.format(locale, value, Thread.currentThread().getName()) + log;
        String message = String.format(locale, temp, args);
        Log.w(decodeString("", 88), message);
    }

    public static void info(String log) {
        Log.i(decodeString("", 82), log);
    }

}
