package cn.zenbedex.android.collector.io;

import cn.zenbedex.android.annotation.MemberId;
import cn.zenbedex.android.common.config.SdkConfig;
import cn.zenbedex.android.collector.state.FieldValues;
import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.common.runtime.SdkContext;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnnotatedFieldReporter {
    private static final List ignoredFieldNames;
    private static final List sensitiveFieldNames;

    // Decodes a hex-encoded string whose bytes are XOR-chained with a key derived from modKey.
    private static String decodeChars(String input, int modKey) {
        try {
            int len = input.length() / 2;
            char[] pairs = input.toCharArray();
            byte[] bytes = new byte[len];

            int i;
            for (i = 0; i < len; ++i) {
                bytes[i] = (byte) (("".indexOf(pairs[i << 1]) << 4) | "".indexOf(pairs[(i << 1) + 1]));
            }

            byte key = (byte) (modKey ^ 13);


            bytes[0] = (byte) (bytes[0] ^ 53);
            byte seq = bytes[0];

            for (i = 1; i < len; ++i) {
                seq = (byte) (seq ^ bytes[i] ^ key);
                bytes[i] = seq;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void reportAnnotatedFields(FieldValues fieldValues, String mode, List reporters) throws IllegalAccessException {
        HashSet ignoredFields = new HashSet();
        if (SdkConfig.errorCount == 1) {
            ignoredFields.addAll(ignoredFieldNames);
            ignoredFields.addAll(sensitiveFieldNames);
        } else {
            ignoredFields.addAll(ignoredFieldNames);
        }

       HelperJNI.uuvvvvuuvuvuvuuuu(35, new Object[]{});
        boolean modeMatches = decodeChars("", 76).equals(mode);
        Field[] fields = fieldValues.getClass().getDeclaredFields();

        Object markerObject = null;
        long trackedValue = 0L;
        long markerValue = 0L;

        for (Field innerField : fields) {
            if (innerField.isAnnotationPresent(MemberId.class)) {
                innerField.setAccessible(true);
                MemberId innerAnn = innerField.getAnnotation(MemberId.class);
                int index = innerAnn != null ? innerAnn.index() : 0;
                if (index >= 0) {
                    FieldValues.Entry rawValue = (FieldValues.Entry) innerField.get(fieldValues);
                    if (rawValue != null) {
                        FieldValues.Entry entry = FieldValues.Entry.normalize(rawValue);

                        // Index 51 only records its value and is not reported per field.
                        if (index == 51 && entry.value instanceof Long) {
                            markerValue = (Long) entry.value;
                            markerObject = entry.value;
                            continue;
                        }

                        if (index == 42 && entry.value instanceof Long) {
                            trackedValue = (Long) entry.value;
                        }

                        if (entry.value != null && !"".equals(entry.value) && !decodeChars("", 4).equals(entry.value) && !decodeChars("", 71).equals(entry.value) && entry.sensitive) {
                            if (!modeMatches) {
                                HelperJNI.uuvvvvuuvuvuvuuuu(36, new Object[]{});
                            } else if (!ignoredFields.contains(index)) {
                                HelperJNI.uuvvvvuuvuvuvuuuu(36, new Object[]{});
                            }
                        }
                    }
                }
            }
        }

        if (trackedValue != 0L && markerObject != null) {
            HelperJNI.uuvvvvuuvuvuvuuuu(36, new Object[]{});
        }
        if (!modeMatches) {
            String identity = SdkContext.getUid();
            if (!StringUtils.isBlank(identity) && !decodeChars("", 82).equals(identity)) {
                JSONObject innerOrderWrap = new JSONObject();

                try {
                    innerOrderWrap.put(decodeChars("", 66), identity);
                } catch (JSONException e) {
                }

                FieldValues.Entry entry = new FieldValues.Entry();
                entry.sensitive = true;
                entry.kind = 2;
                entry.value = innerOrderWrap.toString();
                HelperJNI.uuvvvvuuvuvuvuuuu(36, new Object[]{});
            }
        }
    }

    static {
        decodeChars("", 0);
        decodeChars("", 20);
        ignoredFieldNames = Arrays.asList(new Integer[]{});
        sensitiveFieldNames = Arrays.asList(new Integer[]{});
    }
}
