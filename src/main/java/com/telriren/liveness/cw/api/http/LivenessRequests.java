/*
 * Builds the JSON request bodies for the liveness service and queues them on RequestExecutor,
 * whose result reaches the caller only through the ResultCallback. RequestExecutor.ensureExecutor
 * must have been called first; otherwise post drops the request and the callback never fires.
 * setBaseUrl stores the server prefix in a static field of StringDecoder that sendTrackedRequest
 * reads when formatting its address, so it must be set before tracked requests are sent. Field
 * names and a constant value come from the two dec overloads.
 */
package com.telriren.liveness.cw.api.http;

import android.text.TextUtils;
import android.util.Base64;

import com.telriren.liveness.cw.api.TDLiveness;
import com.telriren.liveness.cw.api.endpoints.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活体requests
 */
public class LivenessRequests {
    /**
     * Base64-decodes code and XORs it with the repeating key bytes; a failure returns null without
     * any log.
     */
    private static String dec(String code) {
        try {
            byte[] decode = Base64.decode(code, Base64.DEFAULT);

            int size = decode.length;
            String key = "";
            byte[] keys = key.getBytes();
            int size2 = keys.length;

            for (int i = 0; i < size; i++) {
                decode[i] = (byte) (decode[i] ^ keys[i % size2]);
            }
            String keyString2 = new String(decode, "");

            return keyString2;
        } catch (Exception e) {
        }

        return null;
    }

    public static void setBaseUrl(String url) {
        StringDecoder.serverUrl = url;
    }

    /**
     * 携带SDK版本信息发送请求
     */
    public static void sendRequestWithInfo(String url, String frames, String extra, int timeout, String detectionThreshold,
                                           ResultCallback callback) {
        JSONObject object = new JSONObject();
        try {
            // Each put returns the same object, so the chain fills one body; a JSONException
            // partway through still posts the fields added before it.
            object.put(dec(""), frames)
                    .put(dec(""), TDLiveness.getSDKVersion())
                    .put(dec("", 0x12), detectionThreshold)
                    .put(dec(""), dec(""))
                    .put(dec(""), extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestExecutor.post(url, object.toString(), timeout, callback);
    }

    /**
     * 发送只含token的请求
     */
    public static void sendRequest(String packageName, String url, int timeout, ResultCallback callback) {
        JSONObject object = new JSONObject();
        try {
            object.put(dec(""), packageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestExecutor.post(url, object.toString(), timeout, callback);
    }

    /**
     * 根据ssdp或服务端IP和端口拼接地址并发送请求
     */
    public static void sendTrackedRequest(int step, String sdkVersion, String token,
                                          String version, String ssdp, String ldServerIp, String ldServerPort, int timeout, ResultCallback callback) {
        String baseUrl;
        // A non-empty ssdp takes priority; otherwise both IP and port are required, and with
        // neither the method returns without posting or calling the callback.
        if (!TextUtils.isEmpty(ssdp)) {
            // The prefix and path pattern are joined before formatting, so serverUrl itself must
            // hold no format specifiers such as a bare percent sign.
            baseUrl = String.format(StringDecoder.serverUrl + StringDecoder.trackPathForSsdp, ssdp);
        } else if (!TextUtils.isEmpty(ldServerIp) && !TextUtils.isEmpty(ldServerPort)) {
            baseUrl = String.format(StringDecoder.serverUrl + StringDecoder.trackPathForHost, ldServerIp,
                    ldServerPort);
        } else {
            return;
        }

        JSONObject object = new JSONObject();

        try {
            object.put(dec("", 55), token)
                    .put(dec(""), step)
                    .put(dec("", 34), sdkVersion)
                    .put(dec("", 34), TDLiveness.getSDKVersion())
                    .put(dec(""), dec(""))
                    .put(dec(""), version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestExecutor.post(baseUrl, object.toString(), timeout, callback);
    }

    /**
     * Uses the same chained XOR decoding as the other classes, with key k ^ 0x34 and first-byte
     * constant 0x64; k = 0x12 gives key 0x26.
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
            byte key = (byte) (k ^ 0x34);
            decode[0] = (byte) (decode[0] ^ 0x64);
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
}
