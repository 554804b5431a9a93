/*
 * Saves a configuration object taken from a server response into preferences, and turns a stored
 * Base64 JSON value into an SdkContext. storeConfig reads a nested object, needs two non-empty
 * fields and decrypts one with AesCipher; only when that yields text does it save the plain field
 * and the Base64 form of the decrypted text. parseConfig reads a stored value, Base64-decodes it,
 * parses JSON and gathers three string arrays. Every preference key goes through buildKey, so
 * reads and writes agree only while KeyConfig's key material stays the same. Callers reach it
 * through a lazily created singleton.
 */
package cn.zenbedex.android.collector.io;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import cn.zenbedex.android.risk.crypto.AesCipher;
import cn.zenbedex.android.device.info.ValueSource;
import cn.zenbedex.android.network.KeyConfig;
import cn.zenbedex.android.common.runtime.PreferenceHelper;
import cn.zenbedex.android.common.runtime.SdkContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigManager {
    static {
        // Each result is discarded; the calls only run the decoder at class load, and
        // decodeKeyedHex catches its own exceptions, so class initialisation does not fail here.
        decodeKeyedHex("", 33);
        decodeKeyedHex("", 6);
        decodeKeyedHex("", 106);
        decodeKeyedHex("", 126);
        decodeKeyedHex("", 88);
        decodeKeyedHex("", 50);
        decodeKeyedHex("", 9);
    }

    /**
     * Declared volatile so that under double-checked locking a thread that sees a non-null
     * instance also sees it fully constructed.
     */
    private static volatile ConfigManager instance;
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    private ConfigManager() { }

    public final SdkContext parseConfig(Context context) {
        try {
            // A missing key yields the empty default, and decodeBase64 turns bad input into an
            // empty string, so both cases end in the null return below.
            String stored = decodeBase64(readStored(context, decodeKeyedHex("", 105), ""));
            if (TextUtils.isEmpty(stored)) {
                return null;
            }
            JSONObject json = new JSONObject(stored);
            List<String> firstItems = new CopyOnWriteArrayList<>();
            List<String> secondItems = new CopyOnWriteArrayList<>();
            List<String> thirdItems = new CopyOnWriteArrayList<>();
            // optJSONArray gives null for a missing or non-array key, which leaves that list empty
            // rather than failing.
            JSONArray firstArray = json.optJSONArray(decodeKeyedHex("", 75));
            JSONArray secondArray = json.optJSONArray(decodeKeyedHex("", 17));
            JSONArray thirdArray = json.optJSONArray(decodeKeyedHex("", 12));
            if (firstArray != null) {
                for (int i = 0; i < firstArray.length(); i++) {
                    String item = firstArray.optString(i);
                    // Empty entries are skipped; for example ["a","","b"] becomes two items.
                    if (!TextUtils.isEmpty(item)) {
                        firstItems.add(item);
                    }
                }
            }
            if (secondArray != null) {
                for (int j = 0; j < secondArray.length(); j++) {
                    // Unlike the optString used for the other two arrays, getString throws when it
                    // cannot produce a string, and the catch below then makes the whole method
                    // return null.
                    String item = secondArray.getString(j);
                    if (!TextUtils.isEmpty(item)) {
                        secondItems.add(item);
                    }
                }
            }
            if (thirdArray != null) {
                for (int k = 0; k < thirdArray.length(); k++) {
                    String item = thirdArray.optString(k);
                    if (!TextUtils.isEmpty(item)) {
                        thirdItems.add(item);
                    }
                }
            }
            return new SdkContext(firstItems, secondItems, thirdItems);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Callers pass bare names; buildKey adds the derived suffix so every read and write uses the
     * same full key.
     */
    private String readStored(Context context, String key, String defaultValue) {
        return PreferenceHelper.getStoredString(context, buildKey(key), defaultValue);
    }

    @NonNull
    public final String getCachedValue(Context context) {
        // Falls back to a decoded default string when nothing is stored, which keeps the NonNull
        // promise.
        return readStored(context, decodeKeyedHex("", 50), decodeKeyedHex("", 111));
    }

    private static String encodeBase64(String value) {
        try {
            // Charset names come from decodeKeyedHex; if a name is not supported, getBytes throws
            // and the method returns an empty string.
            byte[] encoded = Base64.encode(value.getBytes(decodeKeyedHex("", 58)), Base64.DEFAULT);
            return new String(encoded, decodeKeyedHex("", 35));
        } catch (Throwable t) {
            return "";
        }
    }

    @NonNull
    private static String buildKey(String name) {
        // The same KeyConfig prefix and suffix always give the same md5Text digest, so keys stay
        // stable across runs.
        String keyMaterial = KeyConfig.keyPrefix + decodeKeyedHex("", 104) + KeyConfig.keySuffix;
        String suffix = ValueSource.SimInfo.md5Text(keyMaterial);
        return name + decodeKeyedHex("", 43) + suffix;
    }

    private static String decodeBase64(String value) {
        try {
            byte[] decoded = Base64.decode(value, Base64.DEFAULT);
            return new String(decoded, decodeKeyedHex("", 0));
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * Reads two hex characters per byte, XORs the first byte with 0x33, and XORs each later byte
     * with the previously decoded byte and a byte derived from key.
     */
    private static String decodeKeyedHex(String hex, int key) {
        try {
            // 1. 将十六进制转换为字节数组
            int len = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] cipher = new byte[len];

            for (int i = 0; i < len; i++) {
                int high = "".indexOf(hexChars[i * 2]) << 4;
                int low = "".indexOf(hexChars[i * 2 + 1]);
                cipher[i] = (byte)(high | low);
            }

            // 2. 链式异或：每个字节与前一个已解码字节及由key派生的字节异或
            byte[] decrypted = new byte[len];
            // For example, key 33 (0x21) gives 0x21 ^ 0x37 = 0x16.
            byte keyByte = (byte)(key ^ 0x37);
            decrypted[0] = (byte)(cipher[0] ^ 0x33);
            for (int i = 1; i < cipher.length; i++) {
                decrypted[i] = (byte)((cipher[i] ^ decrypted[i - 1] ^ keyByte) );
            }
            // 3. 转为字符串
            String resultStr = new String(decrypted, "");
            return resultStr ;
        } catch (Exception e) {
            // On failure the caller receives an empty string.
            e.printStackTrace();
            return "";
        }
    }


    private void saveValue(Context context, String key, String value) {
        PreferenceHelper.putStoredString(context, buildKey(key), value);
    }

    /**
     * Nothing is written unless both fields are present and decryption yields text, so a bad
     * response leaves the earlier stored values untouched.
     */
    public final void storeConfig(Context context, JSONObject response) {
        try {
            JSONObject configObject = response.optJSONObject(decodeKeyedHex("", 124));
            if (configObject != null) {
                String plainValue = configObject.optString(decodeKeyedHex("", 6));
                String encryptedValue = configObject.optString(decodeKeyedHex("", 22));
                if (!TextUtils.isEmpty(plainValue) && !TextUtils.isEmpty(encryptedValue)) {
                    String decrypted = AesCipher.decryptAes(encryptedValue, decodeKeyedHex("", 59));
                    if (!TextUtils.isEmpty(decrypted)) {
                        saveValue(context, decodeKeyedHex("", 2), plainValue);
                        // The decrypted text is stored as Base64, matching the decodeBase64 step
                        // that parseConfig applies on reading.
                        saveValue(context, decodeKeyedHex("", 88), encodeBase64(decrypted));
                    }
                }
            }
        } catch (Throwable t) {
        }
    }
}
