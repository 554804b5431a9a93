/*
 * ServiceConnection that moves the connected binder onto the owner's executor by way of a
 * ConnectTask, and ignores disconnects.
 */
package cn.zenbedex.android.ipc.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class BindConnection implements ServiceConnection {
    /**
     * Read by ConnectTask to reach onBound and the callback.
     */
    final BaseBindService owner;

    public BindConnection(BaseBindService owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        BaseBindService.submitTask(owner, new ConnectTask(this, componentName, iBinder));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
