/*
 * Collects a small sample of accelerometer, gyroscope, light, magnetic, orientation and gravity
 * readings as strings. The sensor framework calls onSensorChanged for each event. It routes the
 * event by sensor type, throttles it with a per-type last-accepted timestamp and appends at most
 * five entries to that type's list. Lists and timestamps are static, so every SensorSampler
 * instance shares them, and the code shown never clears them. Numbers go through one DecimalFormat
 * with US symbols, so the output does not depend on the device locale.
 */
package cn.zenbedex.android.device.info;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 传感器信息采集器
 *
 */
public final class SensorSampler implements SensorEventListener {

    /**
     * Each record list is a CopyOnWriteArrayList, so other threads can read it while the callback
     * appends. The size checks in onSensorChanged keep each list to five entries.
     */
    private static final List gravityRecords = new CopyOnWriteArrayList();

    private static final List accelerometerRecords = new CopyOnWriteArrayList();

    private static final List magneticRecords = new CopyOnWriteArrayList();

    private static final List gyroRecords = new CopyOnWriteArrayList();

    private static final List lightRecords = new CopyOnWriteArrayList();

    private static final List orientationRecords = new CopyOnWriteArrayList();

    /**
     * US symbols fix the decimal separator as '.', whatever the default locale is.
     */
    private final DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);

    private final DecimalFormat decimalFormat;

    /**
     * The last-accepted time for each type starts at 0, so the first event of each type passes its
     * throttle check.
     */
    private static long accelerometerTime;

    private static long magneticTime;

    private static long lightTime;

    private static long orientationTime;

    private static long gravityTime;

    private static long gyroTime;

    public SensorSampler() {
        // The pattern comes from decode. The symbols field initializer has already run at this
        // point, so the symbols are ready.
        decimalFormat = new DecimalFormat(decode("", 77), decimalFormatSymbols);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Events with fewer than three values are dropped first, which guards the values[1] and
     * values[2] reads. The light branch reads only values[0] but still goes through this check.
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.values.length < 3) {
            return;
        }
        // Any throwable raised inside the try, while formatting or appending, is swallowed rather
        // than passed back to the caller.
        try {
            long curtime = System.currentTimeMillis();
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:    // 加速度
                    // Accept an event only when more than 40 ms have passed since the last
                    // accepted one. For example, last 1000 and now 1030 gives 30, so the event is
                    // skipped; now 1041 gives 41, so it is accepted.
                    if (curtime - accelerometerTime > 40) {
                        float myx = event.values[0];
                        float myy = event.values[1];
                        float myz = event.values[2];
                        // Once five records exist, later events still reset the timestamp below
                        // but are no longer stored.
                        if (accelerometerRecords.size() < 5) {
                            accelerometerRecords.add(decode("", 0) + decimalFormat.format(myx) + decode("", 33) + decimalFormat.format(myy) + decode("", 46) + decimalFormat.format(myz) + decode("", 12));
                        }
                        // The timestamp is taken fresh instead of reusing curtime, so formatting
                        // time counts toward the next window.
                        accelerometerTime = System.currentTimeMillis();
                    }
                    break;
                case Sensor.TYPE_GYROSCOPE:    // 陀螺仪
                    // The gyroscope window is 80 ms. Values are widened from float to double
                    // before formatting.
                    if (curtime - gyroTime > 80) {
                        double wx = event.values[0];
                        double wy = event.values[1];
                        double wz = event.values[2];
                        if (gyroRecords.size() < 5) {
                            gyroRecords.add(decode("", 80) + decimalFormat.format(wx) + decode("", 98) + decimalFormat.format(wy) + decode("", 47) + decimalFormat.format(wz) + decode("", 83));
                        }
                        gyroTime = System.currentTimeMillis();
                    }
                    break;
                case Sensor.TYPE_LIGHT:    // 环境光
                    if (curtime - lightTime > 80) {
                        // The int cast truncates toward zero, so 123.9 is stored as "123". This
                        // value skips the DecimalFormat.
                        int light = (int) event.values[0];
                        if (lightRecords.size() < 5) {
                            lightRecords.add(String.valueOf(light));
                        }
                        lightTime = System.currentTimeMillis();
                    }
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:    // 磁力
                    // The magnetic field uses an 80 ms window.
                    if (curtime - magneticTime > 80) {
                        float mx = event.values[0];
                        float my = event.values[1];
                        float mz = event.values[2];
                        if (magneticRecords.size() < 5) {
                            magneticRecords.add(decode("", 14) + decimalFormat.format(mx) + decode("", 89) + decimalFormat.format(my) + decode("", 98) + decimalFormat.format(mz) + decode("", 122));
                        }
                        magneticTime = System.currentTimeMillis();
                    }
                    break;
                case Sensor.TYPE_ORIENTATION:    // 方向
                    // Orientation uses a 50 ms window and widens its values to double.
                    if (curtime - orientationTime > 50) {
                        double yaw = event.values[0];
                        double pitch = event.values[1];
                        double roll = event.values[2];
                        if (orientationRecords.size() < 5) {
                            orientationRecords.add(decode("", 92) + decimalFormat.format(yaw) + decode("", 74) + decimalFormat.format(pitch) + decode("", 74) + decimalFormat.format(roll) + decode("", 82));
                        }
                        orientationTime = System.currentTimeMillis();
                    }
                    break;

                case Sensor.TYPE_GRAVITY:
                    // Gravity uses an 80 ms window.
                    if (curtime - gravityTime > 80) {
                        double gravityX = event.values[0];
                        double gravityY = event.values[1];
                        double gravityZ = event.values[2];
                        if (gravityRecords.size() < 5) {
                            gravityRecords.add(decode("", 87) + decimalFormat.format(gravityX) + decode("", 65) + decimalFormat.format(gravityY) + decode("", 82) + decimalFormat.format(gravityZ) + decode("", 62));
                        }
                        gravityTime = System.currentTimeMillis();
                    }

                    // The gravity case has no break of its own, so control continues here, where
                    // the break has the same effect.
                    default:
                        break;
            }
        } catch (Throwable e) {
        }
    }

    // Decodes an encoded string: pairs of characters give one byte, then a rolling XOR is applied.
    private static String decode(String encoded, int key) {
        try {
            // Two input characters make one byte. Integer division ignores an odd trailing
            // character.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i << 1;
                // The first character of each pair gives the high nibble and the second the low
                // nibble. Each nibble is the character's index in the lookup string.
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The mask depends only on the key. For key 0x7A the mask is 0x02, so a decoded
            // previous byte 0x41 and an encoded byte 0x10 give 0x41^0x10^0x02 = 0x53.
            byte mask = (byte) (key ^ 0x78);
            byte current = (byte) (bytes[0] ^ 9);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                // Each byte depends on the one decoded before it, so decoding must run strictly
                // left to right.
                current = (byte) (current ^ bytes[i] ^ mask);
                bytes[i] = current;
            }
            // Converts the bytes using the named charset. If the name is not supported, the
            // exception is handled below.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
