/*
 * Adapts calls on a dynamic proxy to a wrapped error-code callback. invoke answers three names
 * from the proxy itself. It forwards one two-argument call, with the expected name, to onResult as
 * an Integer code and a string message. Every other call returns null.
 */
package cn.zenbedex.mobrisk.callbacks;

import cn.zenbedex.mobrisk.TDErrorCodeCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ErrorCodeCallbackHandler implements InvocationHandler {

    /**
     * Null is allowed; the name and argument-count checks still run, but nothing is forwarded.
     */
    TDErrorCodeCallback callback;

    public ErrorCodeCallbackHandler(TDErrorCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getName().equals(decode("", 13))) {
            return proxy.getClass().toString();
        }
        if (method.getName().equals(decode("", 2))) {
            return Integer.valueOf(proxy.getClass().hashCode());
        }
        if (method.getName().equals(decode("", 72))) {
            return Boolean.valueOf(args != null && proxy == args[0]);
        }
        // Both the name and exactly two arguments are required; a matching name with any other
        // count is ignored.
        if (!method.getName().equals(decode("", 12)) || args.length != 2) {
            return null;
        }
        if (this.callback != null) {
            // A non-Integer first argument makes the cast throw back through the proxy.
            this.callback.onResult((Integer) args[0], String.valueOf(args[1]));
        }
        return null;
    }

    /**
     * Uses the same hex-pair and chained-XOR decoding as the other handlers, with 104 as the
     * first-byte mask and i ^ 13 as the chaining mask, so i 12 gives 1.
     */
    private static String decode(String str, int i) {
        try {
            byte[] bArr = new byte[str.length() / 2];
            char[] charArray = str.toCharArray();
            for (int i2 = 0; i2 < bArr.length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("".indexOf(charArray[i3]) << 4) | "".indexOf(charArray[i3 + 1]));
            }
            byte b = (byte) (i ^ 13);
            bArr[0] = (byte) (bArr[0] ^ 104);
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
