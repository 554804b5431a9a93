/*
 * Holds the SDK's fixed string constants, each assigned once in the static block when the class
 * first loads. The private decoder turns a string of character pairs into bytes through a lookup
 * alphabet, then unmasks them with XOR, each byte depending on the already unmasked byte before
 * it. SdkConfig copies most of these constants into its own fields when it loads.
 */
package cn.zenbedex.android.common.config;

public final class Constants {

    public static final String PREFS_NAME;
    public static final String TAG;
    public static final String KEY_ALT;
    public static final String KEY_TOKEN;
    public static final String DEVICE_ID_KEY;
    public static final String KEY_SESSION;
    public static final String SDK_VERSION;

    static {
        decodeString("", 56);
        decodeString("", 106);
        decodeString("", 28);
        decodeString("", 30);
        decodeString("", 126);
        decodeString("", 56);
        decodeString("", 28);
        decodeString("", 41);
        decodeString("", 9);
        decodeString("", 22);
        decodeString("", 98);
        decodeString("", 33);
        decodeString("", 33);
        decodeString("", 60);
        decodeString("", 94);
        decodeString("", 125);
        decodeString("", 74);
        decodeString("", 1);
        decodeString("", 25);
        decodeString("", 76);
        decodeString("", 99);
        decodeString("", 16);
        decodeString("", 20);
        decodeString("", 61);
        decodeString("", 106);
        decodeString("", 117);
        decodeString("", 51);
        decodeString("", 80);
        decodeString("", 68);
        decodeString("", 5);
        decodeString("", 81);
        decodeString("", 126);
        decodeString("", 5);
        decodeString("", 125);
        decodeString("", 116);
        decodeString("", 107);
        decodeString("", 11);
        decodeString("", 108);
        decodeString("", 92);
        decodeString("", 95);
        decodeString("", 56);
        decodeString("", 82);
        decodeString("", 125);
        decodeString("", 29);
        PREFS_NAME = null;
        TAG = null;
        KEY_ALT = null;
        KEY_TOKEN = null;
        DEVICE_ID_KEY = null;
        KEY_SESSION = null;
        SDK_VERSION = null;
    }

    // Decodes a string stored as character pairs, each byte chained by XOR with the previous one.
    private static String decodeString(String value, int key) {
        try {
            // Two characters make one byte, so the output is half the input length and an odd
            // trailing character is dropped by the integer division.
            int half = value.length() / 2;
            String alphabet = "";
            char[] chars = value.toCharArray();
            byte[] bytes = new byte[half];
            // The first character's index in the alphabet gives the high four bits and the
            // second's the low four; a character missing from the alphabet yields -1, which sets
            // every bit.
            for (int i = 0; i < half; i++)
                bytes[i] = (byte) ((alphabet.indexOf(chars[i << 1]) << 4) | alphabet.indexOf(chars[(i << 1) + 1]));

            // The chain mask mixes the caller's key with 111; for key 56 it is 111 ^ 56 = 87.
            int key1 = 111 ^ key;
            bytes[0] = (byte) (bytes[0] ^ 73);
            // Byte k is unmasked with byte k-1 after that byte was itself unmasked, so the bytes
            // must be processed front to back.
            for (int k = 1; k < half; k++)
                bytes[k] = (byte) (bytes[k] ^ bytes[k - 1] ^ key1);

            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure, such as a bad index, prints the stack trace and falls through to the
            // empty-string result.
            e.printStackTrace();
        }

        return "";
    }

}
