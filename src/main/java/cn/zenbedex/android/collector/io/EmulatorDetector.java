package cn.zenbedex.android.collector.io;

import android.os.Build;

public final class EmulatorDetector {
    static {
        decryptString("", 38);
    }

    private static String decryptString(String hexData, int keyValue) {
        String resultStr = "";
        try {
            int length = hexData.length() / 2;
            char[] charArray = hexData.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i << 1;
                bytes[i] = (byte) (("".indexOf(charArray[pos]) << 4) | "".indexOf(charArray[pos + 1]));
            }
            byte xorKey = (byte) (keyValue ^ 5);
            bytes[0] = (byte) (bytes[0] ^ 33);
            for (int j = 1; j < length; j++) {
                int prev = j - 1;
                bytes[j] = (byte) ((bytes[prev] ^ bytes[j]) ^ xorKey);
            }
            resultStr = new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    public static boolean isEmulator() {
        return decryptString("", 107).equals(Build.PRODUCT) || decryptString("", 97).equals(Build.DEVICE);
    }
}
