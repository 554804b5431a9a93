/*
 * Classifies the device's active connection as a small integer code and also holds a plain type
 * and name pair. getNetworkType maps platform transport or legacy connection types to 1 for Wi-Fi,
 * 2 for cellular, 3 for Ethernet and 4 for VPN. It returns 0 for a null context, a missing
 * service, no active network, an unrecognised transport or an exception caught in its try block.
 * isNetworkAvailable treats any non-zero code as connected.
 */
package cn.zenbedex.android.collector.io;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkType {
    public int type;
    public String name;

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != 0;
    }

    public static int getNetworkType(Context context) {
        if (context == null) {
            return 0;
        }
        // The service name is decoded by decodeHexXor.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(decodeHexXor("", 6));
        if (cm == null) {
            return 0;
        }
        try {
            // API 29 and above read NetworkCapabilities of the active network; older versions use
            // NetworkInfo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Network network = cm.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities nc = cm.getNetworkCapabilities(network);
                    if (nc == null) {
                        return 0;
                    }
                    // Transport constants are CELLULAR 0, WIFI 1, ETHERNET 3 and VPN 4; cellular
                    // is tested first, so a network reporting both cellular and VPN yields 2.
                    if (nc.hasTransport(0)) {
                        return 2;
                    } else if (nc.hasTransport(1)) {
                        return 1;
                    } else if (nc.hasTransport(3)) {
                        return 3;
                    } else if (nc.hasTransport(4)) {
                        return 4;
                    }
                    nc.getTransportInfo();
                }
            } else {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null) {
                    // Legacy types are WIFI 1, MOBILE 0, ETHERNET 9 and VPN 17, mapped to the same
                    // codes as the branch above.
                    if (networkInfo.getType() == 1) {
                        return 1;
                    } else if (networkInfo.getType() == 0) {
                        return 2;
                    } else if (networkInfo.getType() == 9) {
                        return 3;
                    } else if (networkInfo.getType() == 17) {
                        return 4;
                    }
                }
            }
        } catch (Throwable e) {

        }
        return 0;
    }

    public NetworkType() {
    }

    public NetworkType(int type, String name) {
        this.type = type;
        this.name = name;
    }
    /**
     * 十六进制字符串的链式异或解码
     * @param hex 十六进制字符串
     * @param key 未使用
     * @return 解码后的字符串，失败时返回空串
     */
    private static String decodeHexXor(String hex, int key) {
        // The first byte is XORed with 0x53, and each later byte with the previously decoded byte
        // and 0x2a.
        try {
            // 1. 转字节数组
            int len = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] cipher = new byte[len];

            for (int i = 0; i < len; i++) {
                int high = "".indexOf(hexChars[i * 2]) << 4;
                int low = "".indexOf(hexChars[i * 2 + 1]);
                cipher[i] = (byte)(high | low);
            }


            // 2. 链式异或：每个字节与前一个已解码字节异或
            cipher[0] = (byte)(cipher[0] ^ 0x53);
            for (int i = 1; i < cipher.length; i++) {
                // The bytes are decoded in place, so cipher[i - 1] already holds its decoded value
                // when the next byte uses it.
                cipher[i] = (byte)((cipher[i] ^ cipher[i - 1] ^ 0x2a));

            }

            // 3. 转字符串
            String result = new String(cipher, "");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
