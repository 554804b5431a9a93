/*
 * Base for InfoSource implementations that keeps the context and callback and collects report
 * lines. addLine and addError append lines, getReport joins them, and notifyReady hands the
 * collector to the callback when one is set. getVersion returns null unless a subclass overrides
 * it.
 */
package cn.zenbedex.android.ipc.client;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 采集器基类，记录报告内容
 *
 */

public abstract class ReportCollector implements InfoSource {
    protected Context context;
    protected ResultCallback callback;

    static {
        // Runs the decoder once when the class loads and discards the result.
        decode("", 113);
    }

    private List lines = new ArrayList();

    @Override
    public String getVersion() {
        return null;
    }

    @Override
    public final String getReport() {
        // Each line is followed by a newline, so the lines "a" and "b" give "a\nb\n"; with no
        // lines the result is null, not an empty string.
        StringBuilder builder = new StringBuilder();
        Iterator iterator = lines.iterator();
        while (iterator.hasNext()) {
            builder.append((String) iterator.next()).append('\n');
        }
        String s = builder.toString();
        return TextUtils.isEmpty(s) ? null : s;
    }

    // 解码十六进制编码并按字节异或加密的字符串
    private static String decode(String s, int key) {
        try {
            // Same scheme as the decoder in SystemInfo, but with different constants for the key
            // mask and for the first byte.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i << 1;
                int high = "".indexOf(chars[index]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[index + 1]) | high);
            }
            byte mask = (byte) (key ^ 0xd);
            byte last = (byte) (bytes[0] ^ 0x33);
            bytes[0] = last;
            for (int i = 1; i < length; i++) {
                last = (byte) (last ^ bytes[i] ^ mask);
                bytes[i] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final void addError(Exception e) {
        // The stored line is a decoded prefix followed by the exception's string form.
        lines.add(decode("", 96) + e);
    }

    public final void addLine(String s) {
        lines.add(s);
    }

    public static void notifyReady(ReportCollector collector) {
        if (collector.callback != null) {
            collector.callback.onResult(collector);
        }
    }


    public ReportCollector(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

}
