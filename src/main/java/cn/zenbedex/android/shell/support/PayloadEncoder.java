/*
 * Shrinks a JSON payload toward a size budget and always returns its string form. The estimate is
 * length × 4 / 3 in integer math: a 300-character object gives (300 << 2) / 3 = 400, so trimming
 * starts when targetSize is 400 or less. Trimming reads one field as a JSON array string, removes
 * one key from each object inside it and writes the array back under another key. If the estimate
 * is still strictly above the target, a further key is dropped. The origin object is changed in
 * place.
 */
package cn.zenbedex.android.shell.support;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONObject压缩工具类
 */

public final class PayloadEncoder {

    // Decodes a hex-encoded string with a rolling XOR key.
    private static String decode(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index << 1;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // key mixes the seed with 6. The first byte is XORed with 0x34, and each later byte
            // with the previous decoded byte and key. Failures print a stack trace and return an
            // empty string.
            byte key = (byte) (seed ^ 6);
            byte value = (byte) (bytes[0] ^ 0x34);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                value = (byte) (value ^ bytes[index] ^ key);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String encode(final JSONObject origin, final int targetSize) {
        int estimateSize = (origin.toString().length() << 2) / 3;
        if (estimateSize >= targetSize) {
            String arrayString = origin.optString(decode("", 120));
            if (TextUtils.isEmpty(arrayString)) {
                return origin.toString();
            }
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(arrayString);
            } catch (JSONException e) {
                return origin.toString();
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                if (item != null) {
                    item.remove(decode("", 58));
                }
            }
            try {
                origin.put(decode("", 114), jsonArray);
            } catch (JSONException ignored) {
            }
            // The first check uses >= but this one uses >, so an estimate exactly equal to the
            // target keeps this key.
            if ((origin.toString().length() << 2) / 3 > targetSize) {
                origin.remove(decode("", 126));
            }
        }
        return origin.toString();
    }
}
