/*
 * Abstract collector that binds to a service and gives the resulting binder to the subclass on a
 * worker thread. start binds using createIntent through a BindConnection. If binding fails or
 * throws, it reports to the callback at once. Once connected, the BindConnection submits a
 * ConnectTask that calls onBound.
 */
package cn.zenbedex.android.ipc.client;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 绑定服务并在连接后处理 IBinder 的采集器
 *
 */
public abstract class BaseBindService extends ReportCollector {
    /**
     * Set by start, and replaced by a pool sized to the processor count if it is still null when a
     * task is submitted.
     */
    private ThreadPoolExecutor executor = null;
    private ServiceConnection connection;

    public BaseBindService(Context context, ResultCallback callback) {
        super(context, callback);
    }

    public abstract Intent createIntent();

    public abstract void onBound(IBinder binder);

    /**
     * Gives package classes access to the private notification.
     */
    public static void notifyOwner(BaseBindService bindService) {
        bindService.notifyCallback();
    }

    private void notifyCallback() {
        if (callback != null) {
            callback.onResult(this);
        }
    }

    public static void submitTask(BaseBindService bindService, Runnable task) {
        if (bindService.executor == null) {
            bindService.executor = new ScheduledThreadPoolExecutor(Runtime.getRuntime().availableProcessors());
        }
        bindService.executor.submit(task);
    }

    @Override
    public final void start(ThreadPoolExecutor threadPoolExecutor) {
        // The executor has to be stored before binding, because the connection callback submits
        // its task to this field.
        executor = threadPoolExecutor;
        try {
            Intent intent = createIntent();
            connection = new BindConnection(this);
            boolean bindService = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            // A false result means the bind did not go through, so no connection callback will
            // come; the owner is notified here instead.
            if (!bindService) {
                notifyCallback();
            }
        } catch (Throwable t) {
            notifyCallback();
        }
    }
}
