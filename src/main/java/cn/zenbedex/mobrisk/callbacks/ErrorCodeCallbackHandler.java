package cn.zenbedex.mobrisk.callbacks;

import cn.zenbedex.mobrisk.TDErrorCodeCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ErrorCodeCallbackHandler implements InvocationHandler {

    TDErrorCodeCallback callback;

    public ErrorCodeCallbackHandler(TDErrorCodeCallback tDErrorCodeCallback) {
        this.callback = tDErrorCodeCallback;
    }

    @Override
    public Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
        if (method.getName().equals(decode("", 13))) {
            return obj.getClass().toString();
        }
        if (method.getName().equals(decode("", 2))) {
            return Integer.valueOf(obj.getClass().hashCode());
        }
        if (method.getName().equals(decode("", 72))) {
            return Boolean.valueOf(objArr != null && obj == objArr[0]);
        }
        if (!method.getName().equals(decode("", 12)) || objArr.length != 2) {
            return null;
        }
        TDErrorCodeCallback tDErrorCodeCallback = this.callback;
        if (tDErrorCodeCallback != null) {
            tDErrorCodeCallback.onResult((Integer) objArr[0], String.valueOf(objArr[1]));
        }
        return null;
    }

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
