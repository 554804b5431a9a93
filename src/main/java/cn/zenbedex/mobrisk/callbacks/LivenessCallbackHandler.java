/*
 * Bridges a dynamic proxy to a wrapped liveness callback. invoke first answers three names locally
 * from the proxy. When a callback is set, a one-argument call with one name goes to onSuccess, and
 * a three-argument call with another name goes to onError. Each argument is converted with
 * String.valueOf, and every other call returns null.
 */
package cn.zenbedex.mobrisk.callbacks;

import cn.zenbedex.mobrisk.TDRiskLivenessCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class LivenessCallbackHandler implements InvocationHandler {

    /**
     * May be null, in which case only the three local names produce a result.
     */
    TDRiskLivenessCallback callback;

    public LivenessCallbackHandler(TDRiskLivenessCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getName().equals(decode("", 82))) {
            return proxy.getClass().toString();
        }
        if (method.getName().equals(decode("", 91))) {
            return Integer.valueOf(proxy.getClass().hashCode());
        }
        if (method.getName().equals(decode("", 44))) {
            return Boolean.valueOf(args != null && proxy == args[0]);
        }
        if (this.callback != null) {
            // Because the test is negated, the success path is the else branch; a call failing the
            // success check is retried as the three-argument error call, and anything matching
            // neither is dropped.
            if (!method.getName().equals(decode("", 102)) || args.length != 1) {
                if (method.getName().equals(decode("", 61)) && args.length == 3) {
                    this.callback.onError(String.valueOf(args[0]), String.valueOf(args[1]), String.valueOf(args[2]));
                }
            } else {
                this.callback.onSuccess(String.valueOf(args[0]));
            }
            return null;
        }
        return null;
    }

    /**
     * Decodes hex-pair text like its sibling handlers, with 87 as the first-byte mask and i ^ 126
     * as the chaining mask. On any exception it prints the trace and returns an empty string.
     */
    private static String decode(String str, int i) {
        try {
            byte[] bArr = new byte[str.length() / 2];
            char[] charArray = str.toCharArray();
            for (int i2 = 0; i2 < bArr.length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("".indexOf(charArray[i3]) << 4) | "".indexOf(charArray[i3 + 1]));
            }
            byte b = (byte) (i ^ 126);
            bArr[0] = (byte) (bArr[0] ^ 87);
            for (int i4 = 1; i4 < bArr.length; i4++) {
                bArr[i4] = (byte) (bArr[i4] ^ bArr[i4 - 1]);
                bArr[i4] = (byte) (bArr[i4] ^ b);
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
