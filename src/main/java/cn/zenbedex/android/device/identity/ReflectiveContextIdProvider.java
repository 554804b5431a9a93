/*
 * Acts only as an availability probe: all three identifier getters return null. isAvailable gets a
 * Context by calling, through reflection, a no-argument method on a class looked up by name. It
 * then uses that Context to query a content URI and checks one column of the first row against an
 * expected value. start reports readiness at once through the callback, without using the
 * executor.
 */
package cn.zenbedex.android.device.identity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import cn.zenbedex.android.ipc.client.ReportCollector;
import cn.zenbedex.android.ipc.client.ResultCallback;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

public final class ReflectiveContextIdProvider extends ReportCollector {

    static {
        // Decodes several strings when the class loads and discards the results.
        decodeString("", 54);
        decodeString("", 126);
        decodeString("", 100);
        decodeString("", 105);
        decodeString("", 126);
        decodeString("", 92);
        decodeString("", 36);
        decodeString("", 14);
    }

    @Override
    public final void start(final ThreadPoolExecutor executor) {
        callback.onResult(this);
    }

    @Override
    public final boolean isAvailable() {
        // The Context is obtained by reflection rather than from the inherited field.
        Context appContext = null;
        try {
            final Class<?> e = Class.forName(decodeString("", 38));
            final Method getContext = e.getMethod(decodeString("", 38));
            getContext.setAccessible(true);
            // invoke with a null target succeeds only for a static method; any reflective failure
            // leaves appContext null.
            appContext = (Context) getContext.invoke(null);
        } catch (Throwable e) {
        }
        if (appContext == null) {
            return false;
        }
        return queryEnabledFlag(appContext);
    }

    /**
     * Returns true only when the query yields a first row whose named column equals the expected
     * value. Exceptions thrown by the query call itself are not caught here and reach
     * isAvailable's caller.
     */
    private static boolean queryEnabledFlag(final Context appContext) {
        final Uri uri = Uri.parse(decodeString("", 18));
        // Passes a null selection with one selection argument, so how that argument is used is
        // left to the provider.
        final Cursor cursor = appContext.getContentResolver().query(uri, null, null, new String[]{decodeString("", 34)}, null);
        if (cursor != null && cursor.moveToFirst()) {
            try {
                // The constant is on the left of equals, so a null column value compares false
                // instead of throwing.
                return decodeString("", 33).equals(cursor.getString(cursor.getColumnIndex(decodeString("", 84))));
            } catch (Throwable ignore) {
                return false;
            } finally {
                cursor.close();
            }
        }
        // Covers an empty cursor, which the block above skips.
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    @Override
    public final String getPackageName() {
        return decodeString("", 85);
    }

    @Override
    public final String getDeviceId() {
        // This source provides no identifiers of its own; the same holds for the two getters
        // below.
        return null;
    }

    @Override
    public final String getOsVersion() {
        return null;
    }

    @Override
    public final String getAppName() {
        return null;
    }

    public ReflectiveContextIdProvider(final Context context, final ResultCallback callback) {
        super(context, callback);
    }



    /**
     * Each pair of characters becomes one byte, and each byte after the first is XORed with a key
     * and the previous decoded byte.
     */
    private static String decodeString(String string, int i) {
        try {
            int length = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] bytes = new byte[length];

            // each pair of characters encodes one byte by its positions in the lookup string
            String alphabet = "";
            for (int index = 0; index < length; index++) {
                int pos = index << 1;
                bytes[index] = (byte) ((alphabet.indexOf(chars[pos]) << 4) | alphabet.indexOf(chars[pos + 1]));
            }

            // The key mixes the int argument with a per-class constant, so the same input decodes
            // differently in each class.
            byte b = (byte) (i ^ 0x65);
            bytes[0] = (byte) (bytes[0] ^ 0x36);

            for (int index = 1; index < length; index++) {
                bytes[index] = (byte) (bytes[index] ^ b ^ bytes[(index - 1)]);
            }

            return new String(bytes, "");
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return "";
    }
}
