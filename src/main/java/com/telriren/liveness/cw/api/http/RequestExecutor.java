/*
 * Holds one shared thread pool that runs every queued request off the caller's thread.
 * ensureExecutor creates it once under the class lock. post wraps the arguments in a RequestTask
 * and submits it, or silently drops it if the pool was never created.
 */
package com.telriren.liveness.cw.api.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RequestExecutor {

    private static ExecutorService executor;
    private static final String threadName = dec("", 3);

    public static String getThreadName() {
        return threadName;
    }

    public static synchronized void ensureExecutor() {
        if (executor == null) {
            // With an unbounded queue the pool never grows past its 3 core threads, because
            // ThreadPoolExecutor starts extra threads only when the queue refuses a task.
            executor = new ThreadPoolExecutor(3, 10, 8L, TimeUnit.SECONDS, new LinkedBlockingDeque(), new NamedThreadFactory());
        }
    }

    public static void post(String url, String body, int timeout, ResultCallback callback) {
        if (executor == null) {
            return;
        }
        RequestTask task = new RequestTask(url, body, callback, timeout);
        executor.submit(task);
    }

    /**
     * Chained XOR decoder with key k ^ 94; the thread name uses k = 3, giving key 93.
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
            byte key = (byte) (k ^ 94);
            decode[0] = (byte) (decode[0] ^ 0x42);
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
