/*
 * Symmetric encryption helpers over javax.crypto that use the given key bytes directly as a
 * SecretKeySpec. The algorithm, transformation and charset names are all produced at run time by
 * decodeLiteral. encryptBytes returns the ciphertext as hex text bytes via
 * ValueSource.SimInfo.toHex, and decryptBytes expects that same hex form, converting it back with
 * hexToBytes. decryptAes takes Base64 text instead. encryptBytes turns any failure into null,
 * while both decrypt methods return null only for missing input and let cipher errors propagate.
 */
package cn.zenbedex.android.risk.crypto;

import android.text.TextUtils;
import android.util.Base64;

import cn.zenbedex.android.device.info.ValueSource;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加解密
 */
public final class AesCipher {
    static {
        decodeLiteral("", 77);
        decodeLiteral("", 59);
    }

    public static String decryptAes(String data, String key) throws Exception {
        // Null or empty data or key gives null before any Base64 or cipher work.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(key)) {
            return null;
        }

        byte[] enc = Base64.decode(data, Base64.DEFAULT);
        byte[] keyByte = key.getBytes(decodeLiteral("", 12));

        if (enc == null || keyByte == null) {
            return null;
        }

        SecretKeySpec keySpec = new SecretKeySpec(keyByte, decodeLiteral("", 14));
        Cipher cipher = Cipher.getInstance(decodeLiteral("", 114));
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        byte[] rs = cipher.doFinal(enc);
        return new String(rs, decodeLiteral("", 122));
    }

    public static byte[] encryptBytes(byte[] src, byte[] key) {
        if (src == null || key == null) {
            return null;
        }

        try {
            SecretKeySpec spec = new SecretKeySpec(key, decodeLiteral("", 89));
            Cipher cipher = Cipher.getInstance(decodeLiteral("", 58));
            cipher.init(Cipher.ENCRYPT_MODE, spec);
            String hexResult = ValueSource.SimInfo.toHex(cipher.doFinal(src));
            return hexResult.getBytes(decodeLiteral("", 31));
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] decryptBytes(byte[] src, byte[] key) throws Exception {
        if (src == null || key == null) {
            return null;
        }

        SecretKeySpec spec = new SecretKeySpec(key, decodeLiteral("", 86));
        Cipher cipher = Cipher.getInstance(decodeLiteral("", 124));
        cipher.init(Cipher.DECRYPT_MODE, spec);
        String st = new String(src, decodeLiteral("", 36));
        return cipher.doFinal(ValueSource.SimInfo.hexToBytes(st));
    }

    /**
     * Maps each pair of characters to one byte through their positions in a lookup string. It then
     * undoes a chained XOR: the first byte is XORed with 0x0a, and each later byte with the byte
     * before it, already decoded, and with r. For rk 77, r is 0x52 ^ 0x4D = 0x1F. Any exception is
     * printed and yields an empty string.
     */
    private static String decodeLiteral(String in, int rk) {
        try {
            String key = "";
            byte[] buf = (new byte[in.length() / 2]);
            char[] chars = in.toCharArray();
            for (int i = 0; i < buf.length; i++) {
                int l = i << 1;
                buf[i] = (byte) ((key.indexOf(chars[l]) << 4) | key.indexOf(chars[l + 1]));
            }
            byte r = (byte) (0x52 ^ rk);
            buf[0] = (byte) (buf[0] ^ 0xa);
            for (int i = 1; i < buf.length; i++) {
                buf[i] = (byte) (buf[i] ^ buf[i - 1] ^ r);
            }
            return new String(buf, key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
