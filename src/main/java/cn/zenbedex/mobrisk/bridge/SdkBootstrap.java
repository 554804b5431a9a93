/*
 * Starts a separately loaded component by reflection, either through one static no-argument call
 * or through a two-step static setup built from a TDRiskOption. Both paths catch Throwable and
 * report failures through Log2.warn with a decoded prefix followed by the error text, so nothing
 * is thrown to the caller.
 */
package cn.zenbedex.mobrisk.bridge;

import cn.zenbedex.mobrisk.TDRiskOption;
import cn.zenbedex.mobrisk.util.ContextHolder;
import cn.zenbedex.mobrisk.util.Log2;
import cn.zenbedex.mobrisk.util.Reflection;

public class SdkBootstrap {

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
            // For mask 103 the key is 103 ^ 110 = 9. The first byte is XORed with 100 whatever the
            // mask is.
            byte key = (byte) (mask ^ 110);
            byte prev = (byte) (data[0] ^ 100);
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

    public static void invokeDefaultInit() {
        try {
            Reflection.invokeByClassName(decodeString("", 103), null, decodeString("", 30));
        } catch (Throwable e) {
            Log2.warn(decodeString("", 105) + e.toString());
        }
    }

    public static void initWithOption(TDRiskOption option) {
        try {
            Class<?> target = Class.forName(decodeString("", 71));
            // The static call with false comes before the three-argument call on the same class,
            // which takes the application context, partner code and country.
            Reflection.invokeByName(target, null, decodeString("", 32), false);
            Reflection.invokeByName(target, null, decodeString("", 42), ContextHolder.getAppContext(), option.getPartnerCode(), option.getCountry());
        } catch (Throwable e) {
            Log2.warn(decodeString("", 105) + e.toString());
        }
    }
}
