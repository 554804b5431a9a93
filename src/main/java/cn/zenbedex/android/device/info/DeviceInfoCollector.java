/*
 * Works out one device id by gathering candidate ids from shared preferences, a hidden file in the
 * app's files directory and, when SdkConfig.compressEnabled is set, the native layer through
 * HelperJNI. The preference and file ids are encrypted with a key from native code, counted, and
 * ordered by MapValueComparator, and the first key becomes the result. If neither is usable,
 * native code generates the id instead. The chosen id is written back on a background ReportTask.
 * The call also fills the static deviceInfo string and errorFlags bit mask, which later getters
 * read, so collectDeviceId must run before getDeviceInfo or getErrorFlags give meaningful values.
 */
package cn.zenbedex.android.device.info;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.zenbedex.android.common.config.SdkConfig;
import cn.zenbedex.android.common.runtime.PreferenceHelper;
import cn.zenbedex.android.risk.crypto.AesCipher;
import cn.zenbedex.android.collector.io.FileUtils;
import cn.zenbedex.android.collector.io.StorageSyncHelper;
import cn.zenbedex.android.collector.io.StringUtils;
import cn.zenbedex.android.common.runtime.Logger;
import cn.zenbedex.android.shell.common.HelperJNI;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Both static fields are shared by every caller and are overwritten by each collectDeviceId call.
 * getDeviceInfo returns null until the first call completes.
 */
public final class DeviceInfoCollector {

    /* 设备信息 */
    private static String deviceInfo = null;
    /* 错误标记，缺失或不一致的设备信息会将其对应的位置1 */
    private static int errorFlags = 0;

    /**
     * 保存设备id的任务类
     */
    public static final class ReportTask implements Runnable {

        private String deviceId;
        private Context context;

        public ReportTask(Context context, String deviceId) {
            this.deviceId = deviceId;
            this.context = context;
        }

