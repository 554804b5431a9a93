/*
 * Forwards a named parameter to a component found at run time. sendParam() maps one of five
 * accepted values to a code, then makes two static reflective calls: one with that code, and one
 * with the app context, 0, a fixed string and the app's version name. Unknown values are only
 * logged.
 */
package cn.zenbedex.mobrisk.bridge;

import android.text.TextUtils;

import cn.zenbedex.mobrisk.util.AppVersion;
import cn.zenbedex.mobrisk.util.ContextHolder;
import cn.zenbedex.mobrisk.util.Log2;
import cn.zenbedex.mobrisk.util.Reflection;

public class ParamSender {

    private static String decodeString(String str, int nKey) {
        String decoded = "";

        try {
            int nLen = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[nLen];

            for (int i = 0; i < nLen; i++) {
                bytes[i] = (byte)("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
            }

            nKey = (byte)(nKey ^ 7);
            bytes[0] = (byte)(47 ^ bytes[0]);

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

    public static void sendParam(String sparam) {
        // Null and empty input are both ignored, without logging.
        if (TextUtils.isEmpty(sparam)) {
            return;
        }

        String code = null;

        if (sparam.equals(decodeString("", 97))) {
            code = decodeString("", 46);
        } else if (sparam.equals(decodeString("", 16))) {
            code = decodeString("", 32);
        } else if (sparam.equals(decodeString("", 60))) {
            code = decodeString("", 67);
        } else if (sparam.equals(decodeString("", 83))) {
            code = decodeString("", 111);
        } else if (sparam.equals(decodeString("", 10))) {
            code = decodeString("", 104);
        }

        // An unmatched value leaves code null, and the warning is printed only when Log2.enabled
        // is true.
        if (code == null) {
            Log2.warn(decodeString("", 117) + sparam);
            return;
        }

        try {
            Reflection.invokeByClassName(decodeString("", 80), null,
                    decodeString("", 76), code);

            // This needs ContextHolder.setAppContext() to have run first; otherwise the context
            // passed is null and getVersionName falls back to an empty version string.
            Reflection.invokeByClassName(decodeString("", 26), null,
                    decodeString("", 81), ContextHolder.getAppContext(), 0,
                    decodeString("", 126), AppVersion.getVersionName(ContextHolder.getAppContext()));

        } catch (Throwable throwable) {
            // Ignore.
        }
    }

}
