/*
 * Reads identifiers from a content provider rather than a bound service. start reports readiness
 * straight away through the callback, and isAvailable compares a value fetched from SdkContext
 * with an expected constant. Each getter hands a key and a suffix to queryProviderValue. That
 * method maps the key to a content URI, queries it, and returns one named column of the first row.
 * Unknown keys, failed or empty queries and read errors all give null.
 */
package cn.zenbedex.android.device.identity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import cn.zenbedex.android.common.runtime.SdkContext;
import cn.zenbedex.android.ipc.client.ReportCollector;
import cn.zenbedex.android.ipc.client.ResultCallback;

import java.util.concurrent.ThreadPoolExecutor;

public final class ContentProviderIdReader extends ReportCollector {

    static {
        // Decodes several strings when the class loads and discards the results.
        decodeString("", 58);
        decodeString("", 110);
        decodeString("", 91);
        decodeString("", 94);
        decodeString("", 76);
        decodeString("", 48);
        decodeString("", 5);
        decodeString("", 11);
    }

    @Override
    public final void start(final ThreadPoolExecutor executor) {
        // The executor is not used; readiness is reported on the caller's thread before start
        // returns.
        callback.onResult(this);
    }

    @Override
    public final boolean isAvailable() {
        try {
            // Any exception from the lookup or the comparison makes this source unavailable.
            final String version = SdkContext.getJniString(decodeString("", 52));
            return decodeString("", 112).equals(version);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final String getVersion() {
        return SdkContext.getJniString(decodeString("", 116));
    }

    @Override
    public final String getPackageName() {
        return decodeString("", 54);
    }

    @Override
    public final String getDeviceId() {
        return queryProviderValue(decodeString("", 4), decodeString("", 117));
    }

    @Override
    public final String getOsVersion() {
        return queryProviderValue(decodeString("", 75), decodeString("", 117));
    }

    @Override
    public final String getAppName() {
        return queryProviderValue(decodeString("", 91), "");
    }

    /**
     * The first parameter is the key that picks the URI, and package_ is appended to the URI for
     * two of the three known keys.
     */
    private String queryProviderValue(final String deviceId, final String package_) {

        // the known keys are matched by hash code first, then by value
        final int hashCode = deviceId.hashCode();
        final int index;
        // The hash code is compared first as a quick filter, and equals confirms the match in case
        // of collisions; a key matching none of the three gets index -1.
        if (hashCode == 3403373 && deviceId.equals(decodeString("", 105))) {
            index = 0;
        } else if (hashCode == 2986299 && deviceId.equals(decodeString("", 92))) {
            index = 1;
        } else if (hashCode == 3611910 && deviceId.equals(decodeString("", 70))) {
            index = 2;
        } else {
            index = -1;
        }

        final String url;
        switch (index) {
            case 0:
                url = decodeString("", 71);
                break;
            case 1:
                // Cases 1 and 2 append the suffix to their base URI, while case 0 uses its URI as
                // is.
                url = decodeString("", 72) + package_;
                break;
            case 2:
                url = decodeString("", 22) + package_;
                break;
            default:
                // An unknown key is logged and returns null before any query is made.
                addLine(decodeString("", 35));
                return null;
        }
        final Uri contentUri = Uri.parse(url);
        Cursor cursor = null;
        try {
            // A query that throws leaves cursor null, and is handled the same as a provider that
            // returns nothing.
            cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        } catch (Throwable ignored) {
        }

        // On a fresh cursor moveToNext moves to the first row, so only that row is read.
        if (cursor != null && cursor.moveToNext()) {
            try {
                return cursor.getString(cursor.getColumnIndex(decodeString("", 46)));
            } catch (Throwable e) {
                addLine(decodeString("", 0) + ContentProviderIdReader.class.getSimpleName() + decodeString("", 64) + e);
                // A read error is recorded both in the report lines and in Logcat, then null is
                // returned after the finally block.
                Log.e(decodeString("", 49), decodeString("", 30), e);
            } finally {
                // Closes the cursor on both the return path and the error path.
                cursor.close();
            }
            return null;
        }
        // Reached when the cursor has no rows, so it still gets closed.
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    public ContentProviderIdReader(final Context context, final ResultCallback callback) {
        super(context, callback);
    }



    /**
     * Pairs of characters become bytes, then a chained XOR keyed by the int argument and a class
     * constant is undone in order.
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

            byte b = (byte) (i ^ 0x40);
            bytes[0] = (byte) (bytes[0] ^ 0x2C);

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
