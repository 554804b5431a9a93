/*
 * Wraps the SM4 block cipher from BouncyCastle behind the standard JCA Cipher API, in ECB and CBC
 * modes, each with or without padding. The static block registers the provider when the class
 * loads, so the lookups by the name "BC" can find it. Each private helper builds a new Cipher for
 * its single call and runs doFinal on the whole input, so no cipher state carries over between
 * calls. The public methods work on strings: keys and ciphertexts are hex, plaintexts and IV
 * strings are taken as the raw bytes of the string, and results come back as hex or as a decoded
 * string. It can also generate a random 128-bit key as hex.
 */
package com.telriren.liveness.cw.libproject.sm2;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.encoders.Hex;

public class SM4Util {

    public static final String ALGORITHM_NAME = "SM4";
    public static final String ALGORITHM_NAME_ECB_PADDING = "SM4/ECB/PKCS5Padding";
    public static final String ALGORITHM_NAME_ECB_NOPADDING = "SM4/ECB/NoPadding";
    public static final String ALGORITHM_NAME_CBC_PADDING = "SM4/CBC/PKCS5Padding";
    public static final String ALGORITHM_NAME_CBC_NOPADDING = "SM4/CBC/NoPadding";
    public static final String ALGORITHM_NAME_CBC_7PADDING = "SM4/CBC/PKCS7Padding";
    // 默认密钥大小
    public static final int DEFAULT_KEY_SIZE = 128;



    static {
        // createCipher and generateKey look the provider up by name, which fails unless it is
        // registered; a second addProvider of the same provider name is ignored.
        Security.addProvider(new BouncyCastleProvider());
    }


    /**
     * SM4 takes a 16-byte key; the mode string picks the chaining and padding, and no IV is given,
     * so this is used only for ECB.
     */
    private static Cipher createCipher(int mode, byte[] key, String sm4)
            throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException,
            InvalidKeyException {
        Cipher cipher = Cipher.getInstance(sm4, BouncyCastleProvider.PROVIDER_NAME);
        cipher.init(mode, new SecretKeySpec(key, ALGORITHM_NAME));
        return cipher;
    }

