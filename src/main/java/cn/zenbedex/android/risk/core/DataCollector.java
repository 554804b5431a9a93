/*
 * Gathers the device id on the SDK's CPU pool and keeps it, together with an encrypted JSON
 * payload, in volatile fields that getToken and getBytes read. collect only refreshes the id and
 * reports it to an optional callback. requestConfig also builds the payload from the app key,
 * partner code, device id and emulator flag. It encrypts that payload with a key from HelperJNI
 * and signals its progress through two latches. pending keeps the latest done latch so that
 * release can also be called from outside.
 */
package cn.zenbedex.android.risk.core;

import android.content.Context;

import cn.zenbedex.android.collector.io.EmulatorDetector;
import cn.zenbedex.android.common.config.SdkConfig;
import cn.zenbedex.android.common.runtime.SdkContext;
import cn.zenbedex.android.device.info.DeviceInfoCollector;
import cn.zenbedex.android.network.TaskExecutor;
import cn.zenbedex.android.risk.crypto.AesCipher;
import cn.zenbedex.android.shell.TDOption;
import cn.zenbedex.android.shell.common.HelperJNI;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * Collects the device data on the SDK's thread pool and encrypts it into the payload the server gets
 */
public final class DataCollector {
    private volatile String token;
    private volatile byte[] bytes;
    private CountDownLatch pending;

    /**
     * A null context returns at once with no work. The callback runs on the pool thread, not on
     * the caller's thread.
     */
    public final void collect(final Context context, String first, String second, final CollectCallback callback) {
        if (context == null) {
            return;
        }
        TaskExecutor.executeOnCpuPool(new Runnable() {
            @Override
            public void run() {
                token = DeviceInfoCollector.collectDeviceId(context);
                if (callback != null) {
                    callback.onCollected(token);
                }
            }
        });
    }

    // Counts initLatch down once the device id is in, and done once per part: device id, payload, encryption
    public final void requestConfig(final TDOption option, final CountDownLatch initLatch, final CountDownLatch done) {
        // pending is replaced on each call, so a later release drains only the newest latch.
        pending = done;
        final Context context = SdkContext.getAppContext();
        TaskExecutor.executeOnCpuPool(new Runnable() {
            @Override
            public void run() {
                try {
                    token = DeviceInfoCollector.collectDeviceId(context);
                    // initLatch may be null; done may not, since it is counted down without a
                    // check.
                    if (initLatch != null) {
                        initLatch.countDown();
                    }
                    done.countDown();
                    JSONObject data = new JSONObject();
                    data.put("appKey", SdkConfig.appKey);
                    data.put("partner", SdkConfig.partnerCode);
                    data.put("deviceId", token);
                    data.put("emulator", EmulatorDetector.isEmulator());
                    done.countDown();
                    String key = (String) HelperJNI.uuvvvvuuvuvuvuuuu(3, new Object[]{});
                    // A null key from HelperJNI makes encryptBytes return null, so bytes ends up
                    // null instead of an exception being thrown.
                    bytes = AesCipher.encryptBytes(data.toString().getBytes(StandardCharsets.UTF_8),
                            key == null ? null : key.getBytes(StandardCharsets.UTF_8));
                } catch (Throwable ignored) {
                } finally {
                    // Runs whether the steps succeeded or threw, so waiters on done are never left
                    // blocked.
                    release();
                }
            }
        });
    }

    public final void release() {
        CountDownLatch latch = pending;
        // Counts the latch down to zero from whatever count it still has. For example, if done
        // starts at 3 and the JSON step throws after the first countDown, this loop adds the two
        // missing counts. Calling it again at zero does nothing.
        while (latch != null && latch.getCount() > 0) {
            latch.countDown();
        }
    }

    public final String getToken() {
        return token;
    }

    public final byte[] getBytes() {
        return bytes;
    }
}