        /**
         * 保存deviceId
         */
        @Override
        public final void run() {
            // The steps run in order: preferences, then the hidden file, then native. An exception
            // in one step skips the remaining steps and is swallowed, so a failed write leaves no
            // trace in errorFlags.
            try {
                //保存智能设备id
                DeviceInfoCollector.storeValue(context, DeviceInfoCollector.decrypt(1, this.deviceId));
                //将deviceId存入隐藏文件
                DeviceInfoCollector.saveToFile(context,DeviceInfoCollector.decrypt(2,this.deviceId));
                // This uses the same switch as the native id read in collectDeviceId, so the
                // native side is only updated when it was also consulted.
                if(SdkConfig.compressEnabled) {
                    //交给native层处理
                    DeviceInfoCollector.triggerCheck(context,DeviceInfoCollector.decrypt(3,this.deviceId));
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * 获取device info
     *
     * @return 设备信息
     */
    public static String getDeviceInfo() {
        return deviceInfo;
    }

    static Object getBuildProps() {
        return Build.DISPLAY;
    }

    static Object getContextInfo(Context context) {
        return DeviceInfoUtils.getContextInfo(context);
    }

    static Object getIdServiceInfo(Context context) {
        return ServiceIdFetcher.fetchId(context);
    }

    static Object getLongValueInfo(long value) {
        return String.valueOf(value);
    }

    static Object getProcessInfo(Context context) {
        return DeviceInfoUtils.readActivityInfo(context,
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
    }

    static Object getSettings(Context context) {
        return DeviceInfoUtils.getContextSettingsInfo(context);
    }

    /**
     * 获取错误标记
     *
     * @return 错误标记
     */
    public static int getErrorFlags() {
        return errorFlags;
    }

    /**
     * 获取设备id，它来自于智能设备id、native id、隐藏文件id
     *
     * @param context application环境上下文
     * @return 正确的设备id
     */
    public static String collectDeviceId(Context context) {

        //初始化设备信息的错误标记
        DeviceInfoCollector.errorFlags = 0;

        // Slots hold: 0 unused and set to an empty string, 1 the preference id, 2 the hidden-file
        // id, 3 the native id. The slot index doubles as the error bit position below.
        String[] deviceIdSet = new String[4];

        //从私有目录同步一份隐藏文件
        String smartfile = new File(context.getFilesDir().getAbsolutePath(),
                decodeLiteral("", 25))
                .getAbsolutePath();
        // These sync calls run before any id is read, so whatever copy they put in place is what
        // the reads below see.
        StorageSyncHelper.syncPath(context, smartfile,
                decodeLiteral("", 44));
        StorageSyncHelper.sync(context,
                decodeLiteral("", 59));

        deviceIdSet[0] = "";
        //智能设备id
        String smartid = PreferenceHelper.getStoredString(context,
                StorageSyncHelper.toFileName(decodeLiteral("",
                        52)), "");
        // An empty preference value is turned into null so the missing-id check treats it the same
        // as an absent one.
        deviceIdSet[1] = "".equals(smartid) ? null : smartid;
        //隐藏文件id
        deviceIdSet[2] = readStoredId(context);
        deviceIdSet[3] = (SdkConfig.compressEnabled) ? loadNativeId() : null;

        //检查缺失的id信息
        for (int i = 1; i < 4; ++i) {
            // A missing id at index i sets bit i. For example, a missing hidden-file id (i=2) sets
            // 0x0004, and a missing native id (i=3) sets 0x0008.
            String id = deviceIdSet[i];
            if (id == null || id.length() == 0) {
                DeviceInfoCollector.errorFlags |= 0x0001 << i;
            }
        }

        StringBuilder deviceInfo = new StringBuilder();
        // Only the preference id and file id are encrypted and allowed to vote. Slots 0 and 3 stay
        // null, so the native id never affects which id is chosen.
        String[] realValues = new String[]{null,
                encryptValue(1, deviceIdSet[1]),
                encryptValue(2, deviceIdSet[2]),
                null};
        boolean allEmpty = StringUtils.allEmpty(realValues);
        String deviceId;
        if (allEmpty) {
            //没有可用的id，由native层生成
            deviceId = (String) HelperJNI.uuvvvvuuvuvuvuuuu(2, new Object[]{});
            Thread reportThread = new Thread(new ReportTask(context, deviceId));
            reportThread.setName(decodeLiteral("", 6));
            reportThread.start();
            deviceInfo.append(decodeLiteral("", 64));
        } else {
            // For example, if the preference and file ids encrypt to the same value X, the map
            // holds X→2. If they differ, it holds X→1 and Y→1, and MapValueComparator alone
            // decides which key comes first.
            Map<String, Integer> valueFrequency = new HashMap<>();
            //统计每个id出现的次数
            for (int i = 0; i < 4; ++i) {
                String realValue = realValues[i];
                if (!TextUtils.isEmpty(realValue)
                        && !decodeLiteral("", 117).equals(realValue)) {
                    Integer frequency;
                    //已经包含了这个id，就进行+1
                    if (valueFrequency.containsKey(realValue)) {
                        frequency = valueFrequency.get(realValue) + 1;
                    } else {
                        //不含有就以1来初始化
                        frequency = 1;
                    }
                    valueFrequency.put(realValue, frequency);
                }
            }
            //按出现次数排序
            TreeMap<String, Integer> sortArray = new TreeMap(new MapValueComparator(valueFrequency));
            sortArray.putAll(valueFrequency);
            //取排序后的第一个id
            deviceId = sortArray.firstKey();
            Thread reportThread1 = new Thread(new ReportTask(context, deviceId));
            reportThread1.setName(decodeLiteral("", 114));
            reportThread1.start();
            //开始检查值一致性
            if (realValues[1] != null
                    && !deviceId.equals(realValues[1])) {
                //对应realValues[1] 智能id
                DeviceInfoCollector.errorFlags |= 0x0001 << 9;
            }
            //开始检查值一致性
            if (realValues[2] != null
                    && !deviceId.equals(realValues[2])) {
                //对应realValues[2] 隐藏文件id
                DeviceInfoCollector.errorFlags |= 0x0001 << 10;
            }
            // deviceInfo is built as preference id, separator, file id. A missing side leaves only
            // the separator on that side, so the layout stays fixed.
            if (!TextUtils.isEmpty(realValues[1])) {
                //加入智能id
                deviceInfo.append(realValues[1]);
            }
            //加入分隔符
            deviceInfo.append(decodeLiteral("", 97));
            if (!TextUtils.isEmpty(realValues[2])) {
                //加入隐藏文件id
                deviceInfo.append(realValues[2]);
            }
        }

        // The native id is only encrypted when the native layer was consulted. Otherwise noide
        // stays null and the else-branch below is taken.
        String noide = null;
        if (SdkConfig.compressEnabled) {
            noide = encryptValue(3, deviceIdSet[3]);
        }

        if (!TextUtils.isEmpty(noide)) {
            deviceInfo.append(decodeLiteral("", 50));
            deviceInfo.append(decodeLiteral("", 56));
            deviceInfo.append(noide);
        } else if (deviceInfo.toString().equals(decodeLiteral("", 111))) {
            //只剩分隔符时清空
            deviceInfo.delete(0,deviceInfo.length());
        }

        // This is published without synchronization, so a concurrent reader may see the value from
        // an earlier call.
        DeviceInfoCollector.deviceInfo = deviceInfo.toString();

        // In the voting branch the returned id is the encrypted form, while ReportTask stores the
        // decrypted form.
        return deviceId;
    }

    /**
     * 获取并转换字符串
     *
     * @param transformId  transform id
     * @param encryptValue 输入值
     * @return 获取到的值
     */
    private static String encryptValue(final int transformId, final String encryptValue) {
        // The key comes from native operation 3 on every call. A null key or empty input returns
        // null without setting any error bit, so only a real cipher failure is flagged.
        String key = (String) HelperJNI.uuvvvvuuvuvuvuuuu(3/*get key*/, new Object[]{});
        if (key == null) {
            return null;
        }
        if (TextUtils.isEmpty(encryptValue)) {
            return null;
        }

        try {
            byte[] decryptedBytes = AesCipher.encryptBytes(
                    encryptValue.getBytes(decodeLiteral("", 26)),
                    key.getBytes(decodeLiteral("", 49)));
            return new String(decryptedBytes, decodeLiteral("", 84));
        } catch (Throwable e) {
            Logger.log(Logger.Code.CIPHER_FAILED, e.getMessage());
            //转换失败了，记录错误标记
            DeviceInfoCollector.errorFlags |= 0x0001 << (4 + transformId);
            return null;
        }
    }


    /**
     * This returns null for null input, for a null native key or for any exception during
     * decryption. Unlike encryptValue, it never touches errorFlags.
     */
    private static String decryptBytes(final int transformId, final String encryptValue) {
        if (encryptValue == null) {
            return null;
        }
        String key = (String) HelperJNI.uuvvvvuuvuvuvuuuu(3, new Object[]{});
        if (key == null) {
            return null;
        }

        try {
            byte[] decryptedBytes = AesCipher.decryptBytes(
                    encryptValue.getBytes(decodeLiteral("", 103)),
                    key.getBytes(decodeLiteral("", 68)));
            return new String(decryptedBytes, decodeLiteral("", 97));
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 解密
     *
     * @param tag       标记
     * @param unionText 组合的串
     * @return 明文
     */
    public static String decrypt(final int tag, final String unionText) {
        return DeviceInfoCollector.decryptBytes(tag, unionText);
    }

    /**
     * 交给native层处理
     *
     * @param context  application环境上下文
     * @param deviceId 设备id
     */
    public static void triggerCheck(Context context, String deviceId) {
        DeviceInfoCollector.triggerNativeCheck(deviceId);
    }

    /**
     * 从隐藏文件中读取deviceId
     *
     * @param context application环境上下文
     * @return deviceId
     */
    private static synchronized String readStoredId(Context context) {
        // This shares the class lock with writeToFile, so a read cannot interleave with a
        // ReportTask write to the same file.
        File file = new File(context.getFilesDir().getAbsolutePath(),
                StorageSyncHelper.toFileName(decodeLiteral("", 75)));
        return FileUtils.readHead(file);
    }

    /**
     * 解码混淆的字符串常量
     */
    private static String decodeLiteral(String encoded, int key) {
        // Character pairs are mapped through a lookup string into bytes. The first byte is XORed
        // with 0x6C, and each later byte is XORed with the previous decoded byte and a mask of key
        // XOR 0x2C, so decoding must run front to back. Any exception is printed and yields an
        // empty string.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            int j = 0;
            while (j < length) {
                int n = "".indexOf(chars[(j << 1)]) << 4 | "".indexOf(chars[(j << 1 | 0x1)]);
                bytes[j] = ((byte) n);
                ++j;
            }
            byte mask = (byte) (key ^ 0x2C);
            byte last = (byte) ((bytes[0]) ^ 0x6C);
            bytes[0] = last;
            int m = 1;
            while (m < length) {
                int k = bytes[m];
                last = (byte) (last ^ k ^ mask);
                bytes[m] = last;
                ++m;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 保存deviceId到隐藏文件
     *
     * @param context  application环境上下文
     * @param deviceId 设备id
     */
    public static void saveToFile(Context context, String deviceId) {
        writeToFile(context, deviceId);
    }

    /**
     * 存储deviceId到隐藏文件
     *
     * @param context  application环境上下文
     * @param deviceId 设备id
     */
    private static synchronized void writeToFile(Context context, String deviceId) {
        // This writes under the class lock shared with readStoredId and the other synchronized
        // helpers.
        File file = new File(context.getFilesDir().getAbsolutePath(),
                StorageSyncHelper.toFileName(decodeLiteral("", 115)));
        FileUtils.writeFile(file, deviceId);
    }

    /**
     * 保存智能设备id
     *
     * @param context  application环境上下文
     * @param deviceId 设备id
     */
    public static void storeValue(Context context, String deviceId) {
        // The preference key is built the same way as the one read in collectDeviceId, so the
        // value written here is found by the next call.
        PreferenceHelper.putStoredString(context,
                StorageSyncHelper.toFileName(decodeLiteral("", 17)),
                deviceId);
    }

    /**
     * 调用native层，deviceId不会传入
     *
     * @param deviceId 设备id
     */
    private static synchronized void triggerNativeCheck(String deviceId) {
        // Native operation 69 gets an empty argument array and no id.
        HelperJNI.uuvvvvuuvuvuvuuuu(69, new Object[]{});
    }

    /**
     * 从native层读取native id
     *
     * @return noideId
     */
    private static synchronized String loadNativeId() {
        // Native operation 70 is called with a null argument array. Its result, possibly null, is
        // returned as is, and collectDeviceId counts null as a missing native id.
        final String synthetic = (String) HelperJNI.uuvvvvuuvuvuvuuuu(70,
                null);
        return synthetic != null ? synthetic : null;
    }
}