    /**
     * doFinal removes the padding; a wrong key or corrupted data usually ends in
     * BadPaddingException.
     */
    private static byte[] decryptEcbPkcs5(byte[] key, byte[] cipherText)
            throws IllegalBlockSizeException, BadPaddingException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        Cipher cipher = createCipher(Cipher.DECRYPT_MODE, key, ALGORITHM_NAME_ECB_PADDING);
        return cipher.doFinal(cipherText);
    }

    /**
     * With NoPadding the input length must be a multiple of the 16-byte block, or doFinal throws
     * IllegalBlockSizeException.
     */
    private static byte[] encryptEcbNoPadding(byte[] key, byte[] plainText)
            throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, NoSuchPaddingException,
            IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, key, ALGORITHM_NAME_ECB_NOPADDING);
        return cipher.doFinal(plainText);
    }

    /**
     * Padding always adds at least one byte, so the output rounds up to the next 16-byte multiple:
     * 20 bytes gives 32, and 16 bytes also gives 32.
     */
    private static byte[] encryptEcbPkcs5(byte[] key, byte[] plainText) throws InvalidKeyException,
            NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException,
            IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, key,  ALGORITHM_NAME_ECB_PADDING);
        return cipher.doFinal(plainText);
    }

    /**
     * Passes a new provider object instead of the registered name; the IV must be one 16-byte
     * block for CBC.
     */
    private static Cipher createCipherWithIv(int mode, byte[] key, byte[] iv, String sm4)
            throws InvalidKeyException, InvalidAlgorithmParameterException, NoSuchAlgorithmException,
            NoSuchProviderException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(sm4, new BouncyCastleProvider());
        cipher.init(mode, new SecretKeySpec(key, ALGORITHM_NAME), new IvParameterSpec(iv));
        return cipher;
    }

    private static byte[] decryptCbcPkcs5(byte[] key, byte[] iv, byte[] cipherText)
            throws IllegalBlockSizeException, BadPaddingException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException,
            InvalidAlgorithmParameterException {
        Cipher cipher = createCipherWithIv(Cipher.DECRYPT_MODE, key, iv, ALGORITHM_NAME_CBC_PADDING);
        return cipher.doFinal(cipherText);
    }

    /**
     * For a 16-byte block, PKCS7 padding produces the same bytes as the PKCS5 path, so its output
     * can be decrypted by decryptCbcPkcs5.
     */
    private static byte[] encryptCbcPkcs7(byte[] key, byte[] iv, byte[] plainText)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
            NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException,
            InvalidAlgorithmParameterException {
        Cipher cipher = createCipherWithIv(Cipher.ENCRYPT_MODE, key, iv, ALGORITHM_NAME_CBC_7PADDING);
        return cipher.doFinal(plainText);
    }

    private static byte[] encryptCbcNoPadding(byte[] key, byte[] iv, byte[] plainText)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
            NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException,
            InvalidAlgorithmParameterException {
        Cipher cipher = createCipherWithIv(Cipher.ENCRYPT_MODE, key, iv, ALGORITHM_NAME_CBC_NOPADDING);
        return cipher.doFinal(plainText);
    }

    private static byte[] encryptCbcPkcs5(byte[] key, byte[] iv, byte[] plainText)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
            NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException,
            InvalidAlgorithmParameterException {
        Cipher cipher = createCipherWithIv(Cipher.ENCRYPT_MODE, key, iv, ALGORITHM_NAME_CBC_PADDING);
        return cipher.doFinal(plainText);
    }

    /**
     * 128 bits gives a 16-byte key.
     */
    private static byte[] generateDefaultKey() throws NoSuchAlgorithmException, NoSuchProviderException {
        return generateKey(DEFAULT_KEY_SIZE);
    }

    private static byte[] generateKey(int keySize) throws NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenerator kg = KeyGenerator.getInstance(ALGORITHM_NAME, "BC");
        kg.init(keySize, new SecureRandom());
        return kg.generateKey().getEncoded();
    }

    private static byte[] decryptEcbNoPadding(byte[] key, byte[] cipherText)
            throws IllegalBlockSizeException, BadPaddingException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        Cipher cipher = createCipher(Cipher.DECRYPT_MODE, key, ALGORITHM_NAME_ECB_NOPADDING);
        return cipher.doFinal(cipherText);
    }

    private static byte[] decryptCbcNoPadding(byte[] key, byte[] iv, byte[] cipherText)
            throws IllegalBlockSizeException, BadPaddingException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException,
            InvalidAlgorithmParameterException {
        Cipher cipher = createCipherWithIv(Cipher.DECRYPT_MODE, key, iv, ALGORITHM_NAME_CBC_NOPADDING);
        return cipher.doFinal(cipherText);
    }




    /**
     * The IV is the raw bytes of ivStr, so a 16-character ASCII string gives the 16 bytes CBC
     * needs; the plaintext is turned back into text with the platform default charset.
     */
    public static String decryptCbcPaddingHex(String hexKey, String ivStr, String cipherTextHex) throws Exception {
        byte[] decrypted = decryptCbcPkcs5(Hex.decode(hexKey), ivStr.getBytes(), Hex.decode(cipherTextHex));
        return new String(decrypted);
    }

    public static byte[] defaultIv() {
        final int IV_LENGTH = 16;
        byte[] iv = new byte[IV_LENGTH];
        Arrays.fill(iv, (byte)0);
        return iv;
    }

    /**
     * plainTextHex is encoded with getBytes, not hex-decoded, and the IV is the all-zero block
     * from defaultIv.
     */
    public static String encryptCbc7PaddingHex(String hexKey, String plainTextHex) throws Exception {
        byte[] encrypted = encryptCbcPkcs7(Hex.decode(hexKey), defaultIv(), plainTextHex.getBytes());
        return Hex.toHexString(encrypted);
    }

    /**
     * Hex-encoding the bytes of ivStr and decoding them again gives back the same bytes, so the IV
     * matches the one decryptCbcPaddingHex builds from the same ivStr.
     */
    public static String encryptCbcPaddingHex(String hexKey, String ivStr, String plainTextHex) throws Exception {
        String iv = Hex.toHexString(ivStr.getBytes());
        byte[] encrypted = encryptCbcPkcs5(Hex.decode(hexKey), Hex.decode(iv), plainTextHex.getBytes());
        return Hex.toHexString(encrypted);
    }

    /**
     * 16 random bytes give a 32-character hex string, the form the hexKey parameters above expect.
     */
    public static String generateKey_Hex() throws Exception {
        byte[] bytesKey = generateDefaultKey();
        return Hex.toHexString(bytesKey);
    }

    public static void main(String[] args) throws Exception {
    }

}
