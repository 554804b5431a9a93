/*
 * Routes calls made on a dynamic proxy to a wrapped captcha callback object. invoke compares the
 * called method's name with names built by the private decode helper. Three names are answered
 * from the proxy itself. When a callback is set, the other names become ready, success or failure
 * notifications. A success or failure call also clears the static launched flag on
 * CaptchaLauncher, but a ready call does not.
 */
package cn.zenbedex.mobrisk.callbacks;

import cn.zenbedex.mobrisk.TDRiskCaptchaCallback;
import cn.zenbedex.mobrisk.bridge.CaptchaLauncher;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class CaptchaCallbackHandler implements InvocationHandler {

    /**
     * May be null; the three locally answered names still work, and every other call then returns
     * null without touching CaptchaLauncher.
     */
    TDRiskCaptchaCallback callback;

    public CaptchaCallbackHandler(TDRiskCaptchaCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getName().equals(decode("", 35))) {
            return proxy.getClass().toString();
        }
        if (method.getName().equals(decode("", 119))) {
            // Hashes the proxy's class rather than the proxy instance, so all proxies of the same
            // class report the same value.
            return Integer.valueOf(proxy.getClass().hashCode());
        }
        if (method.getName().equals(decode("", 108))) {
            // Compares by reference, so the result is true only when the first argument is this
            // very proxy; a null argument array gives false.
            return Boolean.valueOf(args != null && proxy == args[0]);
        }
        if (this.callback != null) {
            if (method.getName().equals(decode("", 106))) {
                this.callback.onReady();
            } else {
                // A success call must carry exactly one argument; a matching name with a different
                // count falls through to the failure test and is then dropped.
                if (method.getName().equals(decode("", 72)) && args.length == 1) {
                    this.callback.onSuccess(String.valueOf(args[0]));
                } else {
                    if (!method.getName().equals(decode("", 55)) || args.length != 2) {
                        return null;
                    }
                    // The code argument is cast to Integer, so a non-Integer value throws
                    // ClassCastException back through the proxy; the message is converted with
                    // String.valueOf.
                    this.callback.onFailed((Integer) args[0], String.valueOf(args[1]));
                }
                // A finished captcha (success or failure) clears the launch flag
                CaptchaLauncher.launched = false;
            }
        }
        return null;
    }

    /**
     * Each character pair gives one byte, with the first character's alphabet index as the high
     * four bits and the second's as the low four. The first byte is XORed with 5; each later byte
     * is XORed with its already-unmasked predecessor and with idx ^ 41, so idx 35 gives a mask of
     * 10. Any exception is printed and yields an empty string.
     */
    private static String decode(String s, int idx) {
        try {
            byte[] bytes = new byte[s.length() / 2];
            char[] array = s.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                int i2 = i * 2;
                bytes[i] = (byte) ("".indexOf(array[i2 + 1]) | ("".indexOf(array[i2]) << 4));
            }
            byte xor = (byte) (idx ^ 41);
            bytes[0] = (byte) (bytes[0] ^ 5);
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
