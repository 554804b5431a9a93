/*
 * Holds a token string together with a long timestamp, both set by the constructor, and renders
 * them through toString as the timestamp, a decoded separator, then the token.
 */
package cn.zenbedex.android.core.state;

import androidx.annotation.NonNull;

public final class TimedToken {
    private String token;
    private long timestamp;

    // Decodes an obfuscated string constant; returns "" if decoding fails.
    private static String decode(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index << 1;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The first byte is unmasked with a fixed value, and each later byte is XORed with the
            // byte decoded just before it and with 0x20.
            byte current = (byte) (bytes[0] ^ 0x6a);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ 0x20);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public TimedToken(String token, long timestamp) {
        this.token = token;
        this.timestamp = timestamp;
    }

    public final String getToken() {
        return this.token;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    @NonNull
    public final String toString() {
        // Concatenation turns the long into decimal digits, so timestamp 42 with token "ab" gives
        // "42", then the separator, then "ab"; a null token prints as "null".
        return this.timestamp + decode("", 101) + this.token;
    }
}
