/*
 * Turns stored encoded text into plain strings at runtime, both for static fields holding server
 * addresses, request paths and labels, and for messages looked up by numeric code. Two private
 * decoders do the work: one reads Base64 and applies a repeating-key XOR, the other reads hex
 * pairs and applies a chained XOR built from a numeric key. The static fields are filled once, in
 * declaration order, when the class loads. Messages are decoded again on every lookup, and nothing
 * is cached. Either decoder returns null on any exception, so fields and messages may be null.
 */
package com.telriren.liveness.cw.api.endpoints;

import android.util.Base64;

/**
 * 字符串解码器 - 运行时解码工具
 */
public class StringDecoder {
    
    /**
     * The final fields here are fixed after class load. The non-final ones below are public and
     * can be reassigned at runtime by other code.
     */
    public static final String primaryValue = decodeBase64("");
    public static final String idnaServer = decodeHexXor("",32);
    public static final String fallback = decodeBase64("");
    public static final String testServer = decodeBase64("");
    /**
     * This works only because fallback is declared, and so initialized, above this line. Moving it
     * below would make serverUrl copy a not-yet-set value.
     */
    public static String serverUrl = fallback;
    public static String label = decodeBase64("");
    public static String startPathForPartner = decodeBase64("");
    public static String startPathForToken = decodeHexXor("",64);
    public static String livenessPathForPartner = decodeHexXor("",64);
    public static String livenessPathForToken = decodeBase64("");
    public static String trackPathForHost = decodeBase64("");
    public static String trackPathForSsdp = decodeBase64("");
    public static final String hostName = decodeBase64("");
    public static String requestPrefix = decodeBase64("");
    public static String placeholder = decodeBase64("");
    
    /**
     * Decodes Base64 to bytes, XORs them with the key, then builds a String using the named
     * charset. Any exception, such as malformed Base64 or an unknown charset name, is swallowed
     * and gives null.
     */
    private static String decodeBase64(String encoded) {
        try {
            // 解码Base64
            byte[] data = Base64.decode(encoded, Base64.DEFAULT);
            String key = "";
            // 使用密钥XOR解密
            byte[] keyBytes = key.getBytes();
            // The key repeats through modulo. With a 3-byte key, data byte 4 is XORed with key
            // byte 1, because 4 % 3 = 1.
            for (int i = 0; i < data.length; i++) {
                data[i] ^= keyBytes[i % keyBytes.length];
            }
            return new String(data, "");
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * 按代码文本获取对应消息，无法解析时按 -1 处理
     */
    public static String lookupByText(String code) {
        int value = -1;
        try {
            value = Integer.parseInt(code);
        } catch (Throwable tr) {}
        return getMessage(value);
    }
    
    /**
     * Each known code decodes its own message. An unknown code returns a default prefix with the
     * decimal code appended, so 999 gives prefix plus "999". If the prefix decodes to null, Java
     * concatenation yields "null999".
     */
    public static String getMessage(int code) {
        switch (code) {
            case 50006:
                return decodeHexXor("",110);
            case 50004:
                return decodeHexXor("",97);
            case 618:
                return decodeHexXor("",35);
            case 61068:
                return decodeBase64("");
            case 61067:
                return decodeBase64("");
            case 705:
                return decodeBase64("");
            case 708:
                return decodeBase64("");
            case 711:
                return decodeHexXor("",21);
            case 707:
                return decodeHexXor("",68);
            case 735:
                return decodeBase64("");
            case 706:
                return decodeHexXor("",110);
            case 701:
                return decodeBase64("");
            case 745:
                return decodeHexXor("",46);
            case 700:
                return decodeHexXor("",35);
            case 722:
                return decodeHexXor("",31);
            case 740:
                return decodeHexXor("",31);
            case 742:
                return decodeHexXor("",44);
            case 737:
                return decodeBase64("");
            case 736:
                return decodeHexXor("",42);
            case 749:
                return decodeHexXor("",98);
            case 744:
                return decodeBase64("");
            case 739:
                return decodeBase64("");
            case 743:
                return decodeHexXor("",95);
            case 738:
                return decodeBase64("");
            case 746:
                return decodeBase64("");
            case 750:
                return decodeBase64("");
            case 748:
                return decodeBase64("");
            case 716:
                return decodeBase64("");
            case 720:
                return decodeBase64("");
            case 710:
                return decodeHexXor("",92);
            case 715:
                return decodeBase64("");
            case 751:
                return decodeBase64("");
            case 753:
                return decodeBase64("");
            case 721:
                return decodeHexXor("",24);
            case 719:
                return decodeBase64("");
            case 717:
                return decodeHexXor("",97);
            case 714:
                return decodeBase64("");
            case 752:
                return decodeBase64("");
            case 702:
                return decodeHexXor("",70);
            case 703:
                return decodeBase64("");
            case 709:
                return decodeBase64("");
            case 718:
                return decodeBase64("");
            case 741:
                return decodeBase64("");
            case 713:
                return decodeBase64("");
            case 712:
                return decodeBase64("");
            default:
                return decodeBase64("") + code;
        }
    }
    
    /**
     * 十六进制解码后按前一字节做链式XOR解密
     */
    private static String decodeHexXor(String hex, int key) {
        try {
            // Two hex characters make one byte. A trailing odd character is dropped by the integer
            // division, so 7 characters give 3 bytes.
            int data = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] bytes = new byte[data];
            for (int i = 0; i < data; i++) {
                // The digit value is the character's position in the alphabet string. The high
                // digit is shifted into the upper four bits.
                int high = "".indexOf(hexChars[i * 2]) << 4;
                int low = "".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }
            
            // XOR解密
            byte keyByte = (byte) (key ^ 0x0B);
            // The first byte uses only 0x5A. From then on, prev holds the previous input byte, not
            // the decoded one, so each output byte depends on input bytes i and i-1 alone.
            byte prev = (byte) (bytes[0] ^ 0x5A);
            bytes[0] = prev;
            for (int i = 1; i < data; i++) {
                byte original = bytes[i];
                bytes[i] = (byte) (original ^ prev ^ keyByte);
                prev = original;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Unlike decodeBase64, this decoder prints the stack trace before returning null.
            e.printStackTrace();
            return null;
        }
    }
}
