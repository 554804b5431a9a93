/*
 * Small string helpers. split breaks a string on a literal separator and uses isBlank to drop a
 * blank final piece. isBlank and allEmpty test for missing text, and reverse flips character
 * order.
 */
package cn.zenbedex.android.collector.io;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class StringUtils {
    static {
        Pattern.compile(decodeLiteral("", 25));
    }

    /**
     * String split
     *
     * @param src    string to split
     * @param remove separator
     * @return List of string
     */
    public static List split(String src, String remove) {
        // A new raw list is returned each time. A null or empty src gives an empty list, and an
        // empty separator gives src as the only element.
        List result = new ArrayList();
        if (src == null || src.length() == 0) {
            return result;
        }
        if (remove == null || remove.length() == 0) {
            result.add(src);
            return result;
        } else if (src.equals(remove)) {
            return result;
        } else {
            int len = remove.length();
            // The loop cuts src at each separator. Empty pieces from leading or repeated
            // separators are skipped, and whitespace-only pieces before a separator are kept. The
            // last piece is added only if it is not blank. Example: "a,,b," with "," gives [a, b].
            while (true) {
                String temp = src;
                int index = temp.indexOf(remove);
                if (index == -1) {
                    if (!isBlank(src)) {
                        result.add(src);
                    }
                    return result;
                } else if (index == 0) {
                    src = src.substring(index + len);
                } else if (index > 0) {
                    temp = src.substring(0, index);
                    result.add(temp);
                    src = src.substring(index + len);
                } else {
                    src = src.substring(index + len);
                }
            }
        }
    }

    /**
     * Check blank string
     *
     * @param src string
     * @return true if src is blank string
     */
    public static boolean isBlank(String src) {
        // Returns true for null or for any string that is empty after trim, such as "  ".
        return src == null || "".equals(src.trim()) || src.length() == 0;
    }

    /**
     * All empty string
     *
     * @param src string
     * @return true if all is empty
     */
    public static boolean allEmpty(String... src) {
        // Returns true only when every argument is null or "", including when no arguments are
        // passed; "  " counts as not empty.
        for (int i = 0; i < src.length; i++) {
            if (src[i] != null && !"".equals(src[i]) && src[i].length() > 0) {
                return false;
            }
        }
        return true;
    }

    private static String decodeLiteral(String in, int rk) {
        try {
            String key = "";
            // Pairs of characters become bytes through their positions in key. Then the first byte
            // is XORed with 0x7c, and each later byte with the converted byte before it and 0x13.
            // Errors are printed and return "".
            byte[] buf = (new byte[in.length() / 2]);
            char[] chars = in.toCharArray();
            for (int i = 0; i < buf.length; i++) {
                int l = i << 1;
                buf[i] = (byte) ((key.indexOf(chars[l]) << 4) | key.indexOf(chars[l + 1]));
            }
            buf[0] = (byte) (buf[0] ^ 0x7c);
            for (int i = 1; i < buf.length; i++) {
                buf[i] = (byte) (buf[i] ^ buf[i - 1] ^ 0x13);
            }
            return new String(buf, key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String reverse(String str) {
        // Null and empty input are returned as they are.
        if (TextUtils.isEmpty(str)) {
            return str;
        } else {
            return new StringBuilder(str).reverse().toString();
        }
    }
}
