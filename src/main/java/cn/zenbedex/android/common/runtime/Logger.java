/*
 * Writes the SDK's Android log lines under tags from its own decoder and ties error codes to
 * reports. log sends a code's name and message to the warning log and passes its number and
 * message to ErrorReporter, while mark only logs the name at info level. wrap builds the error
 * JSON used when a result cannot be produced.
 */
package cn.zenbedex.android.common.runtime;

import android.util.Log;

import cn.zenbedex.android.shell.common.ErrorReporter;

import org.json.JSONObject;

import java.util.Locale;

public final class Logger {

    static {
        decodeString("", 35);
    }

    public static void init() {
    }

    // Decodes a string stored as character pairs, each byte chained by XOR with the previous one.
    private static String decodeString(String value, int key) {
        try {
            int half = value.length() / 2;
            String alphabet = "";
            char[] chars = value.toCharArray();
            byte[] bytes = new byte[half];
            for (int i = 0; i < half; i++)
                bytes[i] = (byte) ((alphabet.indexOf(chars[i << 1]) << 4) | alphabet.indexOf(chars[(i << 1) + 1]));

            // For key 35 the chain mask is 105 ^ 35 = 74.
            int key1 = 105 ^ key;
            bytes[0] = (byte) (bytes[0] ^ 69);
            for (int k = 1; k < half; k++)
                bytes[k] = (byte) (bytes[k] ^ bytes[k - 1] ^ key1);

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static void error(String log) {
        Log.e(decodeString("", 87), log);
    }

    public static void warn(String log, Object... args) {
        Locale locale = Locale.US;
        // The decoded pattern is filled with the current thread's name first, then the caller's
        // text is appended.
        String value = decodeString("", 41);
        String temp = String.format(locale, value, Thread.currentThread().getName()) + log;
        // The joined text is formatted a second time with the caller's args, so a literal percent
        // sign in log must be written as %%.
        String message = String.format(locale, temp, args);
        Log.w(decodeString("", 88), message);
    }

    public static void info(String log) {
        Log.i(decodeString("", 82), log);
    }

    // Error codes the SDK reports through ErrorReporter
    public enum Code {
        /**
         * Codes 100 to 102 mark progress; every other constant lies in 400 to 412 and marks a
         * failure.
         */
        INIT_FAILED(400), INIT_START(100), NOT_INITIALIZED(401), INIT_TIMEOUT(402), INIT_TIMEOUT_LONG(403),
        SHELL_CHECK_FAILED(404), APP_CHECK_FAILED(405), CONFIG_SYNC(101), COLLECTION_SKIPPED(102),
        NEED_UPDATE(406), BLOCKED(407), DISABLED(408), RETRY(409), UNEXPECTED_RESPONSE(410), CIPHER_FAILED(411), PAYLOAD_FAILED(412);

        public final int code;

        Code(int code) {
            this.code = code;
        }
    }

    // The reason a failed check hands to ErrorCodeParser: "code:name"
    public enum ShellSignature {
        DEFAULT;

        public String value() {
            // Yields "404:SHELL_CHECK_FAILED"; AppSignature builds "405:APP_CHECK_FAILED" the same
            // way.
            return Code.SHELL_CHECK_FAILED.code + ":" + Code.SHELL_CHECK_FAILED.name();
        }
    }

    public enum AppSignature {
        DEFAULT;

        public String value() {
            return Code.APP_CHECK_FAILED.code + ":" + Code.APP_CHECK_FAILED.name();
        }
    }

    public static void log(Code code, String message) {
        // warn is called with no args, yet the message still passes through String.format.
        warn(code.name() + " " + message);
        ErrorReporter.reportCode(code.code, message);
    }

    public static void mark(Code code) {
        info(code.name());
    }

    // The error JSON a token getter hands out in place of a token it could not build
    public static JSONObject wrap(Throwable error) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", Code.PAYLOAD_FAILED.code);
            // String.valueOf turns a null error into the text "null" rather than throwing.
            json.put("msg", String.valueOf(error));
        } catch (Exception ignored) {
        }
        // A JSONException from put is swallowed, so the caller always gets an object, though it
        // may lack msg.
        return json;
    }
}
