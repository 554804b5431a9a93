/*
 * Runnable that passes the bound binder to the owner's onBound. If onBound throws, it notifies the
 * owner's callback so a result is still delivered.
 */
package cn.zenbedex.android.ipc.client;

import android.content.ComponentName;
import android.os.IBinder;

final class ConnectTask implements Runnable {
    private BindConnection bindConnection;

    private ComponentName componentName;
    private IBinder binder;

    public ConnectTask(BindConnection connection, ComponentName componentName, IBinder binder) {
        this.bindConnection = connection;
        this.componentName = componentName;
        this.binder = binder;
    }

    @Override
    public final void run() {
        try {
            // Only the failure path below calls the callback from here.
            bindConnection.owner.onBound(binder);
        } catch (Throwable t) {
            if (bindConnection.owner.callback != null) {
                BaseBindService.notifyOwner(bindConnection.owner);
            }
        }
    }
}
