/*
 * Keeps a sampling rate for each index in stored preferences and rolls against it. storeSample
 * writes the hex time and the rate under a key that decodeText builds from the index.
 * readSampleRate reads that entry back and accepts it only if it parses and is at most one day
 * old. shouldSample draws a number from 0 to 99 against the rate, so an index with no stored entry
 * reads as rate 0 and is never sampled.
 */
package cn.zenbedex.android.collector.io;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.device.info.ValueSource;
import cn.zenbedex.android.common.runtime.PreferenceHelper;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * 采样配置：保存采样率并据此判断是否采样
 */
public final class SamplingConfig {
    static {
        decodeLiteral("", 94);
    }

    /**
     * 保存采样时间与采样率
     *
     * @param context     上下文
     * @param sampleIndex 采样索引
     * @param unixTime    unix时间
     * @param rate        采样率，20表示20%
     */
    public static void storeSample(Context context, String sampleIndex, long unixTime, int rate) {
        // The key must be built from the index exactly as readSampleRate builds it, or a stored
        // rate is never found again.
        PreferenceHelper.putStoredString(
                context,
                decodeText(sampleIndex),
                String.format(
                        Locale.US,
                        decodeLiteral("", 17),
                        Long.toHexString(unixTime),
                        rate
                )
        );
    }

    /**
     * 是否进行采样
     *
     * @param context     上下文
     * @param sampleIndex 采样索引
     * @return true表示命中，需要采样
     */
    public static boolean shouldSample(Context context, String sampleIndex) {
        // Example: a stored rate of 20 hits when the draw is 0 to 19, which is 20 of 100 values. A
        // rate of 0 never hits, and 100 or more always hits.
        int rate = readSampleRate(context, sampleIndex);
        SecureRandom random = new SecureRandom();
        int rand = random.nextInt(100);
        return (rand < rate);
    }

    /**
     * 读取采样率
     *
     * @param context     上下文
     * @param sampleIndex 采样索引
     * @return 采样率，无效或过期时为0
     */
    private static int readSampleRate(Context context, String sampleIndex) {
        String val = PreferenceHelper.getStoredString(context, decodeText(sampleIndex), "");
        if (TextUtils.isEmpty(val)) {
            return 0;
        }

        // 存储格式：十六进制时间戳 + 分隔符 + 采样率
        if (val.contains(decodeLiteral("", 11))) {
            int pos = val.indexOf(decodeLiteral("", 114));
            // The rate text starts two characters after the separator's position; the time is
            // everything before it.
            String rateStr = val.substring(pos + 2);
            String timestampStr = val.substring(0, pos);

            final long timestamp;
            final int rate;
            try {
                // The time is parsed as base 16 to match Long.toHexString in storeSample. A
                // malformed time or rate makes the whole entry count as 0.
                timestamp = Long.parseLong(timestampStr, 16);
                rate = Integer.parseInt(rateStr);
            } catch (Exception e) {
                return 0;
            }

            // 1天(86400000毫秒)之内的采样配置才有效
            if (System.currentTimeMillis() - timestamp > 86400000) {
                return 0;
            }

            return rate;
        }
        return 0;
    }

    private static String decodeText(String str) {
        return decodeLiteral("", 108) + ValueSource.SimInfo.md5Prefix(str);
    }

    /**
     * 字符串解密
     */
    private static String decodeLiteral(String in, int rk) {
        try {
            String key = "";
            // Each pair of input characters becomes one byte from their positions in key. Then the
            // first byte is XORed with 0x3d, and each later byte with the already converted byte
            // before it and a value derived from rk. Any exception is printed and yields "".
            byte[] buf = (new byte[in.length() / 2]);
            char[] chars = in.toCharArray();
            for (int i = 0; i < buf.length; i++) {
                int l = i << 1;
                buf[i] = (byte) ((key.indexOf(chars[l]) << 4) | key.indexOf(chars[l + 1]));
            }
            byte r = (byte) (0x2f ^ rk);
            buf[0] = (byte) (buf[0] ^ 0x3d);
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
