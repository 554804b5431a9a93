/*
 * Background job that writes the StorageManager's cached path to the preference store and then to
 * a file.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class StorageTask implements Runnable {
    private Context context;
    private StorageManager storage;

    public StorageTask(StorageManager storage, Context context) {
        this.storage = storage;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A failed preference write skips the file write, and all exceptions are swallowed.
        try {
            StorageManager.writeFileByName(this.context, StorageManager.getPathCache(this.storage));
            StorageManager.writeFile(this.context, StorageManager.getPathCache(this.storage));
        } catch (Exception unused) {
        }
    }
}
