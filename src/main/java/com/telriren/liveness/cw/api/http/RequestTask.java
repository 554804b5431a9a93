/*
 * Runs one queued request on a pool thread: it calls HttpRequester.post synchronously, parses the
 * JSON text it returns, and reports to the callback according to the status field. Callbacks
 * therefore run on the worker thread, not on the thread that queued the request.
 */
package com.telriren.liveness.cw.api.http;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

class RequestTask implements Runnable {

    private final ResultCallback callback;
    private final String body;
    private final String url;
    private final int timeout;

    public RequestTask(String url, String body, ResultCallback  callback, int timeout) {
        this.callback = callback;
        this.body = body;
        this.url = url;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        // The request is sent even when callback is null; its result is then discarded.
        String result = HttpRequester.post(url, body, timeout);
        if (callback != null) {
            JSONObject object = null;
            try {
                object = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only a status of exactly 200 reaches onSuccess with the body field; every other
            // status goes to onError with a separate field.
            if (object.optInt(dec("")) == 200) {
                callback.onSuccess(object.optString(dec("", 9)));
            } else {
                callback.onError(object.optString(dec("")));
            }

        }
    }

    /**
     * Base64-decodes code and XORs it byte by byte with the repeating six-byte key, so byte 7 uses
     * key byte 7 % 6 = 1; errors give null.
     */
    private   static String dec(  String code) {
        try {
            byte[] decode = Base64.decode(code, Base64.DEFAULT);

            int size = decode.length;
            String key = "LxOVIP";
            byte[] keys = key.getBytes();
            int size2 = keys.length;

            for (int i = 0; i < size; i++) {
                decode[i] = (byte) (decode[i] ^ keys[i % size2]);
            }

            String keyString2 = new String(decode, "utf-8");

            return keyString2;
        } catch (Exception e) { }

        return null;
    }

    /**
     * Chained XOR decoder with key k ^ 48; k = 9 gives 57.
     */
    private  static String dec(String code, int k) {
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
            byte key = (byte) (k ^ 48);
            decode[0] = (byte) (decode[0] ^ 0x6b);
            byte lastByte = decode[0];
            for (int i = 1; i < decode.length; i++) {
                byte current = decode[i];
                decode[i] = (byte) (current ^ lastByte ^ key);
                lastByte = current;
            }

            String keyString2 = new String(decode, "utf-8");

            return keyString2;
        } catch (Exception e) {
           e.printStackTrace();
        }

        return null;
    }
}
