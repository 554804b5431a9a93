/*
 * Keeps the SDK's settings as public static fields that any class can read or change at run time.
 * Several start as copies of Constants values, taken once when this class loads, so a later change
 * here does not touch Constants. One key comes from this class's own decoder, which unpacks
 * character pairs the way Constants does but with fixed masks.
 */
package cn.zenbedex.android.common.config;

public final class SdkConfig {

    public static String serverHost;
    public static boolean debugEnabled;
    public static String serverIp;
    /**
     * Decoded during class initialization, before any other code can read the field.
     */
    public static String deviceIdKey = decodeString("", 122);
    /**
     * Reading a Constants field here makes Constants initialize first, so its values are set
     * before they are copied.
     */
    public static String storageKey = Constants.DEVICE_ID_KEY;
    public static int retryIntervalMs = 1000;
    public static String logTag = Constants.TAG;
    public static String prefsName = Constants.PREFS_NAME;
    public static boolean collectEnabled = true;
    public static boolean uploadEnabled = true;
    public static boolean debugMode = false;
    public static int maxCacheSize = Integer.MAX_VALUE;
    public static String tokenKey = Constants.KEY_TOKEN;
    public static String sessionKey = Constants.KEY_SESSION;
    public static boolean cacheEnabled = true;
    public static boolean networkEnabled = true;
    public static boolean pollingEnabled = true;
    public static boolean verboseLogging = false;
    public static boolean reportEnabled = true;
    public static boolean batchEnabled = true;
    public static boolean offlineMode = false;
    public static int timeoutMs = 15000;
    public static String userAgent = "";
    public static String region = "";
    public static boolean secureTransport = false;
    public static int errorCount = 0;
    public static String sdkVersion = Constants.SDK_VERSION;
    public static String appVersion = "";
    public static String channel = "";
    public static String deviceModel = "";
    public static boolean autoStart = false;
    public static boolean autoRetry = true;
    public static boolean compressEnabled = true;
    public static String partnerCode;
    public static String processName;
    public static String apkSignedSha256;
    public static String applicationIdSha256;
    public static String appKey;
    public static String customUrl;
    public static boolean useAltChannel = false;
    public static boolean cacheDisabled = false;
    public static boolean skipCollection = false;
    public static boolean sensorsEnabled = false;

    // Decodes a string stored as character pairs, each byte chained by XOR with the previous one.
    private static String decodeString(String value, int key) {
        try {
            int len = value.length() / 2;
            char[] chars = value.toCharArray();
            byte[] buf = new byte[len];
            String hex = "";
            for (int i = 0; i < len; i++)
                buf[i] = (byte) ((hex.indexOf(chars[i << 1]) << 4) | hex.indexOf(chars[(i << 1) + 1]));

            // The first byte is unmasked with 102 alone; every later byte with the running value
            // prev and the fixed mask 77.
            byte prev = (byte) (buf[0] ^ 102);
            buf[0] = prev;
            for (int i = 1; i < len; i++) {
                // prev carries the last unmasked byte forward: if prev is 0x10 and buf[i] is 0x5D,
                // then 0x10 ^ 0x5D ^ 77 (0x4D) = 0x00.
                prev = (byte) (prev ^ buf[i] ^ 77);
                buf[i] = prev;
            }

            return new String(buf, "");
        } catch (Exception e) {
            // Any failure prints the stack trace and the method returns an empty string.
            e.printStackTrace();
        }

        return "";
    }
}
