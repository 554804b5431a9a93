/*
 * Reports whether text contains a fixed string decoded by decryptString; null or empty input
 * always gives false.
 */
package cn.zenbedex.android.collector.io;

import android.text.TextUtils;

public final class TextChecks {

    static {
        // Runs decryptString once when the class loads; the returned string is not kept.
        decryptString("", 19);
    }

    public static boolean containsMarker(String source) {
        return !TextUtils.isEmpty(source) && source.contains(decryptString("", 25));
    }

    /**
     * Decodes character pairs into bytes, then XORs each later byte with the decoded byte before
     * it and with a byte derived from k. Any exception prints the stack trace and returns an empty
     * string.
     */
    private static String decryptString(String strEncrypted, int k) {
        try {
            byte[] buffer = new byte[strEncrypted.length() / 2];
            char[] chars = strEncrypted.toCharArray();
            for (int i = 0; i < buffer.length; i++) {
                int num = i << 1;
                buffer[i] = (byte) (("".indexOf(chars[num]) << 4) | "".indexOf(chars[num + 1]));
            }
            byte b = (byte) (k ^ 0x7b);
            int i = 0;
            buffer[0] = (byte) (buffer[0] ^ 0x47);
            i = 1;
            while (i < buffer.length) {
                byte b2 = (byte) (buffer[i] ^ buffer[i - 1]);
                b2 = (byte) (b2 ^ b);
                buffer[i] = b2;
                i++;
            }
            return new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
