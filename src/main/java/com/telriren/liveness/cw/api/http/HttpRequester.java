/*
 * Sends a JSON body over an HttpURLConnection and returns the outcome as text instead of throwing.
 * post turns the URL and body into bytes and passes them to doPost, which writes the body, reads
 * the reply and packs the status code and reply text into a JSONObject. I/O and JSON failures
 * inside doPost become status 500 plus the exception message. Anything else that escapes is caught
 * in post and returned as an object holding the throwable's text. The dec overloads rebuild the
 * header, method, charset and field-name strings on each call.
 */
package com.telriren.liveness.cw.api.http;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequester {

    /**
     * Catches every Throwable, such as a malformed URL or an unknown charset name, so the pool
     * thread that calls this always receives a string.
     */
    public static String post(String url, String json, int timeout) {

        String response = null;
        try {
            URL urlObj = new URL(url);
            byte[] data = json.getBytes(dec("", 49));
            response = doPost(urlObj, data, timeout);
        } catch (Throwable e) {
            JSONObject result = new JSONObject();
            try {
                result.put(dec(""), e.toString());
                response = result.toString();
            } catch (Throwable t) {
                t.printStackTrace();
                response = dec("", 29);
            }
        }

        return response;
    }

    private static String doPost(URL url, byte[] data, int timeout) {
        JSONObject result = new JSONObject();

        InputStream responseStream = null;
        BufferedReader bufferedReader = null;
        InputStreamReader isr = null;
        OutputStream out = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            HttpURLConnection uc = (HttpURLConnection) url.openConnection();
            // The same millisecond value bounds the connect and each individual read, so a slowly
            // trickling reply can take longer than timeout in total.
            uc.setConnectTimeout(timeout);
            uc.setReadTimeout(timeout);
            uc.setDoOutput(true);
            uc.addRequestProperty(dec("", 0x5f), dec(""));
            uc.setRequestMethod(dec(""));
            // Header and method are set before this line because getOutputStream connects, after
            // which HttpURLConnection rejects such changes.
            out = uc.getOutputStream();
            out.write(data);
            out.flush();

            int responseCode = uc.getResponseCode();

            result.put(dec("", 78), responseCode);

            // Only 200 uses the normal stream; any other code, including another 2xx, goes through
            // getErrorStream.
            if (responseCode == 200) {
                responseStream = uc.getInputStream();
            } else {
                responseStream = uc.getErrorStream();
                // An error answer with no body has no error stream; its body is read as empty.
                if (responseStream == null) {
                    responseStream = new ByteArrayInputStream(new byte[0]);
                }
            }
            isr = new InputStreamReader(responseStream, dec("", 35));
            bufferedReader = new BufferedReader(isr);
            String temp;

            // readLine drops line endings and nothing is put back, so a reply of "a", a newline
            // and "b" is stored as "ab".
            while ((temp = bufferedReader.readLine()) != null) {
                stringBuilder.append(temp);
            }

            result.put(dec("", 29), stringBuilder.toString());

            // This line is reached only when no exception occurred; the finally block closes the
            // streams in both cases.
            uc.disconnect();

        } catch (IOException | JSONException e) {
            try {
                result.put(dec(""), 500);
                result.put(dec("", 100), e.getMessage());
            } catch (JSONException ee) {
                ee.printStackTrace();
            }
            e.printStackTrace();
        } finally {
            closeQuietly(out);
            closeStreamQuietly(responseStream);
            closeQuietly(bufferedReader);
            closeQuietly(isr);
        }

        return result.toString();
    }

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
            }
        }

    }

    public static void closeStreamQuietly(InputStream c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
            }
        }

    }

    /**
     * Reads the string two characters per byte, using each character's position in an alphabet as
     * a nibble. It XORs the first byte with a fixed constant and each later byte with the previous
     * still-encoded byte and with k ^ 0x0b; k = 49 gives a key of 58. An odd last character is
     * ignored, and an exception returns null.
     */
    private static String dec(String code, int k) {
        try {
            int size = code.length() / 2;
            char[] charArray = code.toCharArray();

            byte[] decode = new byte[size];

            for (int i = 0; i < size; i++) {
                int c1 = (int) ("".indexOf(charArray[i * 2]) << 4);
                int c2 = "".indexOf(charArray[i * 2 + 1]);
                decode[i] = (byte) (c1 | c2);
            }

            // 跟位置有关的解密
            byte key = (byte) (k ^ 0x0b);
            decode[0] = (byte) (decode[0] ^ 0x31);
            byte lastByte = decode[0];
            for (int i = 1; i < decode.length; i++) {
                byte current = decode[i];
                decode[i] = (byte) (current ^ lastByte ^ key);
                lastByte = current;
            }

            String keyString2 = new String(decode, "");

            return keyString2;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Base64-decodes code and XORs each byte with the key bytes, repeating them from the start;
     * any exception is swallowed and null returned.
     */
    private static String dec(String code) {
        try {
            byte[] decode = Base64.decode(code, Base64.DEFAULT);

            int len = decode.length;
            String key = "";
            byte[] kbytes = key.getBytes();
            int klen = kbytes.length;

            for (int i = 0; i < len; i++) {
                decode[i] = (byte) (decode[i] ^ kbytes[i % klen]);
            }

            String keyString2 = new String(decode, "");

            return keyString2;
        } catch (Exception e) {
        }
        return null;
    }

}
