/*
 * Writes log lines under a rebuilt tag. debug and warn emit only while the public enabled flag is
 * true, whereas info always writes, at debug level.
 */
package cn.zenbedex.mobrisk.util;

import android.util.Log;

public class Log2 {

    private static final String  tag = decodeString("", 57);
    public static boolean enabled = false;

    /**
     * Uses the same pair-to-byte routine as the bridge classes, with its own fixed value and key
     * adjustment; on error it returns the empty initial value.
     */
    private static String decodeString(String str, int nKey) {
        String decoded = "";

        try {
            int nLen = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[nLen];

            for (int i = 0; i < nLen; i++) {
                bytes[i] = (byte)("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
            }

            nKey = (byte)(nKey ^ 67);
            bytes[0] = (byte)(113 ^ bytes[0]);

            for (int i = 1; i < nLen; i++) {
                bytes[i] = (byte)(bytes[i] ^ bytes[i - 1] ^ nKey);
            }

            decoded = new String(bytes, "");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return decoded;
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(decodeString("", 59), msg);
        }
    }

    public static void info(String msg) {
        // This bypasses enabled, so these messages reach logcat even when logging is off.
        Log.d(decodeString("", 97), msg);
    }

    public static void warn(String msg) {
        if (enabled) {
            Log.w(decodeString("", 65), msg);
        }
    }
}
