/*
 * Builds one string that identifies a reflected method by its declaring class, its name and its
 * generic parameter types, so overloads of the same name produce different strings. decryptString
 * supplies the separators and brackets placed between those parts.
 */
package cn.zenbedex.android.collector.io;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public final class MethodSignatures {

    public static String toSignature(final Method method) {
        StringBuilder rawSignature = new StringBuilder();
        Type[] methodGenericParamTypes = method.getGenericParameterTypes();
        rawSignature.append(method.getDeclaringClass().getName());
        rawSignature.append(decryptString("", 39));
        rawSignature.append(method.getName());
        rawSignature.append(decryptString("", 36));
        // Each parameter's Type.toString is followed by a separator. For example, foo(int, String)
        // contributes "int" and then "class java.lang.String", each followed by that separator.
        for (Type paramType : methodGenericParamTypes) {
            rawSignature.append(paramType.toString());
            rawSignature.append(decryptString("", 102));
        }
        // Only the final character is removed, so the separator after the last parameter vanishes
        // completely only if it is one character long. A method with no parameters is not trimmed
        // at all.
        if (methodGenericParamTypes.length > 0 && rawSignature.toString().length() > 0) {
            rawSignature.delete(rawSignature.length() - 1, rawSignature.length());
        }
        rawSignature.append(decryptString("", 118));
        return rawSignature.toString();
    }

    /**
     * Uses the same pair-to-byte and XOR-chain decoding as the other helpers, with its own masks.
     * Any exception prints the stack trace and yields an empty string.
     */
    private static String decryptString(String strEncrypted, int k) {
        try {
            byte[] buffer = new byte[strEncrypted.length() / 2];
            char[] chars = strEncrypted.toCharArray();
            for (int i = 0; i < buffer.length; i++) {
                int num = i << 1;
                buffer[i] = (byte) (("".indexOf(chars[num]) << 4) | "".indexOf(chars[num + 1]));
            }
            byte b = (byte) (k ^ 0x41);
            int i = 0;
            buffer[0] = (byte) (buffer[0] ^ 0x2e);
            i = 1;
            while (i < buffer.length) {
                byte b2 = (byte) (buffer[i] ^ buffer[i - 1]);
                b2 = (byte) (b2 ^ b);
                buffer[i] = b2;
                i++;
            }
            return new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
