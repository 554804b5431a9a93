/*
 * Forwards calls on a dynamic proxy to a wrapped risk-event callback. invoke answers three names
 * locally from the proxy. It passes a single-argument call with the expected name to onEvent as a
 * string. All other calls return null.
 */
package cn.zenbedex.mobrisk.callbacks;

import cn.zenbedex.mobrisk.TDRiskCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class RiskCallbackHandler implements InvocationHandler {

    TDRiskCallback callback;

    public RiskCallbackHandler(TDRiskCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getName().equals(decode("", 18))) {
            return proxy.getClass().toString();
        }
        if (method.getName().equals(decode("", 123))) {
            return Integer.valueOf(proxy.getClass().hashCode());
        }
        // Reference equality against the proxy; a null argument array gives false.
        if (method.getName().equals(decode("", 38))) {
            return Boolean.valueOf(args != null && proxy == args[0]);
        }

        // The name and argument count are tested before the null check, so an unset callback turns
        // a matching event into a no-op.
        if (method.getName().equals(decode("", 37)) && args.length == 1) {
            if (callback != null) {
                callback.onEvent(String.valueOf(args[0]));
            }
        }
        return null;
    }

    /**
     * Uses the same hex-pair decoding and chained XOR unmasking as the other handlers; here the
     * first byte is masked with 6 and later bytes with idx ^ 24.
     */
    private static String decode(String s, int idx) {
        try {
            byte[] bytes = new byte[s.length() / 2];
            char[] array = s.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                int i2 = i * 2;
                bytes[i] = (byte) ("".indexOf(array[i2 + 1]) | ("".indexOf(array[i2]) << 4));
            }
            byte xor = (byte) (idx ^ 24);
            bytes[0] = (byte) (bytes[0] ^ 6);
            for (int i3 = 1; i3 < bytes.length; i3++) {
                bytes[i3] = (byte) (bytes[i3] ^ bytes[i3 - 1]);
                bytes[i3] = (byte) (bytes[i3] ^ xor);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
