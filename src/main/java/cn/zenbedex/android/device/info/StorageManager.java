/*
 * Keeps one process-wide cached path string. resolvePath fills it lazily, first from a preference
 * entry and then from the head of a file under the app's files directory, and a sync step runs
 * before each source. setPath replaces the cache. startWorker saves the cache on a background
 * StorageTask.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import cn.zenbedex.android.common.runtime.PreferenceHelper;
import cn.zenbedex.android.collector.io.FileUtils;
import cn.zenbedex.android.collector.io.StorageSyncHelper;

public final class StorageManager {
    private static final StorageManager instance;
    /**
     * Null until it is set or resolved; once it is non-empty, resolvePath skips both lookups.
     */
    private String pathCache = null;

    static {
        decodeLiteral("", 117);
        decodeLiteral("", 39);
        decodeLiteral("", 0);
        instance = new StorageManager();
    }

    public static StorageManager getInstance() {
        return instance;
    }

    public final void startWorker(Context context) {
        // No thread starts while the cache is null or empty, so setPath or resolvePath must run
        // first.
        if (!TextUtils.isEmpty(this.pathCache)) {
            Thread thread = new Thread(new StorageTask(this, context));
            thread.setName(decodeLiteral("", 23));
            thread.start();
        }
    }

    public final void setPath(String path) {
        // Null or empty input is ignored, so this cannot clear the cache.
        if (!TextUtils.isEmpty(path)) {
            this.pathCache = path;
        }
    }

    public final String resolvePath(Context context) {
        // A null context returns null and leaves the cache alone.
        if (context == null) {
            return null;
        }
        StorageSyncHelper.sync(context, decodeLiteral("", 59));
        if (TextUtils.isEmpty(this.pathCache)) {
            String stringFromSettings = PreferenceHelper.getStoredString(context, StorageSyncHelper.toFileName(decodeLiteral("", 25)), "");
            this.pathCache = !TextUtils.isEmpty(stringFromSettings) ? stringFromSettings : null;
        }
        StorageSyncHelper.syncPath(context, new File(context.getFilesDir().getAbsolutePath(), decodeLiteral("", 45)).getAbsolutePath(), decodeLiteral("", 44));
        if (TextUtils.isEmpty(this.pathCache)) {
            // Reached only when the preference entry was empty; readHead's result is cached as it
            // is.
            File file = new File(context.getFilesDir().getAbsolutePath(), StorageSyncHelper.toFileName(decodeLiteral("", 1)));
            this.pathCache = FileUtils.readHead(file);
        }
        return this.pathCache;
    }

    public static void writeFileByName(Context context, String path) {
        PreferenceHelper.putStoredString(context, StorageSyncHelper.toFileName(decodeLiteral("", 26)), path);
    }

    public static void writeFile(Context context, String history) {
        File file = new File(context.getFilesDir().getAbsolutePath(), StorageSyncHelper.toFileName(decodeLiteral("", 68)));
        FileUtils.writeFile(file, history);
    }

    /**
     * Static accessor that lets StorageTask read the private cache.
     */
    public static String getPathCache(StorageManager storageManager) {
        return storageManager.pathCache;
    }

    private StorageManager() {
    }

    // Decodes an obfuscated hex literal; returns "" on failure.
    private static String decodeLiteral(String literal, int key) {
        // Any exception is printed and turned into an empty string, so callers never see it
        // thrown.
        try {
            return new String(decodeSlow(literal, key), "");
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Turns each pair of chars into one byte, high nibble first, using each char's index in a
     * lookup string; a trailing odd char is ignored. The first byte is XORed with 28, and each
     * later byte with its already transformed predecessor and a mask. For example, key 117 gives
     * mask 117 ^ 54 = 67.
     */
    private static byte[] decodeSlow(String literal, int key) {
        int length = literal.length() / 2;
        char[] chars = literal.toCharArray();
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            int zoom = (i << 1) + 0;
            result[i] = (byte) (("".indexOf(chars[zoom + 1]) | "".indexOf(chars[zoom]) << 4) & 255);
        }
        int mask = (key ^ 54) & 255;
        result[0] = (byte) xorByte(result[0], 28);
        for (int i2 = 1; i2 < length; i2++) {
            result[i2] = (byte) ((result[i2] ^ result[i2 - 1]) ^ mask);
        }
        return result;
    }

    private static int xorByte(int a, int b) {
        return (a ^ b) & 255;
    }
}
