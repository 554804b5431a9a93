package cn.zenbedex.android.risk;

import android.content.Context;
import android.os.SystemClock;

import cn.zenbedex.android.collector.io.DeviceTokenManager;
import cn.zenbedex.android.common.runtime.SdkContext;
import cn.zenbedex.android.core.state.StateHolder;
import cn.zenbedex.android.risk.core.DataCollector;
import cn.zenbedex.android.shell.TDOption;

import java.util.concurrent.CountDownLatch;

/**
 * Runs on FingerprintManager's worker thread: collects, then hands what it collected to the upload
 */
final class InitTask implements Runnable {
    private final FingerprintManager manager;
    private final DeviceTokenManager store;
    private final TDOption option;

    InitTask(FingerprintManager manager, DeviceTokenManager store, TDOption option) {
        this.manager = manager;
        this.store = store;
        this.option = option;
    }

    @Override
    public void run() {
        Context context = SdkContext.getAppContext();
        FingerprintManager.setLastCheckTime(manager, SystemClock.elapsedRealtime());
        FingerprintManager.setService(manager, new DataCollector());
        FingerprintManager.runInit(manager, context);
        FingerprintManager.setInitialized(manager, true);
        CountDownLatch waitLatch = FingerprintManager.getWaitLatch(manager);
        if (waitLatch != null) {
            waitLatch.countDown();
        }
        FingerprintManager.reportVersion(manager, context);
        if (!store.isBlocked()) {
            FingerprintManager.submitConfig(manager, StateHolder.getInstance().getData());
        }
    }
}
