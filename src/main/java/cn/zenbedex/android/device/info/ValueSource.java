package cn.zenbedex.android.device.info;

import android.os.Build;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.zenbedex.android.collector.io.PermissionUtils;

import java.lang.reflect.Constructor;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class ValueSource {

    public interface ValueSupplier {
        Object get();
    }

    // Hex-decodes the input and undoes a chained XOR.
    private static String decodeString(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i << 1;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 5);
            byte current = (byte) (bytes[0] ^ 0x32);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bytes[i] ^ mask);
                bytes[i] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    static {
        decodeString("", 71);
        decodeString("", 111);
    }

    private static HashMap cache = null;

    public static final String[] mapKeys = {
            decodeString("", 22),
            decodeString("", 4),
            decodeString("", 11),
            decodeString("", 48),
            decodeString("", 114),
            decodeString("", 103),
            decodeString("", 25),
            decodeString("", 101),
            decodeString("", 65),
            decodeString("", 89),
            decodeString("", 37),
            decodeString("", 39),
            decodeString("", 85),
            decodeString("", 111),
            decodeString("", 37),
            decodeString("", 58)
    };

    private static String joinWithDefaults(String s1, String s2) {
        if (s1 == null || "".equals(s1)) {
            s1 = decodeString("", 73);
        }

        if (s2 == null || "".equals(s2)) {
            s2 = decodeString("", 117);
        }

        return s1 + decodeString("", 36) + s2;
    }

    public static void clearCache() {
        cache.clear();
    }

    public static class SimInfo {
        public static String toHex(byte[] bArr) {
            if (bArr == null) {
                return "";
            }
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < bArr.length; i++) {
                String toHexString = Integer.toHexString(bArr[i] & 255);
                if (toHexString.length() == 1) {
                    toHexString = "" + toHexString;
                }
                stringBuffer.append(toHexString.toUpperCase());
            }
            return stringBuffer.toString();
        }

        public static byte[] hexToBytes(String str) {
            if (str.length() <= 0) {
                return null;
            }
            byte[] bytes = new byte[(str.length() / 2)];
            for (int i = 0; i < str.length() / 2; i++) {
                bytes[i] = (byte) ((Integer.parseInt(str.substring(i * 2, (i * 2) + 1), 16) << 4) + Integer.parseInt(str.substring((i * 2) + 1, (i * 2) + 2), 16));
            }
            return bytes;
        }

        public static String md5Text(String str) {
            try {
                return md5Bytes(str.getBytes(decodeSimString("", 45)));
            } catch (Exception e) {
                return "";
            }
        }

        public static String md5Bytes(byte[] bArr) {
            String str = "";
            try {
                MessageDigest instance = MessageDigest.getInstance(decodeSimString("", 101));
                instance.update(bArr);
                str = toHex(instance.digest());
            } catch (Exception e) {
            }
            return str;
        }

        /**
         * @return the first 32 characters of {@link #md5Text(String)}
         */
        public static String md5Prefix(String str) {
            String md5Text = md5Text(str);
            if (TextUtils.isEmpty(md5Text)) {
                return md5Text;
            }
            return md5Text.substring(0, 32);
        }

        // Hex-decodes the input and undoes a chained XOR.
        private static String decodeSimString(String encoded, int key) {
            try {
                int length = encoded.length() / 2;
                char[] chars = encoded.toCharArray();
                byte[] bytes = new byte[length];
                for (int i = 0; i < length; i++) {
                    int pos = i << 1;
                    int high = "".indexOf(chars[pos]) << 4;
                    bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                }
                byte mask = (byte) (key ^ 0x41);
                byte current = (byte) (bytes[0] ^ 0x76);
                bytes[0] = current;
                for (int i = 1; i < length; i++) {
                    current = (byte) (current ^ bytes[i] ^ mask);
                    bytes[i] = current;
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        int simSlot;
        String carrierName;
        String slotLabel;

        public SimInfo(int simSlot, String simOperator, String carrierName, String slotLabel) {
            this.simSlot = simSlot;
            this.carrierName = carrierName;
            this.slotLabel = slotLabel;
        }
    }

    public static Map collectInfo(Context context, TelephonyManager tm) {
        Map map = new HashMap();

        // First try a service class created with a Context
        boolean infoCollected = false;

        try {
            Class cls = Class.forName(decodeString("", 109));
            Constructor constructor = cls.getConstructor(new Class[]{Context.class});
            map = collectInfoFromService(context, tm, constructor.newInstance(new Object[]{context}), cls);
            infoCollected = map.size() > 0 ? true : false;
        } catch (Exception e) {
        }

        // Then try the TelephonyManager itself
        if (!infoCollected && PermissionUtils.isSdkAtLeast(Build.VERSION_CODES.M)) {

            int phoneCount = (Integer) getOrLoad(encodedKeys[0], new PhoneCountHandler(tm)::invoke);
            // if has 2 sim card
            if (phoneCount >= 2) {
                map = collectInfoFromService(context, tm, tm, tm.getClass());
                infoCollected = map.size() > 0 ? true : false;
            }
        }

        // Then try a system service, or the class's static accessor
        if (!infoCollected) {
            try {
                Class cls = Class.forName(decodeString("", 6));
                Object invoker = context.getSystemService(decodeString("", 44));
                if (invoker == null) {
                    invoker = invokeNoArg(null, cls, decodeString("", 5));
                }
                map = collectInfoFromService(context, tm, invoker, cls);
                infoCollected = map.size() > 0 ? true : false;
            } catch (ClassNotFoundException e) {
            }
        }

        // Fallback. get info from default TelephoneManager instance.
        if (!infoCollected)

            map = buildFallbackInfo(context, tm);

        map.put(mapKeys[15], "");
        return map;
    }

    /**
     * Collects telephony values by reflection on the given service object.
     *
     * @param service      object whose methods are invoked
     * @param serviceClass class declaring those methods
     */
    private static Map collectInfoFromService(Context context, TelephonyManager tm, Object service, Class serviceClass) {
        Map map = new HashMap();
        String className = serviceClass.getName();
        if (decodeString("", 18).equals(className)
                && PermissionUtils.isSdkAtLeast(Build.VERSION_CODES.M)) {
            tm.getClass();
        }

        // 读取本机2个SIM卡对应的槽位
        SimInfo simInfoOfSlot0 = null;
        SimInfo simInfoOfSlot1 = null;
        simInfoOfSlot0 = querySimInfo(0, context);
        simInfoOfSlot1 = querySimInfo(1, context);
        int slot0 = simInfoOfSlot0 != null ? simInfoOfSlot0.simSlot : 0;
        int slot1 = simInfoOfSlot1 != null ? simInfoOfSlot1.simSlot : 1;

        String value = invokeForString(service, serviceClass, mapKeys[6], new Class[]{Integer.TYPE}, slot0);
        if (decodeString("", 30).equals(value) || "".equals(value)) {
            value = (String) getOrLoad(encodedKeys[4], new NetworkCountryProvider(tm));
        }

        String nextValue = invokeForString(service, serviceClass, mapKeys[6], new Class[]{Integer.TYPE}, slot1);
        map.put(mapKeys[6], joinWithDefaults(value, nextValue));

        decodeString("", 67);
        String simOperatorName;
        if (simInfoOfSlot0 != null) {
            simOperatorName = simInfoOfSlot0.carrierName;
        } else {
            simOperatorName = invokeForString(service, serviceClass, mapKeys[7], new Class[]{Integer.TYPE}, slot0);
        }
        value = simOperatorName;
        if (decodeString("", 100).equals(simOperatorName)) {
            value = (String) getOrLoad(encodedKeys[5], new OperatorNameHandler(tm));
        }

        nextValue = simInfoOfSlot1 != null ? simInfoOfSlot1.carrierName : "";
        map.put(mapKeys[7], joinWithDefaults(value, nextValue));

        value = decodeString("", 52);
        if (simInfoOfSlot0 != null) {
            value = simInfoOfSlot0.slotLabel;
        } else {
            value = invokeForString(service, serviceClass, mapKeys[8], new Class[]{Integer.TYPE}, slot0);
        }
        if (decodeString("", 6).equals(value)) {
            value = (String) getOrLoad(encodedKeys[6], new NetworkOperatorProvider(tm));
        }
        nextValue = simInfoOfSlot1 != null ? simInfoOfSlot1.slotLabel : "";
        map.put(mapKeys[8], joinWithDefaults(value, nextValue));

        value = invokeForString(service, serviceClass, mapKeys[9], new Class[]{Integer.TYPE}, 0);
        if (decodeString("", 121).equals(value)) {
            value = (String) getOrLoad(encodedKeys[7], new SimOperatorSupplier(tm));
        }
        nextValue = invokeForString(service, serviceClass, mapKeys[9], new Class[]{Integer.TYPE}, 1);
        map.put(mapKeys[9], joinWithDefaults(value, nextValue));

        value = invokeForString(service, serviceClass, mapKeys[10], new Class[]{Integer.TYPE}, slot0);
        if (decodeString("", 121).equals(value)) {
            value = "" + getOrLoad(encodedKeys[8], new TelephonyTypeProvider(tm));
        }
        nextValue = invokeForString(service, serviceClass, mapKeys[10], new Class[]{Integer.TYPE}, slot1);
        map.put(mapKeys[10], joinWithDefaults(value, nextValue));

        map.put(mapKeys[11], joinWithDefaults("", ""));
        return map;
    }

    /**
     * Collect info from default TelephoneManager instance.
     */
    private static Map buildFallbackInfo(Context context, TelephonyManager tm) {
        Map resultMap = new HashMap();

        SimInfo defaultSimInfo = querySimInfo(0, context);
        String country = (String) getOrLoad(encodedKeys[4], new NetworkCountryProvider(tm));
        resultMap.put(mapKeys[6], country);

        String operatorName = "", operator = "";
        if (defaultSimInfo != null) {
            operatorName = defaultSimInfo.carrierName;
            operator = defaultSimInfo.slotLabel;
        } else {
            operatorName = (String) getOrLoad(encodedKeys[5], new OperatorNameHandler(tm));
            operator = (String) getOrLoad(encodedKeys[6], new NetworkOperatorProvider(tm));
        }
        resultMap.put(mapKeys[7], operatorName);
        resultMap.put(mapKeys[8], operator);

        String simOperator = "";
        if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            simOperator = (String) getOrLoad(encodedKeys[7], new SimOperatorSupplier(tm));
        }
        resultMap.put(mapKeys[9], simOperator);

        int phoneType = (Integer) getOrLoad(encodedKeys[8], new TelephonyTypeProvider(tm));
        try {
            Class cls = Class.forName(decodeString("", 116));
            cls.getDeclaredMethod(decodeString("", 60), new Class[]{Integer.TYPE, Object.class})
                    .invoke(cls, Integer.valueOf(46), new Object[]{Integer.valueOf(phoneType)});
        } catch (Throwable th) {
        }

        resultMap.put(mapKeys[10], "" + phoneType);
        resultMap.put(mapKeys[11], "");
        return resultMap;
    }

    private static SimInfo querySimInfo(int position, Context context) {
        int simSlotIndex = 0;
        String simOperator = "";
        String operator = "";
        String operatorName = "";

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(decodeString("", 29)),
                    new String[]{decodeString("", 82),
                            decodeString("", 92), decodeString("", 67),
                            decodeString("", 64),
                            decodeString("", 25),
                            decodeString("", 76)},
                    decodeString("", 99),
                    new String[]{String.valueOf(position)}, null);

            SimInfo simInfo = null;
            if (cursor != null && cursor.moveToFirst()) {
                simSlotIndex = cursor.getInt(cursor.getColumnIndex(decodeString("", 104)));
                simOperator = cursor.getString(cursor.getColumnIndex(decodeString("", 82)));
                operatorName = cursor.getString(cursor.getColumnIndex(decodeString("", 42)));
                operator = cursor.getInt(cursor.getColumnIndex(decodeString("", 43))) + String.format(Locale.US, decodeString("", 39), Integer.valueOf(cursor.getInt(cursor.getColumnIndex(decodeString("", 43)))));
                if (simSlotIndex >= 0) {
                    simInfo = new SimInfo(simSlotIndex, simOperator, operatorName, operator);
                    return simInfo;
                }
                return simInfo;
            }
        } catch (Throwable th) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    private static Object getOrLoad(String key, ValueSupplier supplier) {
        // No value for that key, load it
        if (!cache.containsKey(key) || TextUtils.isEmpty(key)) {
            Object value = supplier.get();
            if (value != null) {
                cache.put(key, value);
            }
            return value;
        }
        // Value already in cache, return it
        return cache.get(key);
    }

    /**
     * Invokes 'methodName' method on 'invoker'(if null, assume a static call).
     */
    private static String invokeForString(Object invoker, Class invokerClass, String methodName,
                                          Class[] params, Object... args) {
        String result = null;
        try {
            Object value = invokerClass.getDeclaredMethod(methodName, params).invoke(invoker, args);
            if (value == null) {
                result = decodeString("", 74);
            } else if (value.toString().isEmpty()) {
                result = "";
            } else {
                result = value.toString();
            }
        } catch (Throwable th) {
            result = decodeString("", 94);
        }
        return result;
    }

    private static Object invokeNoArg(Object invoker, Class invokerClass, String methodName) {
        Object result = null;
        try {
            result = invokerClass.getDeclaredMethod(methodName, new Class[0]).invoke(null, new Object[0]);
        } catch (Throwable th) {
        }
        return result;
    }

    private static String[] encodedKeys = {
            decodeString("", 40),
            decodeString("", 103),
            decodeString("", 21),
            decodeString("", 66),
            decodeString("", 55),
            decodeString("", 120),
            decodeString("", 99),
            decodeString("", 89),
            decodeString("", 34),
            decodeString("", 20),
            decodeString("", 77),
            decodeString("", 91),
            decodeString("", 17)
    };

    static {
        cache = new HashMap();
    }

}
