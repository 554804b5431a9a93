/*
 * Requests a signature from a class reached by reflection, for either a string payload or a map,
 * and turns the returned object into a TDAPISignResult. When the reflective call returns null, the
 * result holds an empty value, code 4002 and the decoded key name. Otherwise buildResult reads
 * three values from the returned object through getters found by name.
 */
package cn.zenbedex.mobrisk.bridge;

import android.content.Context;

import cn.zenbedex.mobrisk.TDAPISignResult;
import cn.zenbedex.mobrisk.util.Reflection;

import java.util.Map;

public class SignGateway {

    /**
     * Field initializers run in textual order when the class is first used, and each calls the
     * static decodeString defined further down.
     */
    private static final String signSource = decodeString("", 42);
    private static final String signTarget = decodeString("", 21);
    /**
     * This code is shared by the null-result path and by buildResult.
     */
    private static int errorCode = 4002;
    private static String signKeyName = decodeString("", 39);

    private static TDAPISignResult emptyResult() {
        return new TDAPISignResult("", errorCode, signKeyName);
    }

    public static TDAPISignResult sign(Context context, String key, String payload) {
        // The explicit parameter types select the overload that takes two strings, while
        // signWithMap below selects the one that takes a Map.
        Object result = Reflection.invokeDeclaredByClassName(decodeString("", 61), null, decodeString("", 110), new Class<?>[]{Context.class, String.class, String.class}, new Object[]{context, key, payload});
        return result != null ? buildResult(result) : emptyResult();
    }

    public static TDAPISignResult signWithMap(Context context, String key, Map payload) {
        Object result = Reflection.invokeDeclaredByClassName(decodeString("", 77), null, decodeString("", 49), new Class<?>[]{Context.class, String.class, Map.class}, new Object[]{context, key, payload});
        return result != null ? buildResult(result) : emptyResult();
    }

    private static TDAPISignResult buildResult(Object signResult) {
        Object signValue = Reflection.invokeByClassName(decodeString("", 109), signResult, decodeString("", 70));
        Object errorObj = Reflection.invokeByClassName(decodeString("", 3), signResult, decodeString("", 120));
        Object payload = Reflection.invokeByClassName(decodeString("", 35), signResult, decodeString("", 105));
        int code = errorObj == null ? errorCode : 0;
        // The sign value and payload are cast to String, so a non-string value makes this throw
        // ClassCastException, which sign and signWithMap do not catch.
        return new TDAPISignResult((String) signValue, code, (String) payload);
    }

    // Decodes a hex-encoded, chained-XOR obfuscated string.
    private static String decodeString(String source, int mask) {
        try {
            int len = source.length() / 2;
            char[] chars = source.toCharArray();
            byte[] data = new byte[len];
            int idx = 0;
            while (idx < len) {
                int pos = idx * 2;
                int hi = "".indexOf(chars[pos]) << 4;
                int lo = "".indexOf(chars[pos + 1]);
                data[idx] = (byte) (hi | lo);
                idx++;
            }
            // For mask 42 the key is 42 ^ 84 = 126. The first byte is XORed with 47 whatever the
            // mask is.
            byte key = (byte) (mask ^ 84);
            byte prev = (byte) (data[0] ^ 47);
            data[0] = prev;
            for (int i = 1; i < len; i++) {
                byte cur = data[i];
                prev = (byte) (prev ^ cur ^ key);
                data[i] = prev;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
