/*
 * Keeps one process-wide instance that collects device data, posts it to a server and hands a
 * device token back to callers. init posts an InitTask to a dedicated worker thread; runInit
 * collects the payload through DataCollector, stores it in the shared StateHolder and counts down
 * initLatch, which getDeviceToken and waitForInit block on with a timeout. parseConfig sends the
 * payload with HttpRequest, reads the response code and updates status, the StateHolder state and
 * the stored token through DeviceTokenManager. Tokens are returned directly by getDeviceToken, or
 * delivered later to FMCallback objects queued in pendingCallbacks and drained by notifyCallbacks.
 * Static accessors expose private fields and methods to code outside the instance.
 */
package cn.zenbedex.android.risk;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.zenbedex.android.common.config.SdkConfig;
import cn.zenbedex.android.common.runtime.PreferenceHelper;
import cn.zenbedex.android.common.runtime.SdkContext;
import cn.zenbedex.android.collector.io.DeviceIdentifier;
import cn.zenbedex.android.collector.io.DeviceTokenManager;
import cn.zenbedex.android.collector.io.NetworkType;
import cn.zenbedex.android.collector.io.SamplingConfig;
import cn.zenbedex.android.collector.io.ConfigManager;
import cn.zenbedex.android.core.receiver.NetworkChangeReceiver;
import cn.zenbedex.android.core.state.StateHolder;
import cn.zenbedex.android.core.state.TimedToken;
import cn.zenbedex.android.device.SensorInfoReader;
import cn.zenbedex.android.device.SystemActionInvoker;
import cn.zenbedex.android.device.info.StorageManager;
import cn.zenbedex.android.hooks.proxy.dispatch.HookRegistry;
import cn.zenbedex.android.risk.core.DataCollector;
import cn.zenbedex.android.risk.core.LifecycleCallbacks;
import cn.zenbedex.android.risk.core.SdkInitializer;
import cn.zenbedex.android.risk.crypto.CryptoException;
import cn.zenbedex.android.network.HttpRequest;
import cn.zenbedex.android.network.ServerConfig;
import cn.zenbedex.android.network.TaskExecutor;
import cn.zenbedex.android.shell.TDOption;
import cn.zenbedex.android.shell.common.ErrorReporter;
import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.common.runtime.Logger;
import cn.zenbedex.android.shell.inter.FMCallback;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 通过检测设备的真实情况，为设备创建唯一标识
 */
public class FingerprintManager {
    /**
     * Set once by uploadPayload when it first finds no network, so the receiver and listener are
     * registered only once per process; no shown code resets it.
     */
    public static boolean networkMonitorRegistered;
    /**
     * FIFO of callbacks waiting for a token, guarded by the class lock in registerCallback and
     * notifyCallbacks.
     */
    private static final ArrayDeque pendingCallbacks = new ArrayDeque<>();
    /**
     * Set true after getConfig succeeds and false when runInit fails with CryptoException;
     * getDeviceToken then uses readFreshToken instead of fetchToken.
     */
    public static volatile boolean RESULT = true;
    /**
     * True when parseConfig skipped the network call because SamplingConfig.shouldSample returned
     * true; uploadPayload schedules a re-upload only when it is false.
     */
    private static boolean TYPE = false;
    /**
     * True only if SdkInitializer.start in the static block returned normally; init and
     * getDeviceToken take their full path only when it is true.
     */
    public static boolean ERROR = false;
    /**
     * When true, init returns after its option and signature steps without starting a new
     * collection; it is changed only through setInitialized.
     */
    private volatile boolean initialized;
    /**
     * Payload of the last upload the server answered with its success code; parseConfig compares
     * against it to skip identical re-uploads.
     */
    private volatile byte[] lastPayload;
    public TDOption option;
    private DataCollector service;
    /**
     * Prefix-to-value table read by reportHost, which takes the first entry whose key starts the
     * given URL.
     */
    private final Map hostMap = new HostMapImpl(this);
    /**
     * Ensures the activity lifecycle callbacks are registered at most once per instance.
     */
    private boolean processLifecycle = false;
    /**
     * Set by init before the work is posted, so waitForInit uses its short wait only when init has
     * not been called yet.
     */
    private volatile boolean initDone = false;
    /**
     * Written by runInit and parseConfig and compared with fixed strings in uploadPayload and
     * parseConfig to decide whether to skip or repeat an upload.
     */
    public String status = classStatic("", 3); // 外部相关状态信息
    /**
     * elapsedRealtime baseline for the one-day check in refreshIfExpired; while it is 0 the check
     * passes once the device has been up for a day.
     */
    private long lastCheckTime = 0L;
    /**
     * Created with a count of two by each init call; runInit counts it down once, releaseLatches
     * counts it down twice, and getConfig also passes it to requestConfig.
     */
    private CountDownLatch initLatch = null;
    /**
     * Created by waitForInit on non-main threads so releaseLatches can end the 200 ms wait early.
     */
    private CountDownLatch waitLatch = null;
    /**
     * Lock for the null, status and duplicate checks at the start of parseConfig.
     */
    private final Object creator = new Object();
    private final NetworkChangeReceiver.Listener networkListener = new NetworkChangeListener(this);
    /**
     * Started in the constructor; its looper runs the InitTask posted by init.
     */
    private HandlerThread workerThread = new HandlerThread(classStatic("", 113));
    private Handler workerHandler;

    static {
        // Runs once when the class loads. If SdkInitializer.start throws, ERROR stays false, the
        // message is logged and code 400 is reported, so init later only releases its latches and
        // getDeviceToken returns buildDeviceInfo.
        try {
            System.currentTimeMillis();
            SdkInitializer.start(SdkContext.getAppContext(), classStatic("", 14), classStatic("", 117), null);
            ERROR = true;
        } catch (Throwable error) {
            ERROR = false;
            Logger.log(Logger.Code.INIT_FAILED, error.getMessage());
            // 发送执行错误信息
            ErrorReporter.reportCode(400, classStatic("", 115));
        }
    }

    public static DataCollector getService(FingerprintManager instance) {
        return instance.service;
    }

    /**
     * Synchronous token path used by getDeviceToken. Either signature check failing returns the
     * collector's token payload. With status OK it prefers the current server token, then the
     * cached record unless cacheDisabled, and falls back to the collector payload. Any throwable
     * comes back as a wrapped error string, so the caller always gets a string.
     */
    private String fetchToken(Context context) {
        try {
            DeviceTokenManager tokenManager = DeviceTokenManager.getInstance();
            String defaultUrl = ServerConfig.url;
            Logger.ShellSignature shellSignature = Logger.ShellSignature.DEFAULT;
            if (!SdkInitializer.checkValue(context, defaultUrl, shellSignature.value())) {
                Logger.log(Logger.Code.SHELL_CHECK_FAILED, shellSignature.value());
                return DeviceTokenManager.buildTokenPayload(service.getToken());
            }
            String appKey = SdkConfig.appKey;
            Logger.AppSignature appSignature = Logger.AppSignature.DEFAULT;
            if (!SdkInitializer.checkValue(context, appKey, appSignature.value())) {
                Logger.log(Logger.Code.APP_CHECK_FAILED, appSignature.value());
                return DeviceTokenManager.buildTokenPayload(service.getToken());
            }
            DeviceTokenManager.Status deviceStatus = tokenManager.checkStatus(context, SdkConfig.sdkVersion);
            tokenManager.setStatus(deviceStatus);
            if (deviceStatus.equals(DeviceTokenManager.Status.OK)) {
                StateHolder tokenState = StateHolder.getInstance();
                // Called with a null callback, so it never returns true here and the flow
                // continues whether or not a refresh ran.
                refreshIfExpired(context, null);
                // Only when the shared state moves from 1, which runInit sets after collecting, to
                // 2 is the stored payload handed to parseResponse for upload.
                if (tokenState.transitionToActive(1, 2)) {
                    Logger.log(Logger.Code.CONFIG_SYNC, classStatic("", 44));
                    parseResponse(tokenState.getData(), new TokenTaskImpl(context));
                }
                if (!SdkConfig.skipCollection) {
                    if (DeviceTokenManager.isTokenValid()) {
                        String token = encodeStoredToken(tokenState);
                        // An empty encoded value falls back to the raw stored token rather than
                        // saving an empty record.
                        if (TextUtils.isEmpty(token)) {
                            return DeviceTokenManager.getTokenValue();
                        }
                        DeviceTokenManager.saveTokenRecord(context, token);
                        Logger.info(classStatic("", 85));
                        return token;
                    }
                    if (!SdkConfig.cacheDisabled) {
                        // The cached record is used only when hasValidToken agrees; it is loaded
                        // into memory with storeToken before being encoded.
                        TimedToken record = DeviceTokenManager.loadToken(context);
                        if (record != null && DeviceTokenManager.hasValidToken(context)) {
                            DeviceTokenManager.storeToken(record.getToken());
                            String token = encodeStoredToken(tokenState);
                            if (TextUtils.isEmpty(token)) {
                                return DeviceTokenManager.getTokenValue();
                            }
                            DeviceTokenManager.saveTokenRecord(context, token);
                            Logger.info(classStatic("", 125));
                            return token;
                        }
                    }
                } else {
                    Logger.log(Logger.Code.COLLECTION_SKIPPED, classStatic("", 13));
                }
            } else {
                // Any status other than OK clears the stored status, and control falls through to
                // the collector payload below.
                tokenManager.clearStatus(context);
            }
            Logger.info(classStatic("", 14));
            return DeviceTokenManager.buildTokenPayload(service.getToken());
        } catch (Throwable error) {
            return Logger.wrap(error).toString();
        }
    }

    public static long setLastCheckTime(FingerprintManager instance, long time) {
        instance.lastCheckTime = time;
        return time;
    }

    /**
     * Returns the cached token encoded with mode 0 when hasValidToken holds and a record loads; a
     * missing record or failed check falls back to the collector payload.
     */
    private String obtainToken(Context context) {
        if (DeviceTokenManager.hasValidToken(context)) {
            TimedToken record = DeviceTokenManager.loadToken(context);
            if (record != null) {
                DeviceTokenManager.storeToken(record.getToken());
                return DeviceTokenManager.nextUniqueId(record.getToken(), 0);
            }
        }
        return DeviceTokenManager.buildTokenPayload(service.getToken());
    }

    // 释放等待中的锁
    private void releaseLatches() {
        for (int i = 0; i < 2; i++) {
            CountDownLatch latch = this.initLatch;
            if (latch != null) {
                latch.countDown();
            }
        }
        CountDownLatch latch = this.waitLatch;
        if (latch != null) {
            latch.countDown();
        }
    }

    public static DataCollector setService(FingerprintManager instance, DataCollector collector) {
        instance.service = collector;
        return collector;
    }

    public static String resolveTokenFor(FingerprintManager instance, Context context) {
        return instance.resolveToken(context);
    }

    public static void waitForInitOf(FingerprintManager instance, boolean extended) {
        instance.waitForInit(extended);
    }

    /**
     * The Holder class creates the instance on first use, and the constructor then starts the
     * worker thread.
     */
    public static FingerprintManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Hands a latch of three and initLatch to requestConfig, then waits up to 10 s; a timeout or
     * interrupt is not an error and reading continues. A null result throws CryptoException, which
     * runInit turns into RESULT false.
     */
    private byte[] getConfig() throws Exception {
        CountDownLatch countDownLatch = new CountDownLatch(3);
        service.requestConfig(option, initLatch, countDownLatch);
        try {
            countDownLatch.await(10000L, TimeUnit.MILLISECONDS);
        } catch (Throwable ignored) {
        }
        service.release();
        byte[] payload = service.getBytes();
        if (payload == null) {
            throw new CryptoException(classStatic("", 33));
        }
        return payload;
    }

    public static void parseConfigOf(FingerprintManager instance, byte[] payload) throws Exception {
        instance.parseConfig(payload);
    }

    /**
     * Choice of source: ERROR, initDone and RESULT all true gives fetchToken; with RESULT false a
     * non-empty readFreshToken value is returned. Otherwise, for example after the static block
     * failed, buildDeviceInfo is returned.
     */
    public final String getDeviceToken(Context context) {
        waitForInit(false);
        String token;
        if (ERROR && initDone) {
            if (RESULT) {
                return fetchToken(context);
            }
            token = DeviceTokenManager.readFreshToken(context);
            if (!TextUtils.isEmpty(token)) {
                return token;
            }
        }
        token = DeviceTokenManager.buildDeviceInfo(context);
        return token;
    }

    /**
     * Offline, it registers the network receiver once, sets state 1 and returns without uploading.
     * Online, parseConfig runs, and a re-upload of the collector bytes is scheduled after 3 s when
     * the status matches a fixed value, sampling did not skip, a collector exists and the device
     * is not blocked.
     */
    public static void uploadPayload(FingerprintManager instance, byte[] payload) {
        // 无网络时等待网络恢复后再上传
        if (!NetworkType.isNetworkAvailable(SdkContext.getAppContext())) {
            if (!networkMonitorRegistered) {
                networkMonitorRegistered = true;
                NetworkChangeReceiver.register(SdkContext.getAppContext());
                NetworkChangeReceiver.addListener(instance.networkListener);
            }
            StateHolder.getInstance().setState(1);
            return;
        }
        DeviceTokenManager tokenManager = DeviceTokenManager.getInstance();
        try {
            instance.parseConfig(payload);
            if (classStatic("", 16).equals(instance.status) && !TYPE
                    && instance.service != null && !tokenManager.isBlocked()) {
                instance.scheduleUpload(instance.service.getBytes(), 3000L);
            }
            return;
        } catch (Throwable error) {
            // A failed request, for example an empty response or bad JSON, also marks the status
            // and schedules a re-upload unless the device is blocked.
            instance.status = classStatic("", 92);
            if (instance.service != null && !tokenManager.isBlocked()) {
                instance.scheduleUpload(instance.service.getBytes(), 3000L);
            }
            return;
        }
    }

    // 超过一天未检查时重新初始化并上传
    private boolean refreshIfExpired(Context context, FMCallback callback) {
        // Integer division by 86,400,000 ms: 90,000,000 ms elapsed gives 1 and triggers a refresh,
        // while 80,000,000 gives 0. init returns early if initialized is set; a non-null callback
        // doubles the init wait. It returns true only when a callback was given and a collector
        // exists, which tells processRequest that parseResponse will deliver the token.
        if ((int) ((SystemClock.elapsedRealtime() - lastCheckTime) / 86400000L) > 0 && context != null) {
            StateHolder tokenState = StateHolder.getInstance();
            init(option);
            waitForInit(callback != null);
            if (service != null) {
                tokenState.setState(2);
                Logger.log(Logger.Code.CONFIG_SYNC, classStatic("", 57));
                parseResponse(tokenState.getData(), new TokenTaskImpl(context));
                if (callback != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both branches read the same stored token; only the mode differs, 1 when the state is valid,
     * which parseConfig sets after a successful result.
     */
    private static String encodeStoredToken(StateHolder tokenState) {
        String token;
        int mode;
        if (tokenState.isValid()) {
            token = DeviceTokenManager.getTokenValue();
            mode = 1;
        } else {
            token = DeviceTokenManager.getTokenValue();
            mode = 0;
        }
        return DeviceTokenManager.nextUniqueId(token, mode);
    }

    public static boolean isInitDone(FingerprintManager instance) {
        return instance.initDone;
    }

    // 解码字符串
    private static String classStatic(String input, int seed) {
        // Each pair of characters gives one byte: the first character's position in a lookup
        // string is the high nibble, the second's the low one; an odd last character is dropped.
        // The first byte is XORed with 0x34, and each later byte with the already-decoded previous
        // byte and seed ^ 0x3E, so seed 3 gives key 0x3D. Any exception prints the stack trace and
        // returns an empty string.
        try {
            int pairs = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] result = new byte[pairs];
            for (int i = 0; i < pairs; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                int low = "".indexOf(chars[i * 2 + 1]);
                result[i] = (byte) (high | low);
            }
            byte secondaryKey = (byte) (seed ^ 0x3E);
            result[0] = (byte) (result[0] ^ 0x34);
            for (int i = 1; i < pairs; i++) {
                result[i] = (byte) (result[i] ^ result[i - 1] ^ secondaryKey);
            }
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Every path counts initLatch down once and stops sensing if it was started. Success stores
     * the payload and sets state 1; a failure sets state 0, and a CryptoException also clears
     * RESULT.
     */
    public static void runInit(FingerprintManager instance, Context context) {
        StateHolder tokenState = StateHolder.getInstance();
        Logger.mark(Logger.Code.INIT_START);
        Context appContext = context.getApplicationContext();
        // The application context is cast to Application; processLifecycle limits registration to
        // the first call.
        if (appContext != null && !instance.processLifecycle) {
            // 注册Activity生命周期监听回调
            ((Application) appContext).registerActivityLifecycleCallbacks(new LifecycleCallbacks());
            instance.processLifecycle = true;
        }
        try {
            // If the native call throws, a library is loaded and the call retried once; a second
            // failure is ignored and initialization continues.
            HelperJNI.uuvvvvuuvuvuvuuuu(21, new Object[]{});
        } catch (Throwable error) {
            try {
                System.loadLibrary(classStatic("", 92));
                HelperJNI.uuvvvvuuvuvuvuuuu(21, new Object[]{});
            } catch (Throwable ignored) {
            }
        }
        Logger.info(classStatic("", 52));
        SensorManager sensorManager = null;
        try {
            if (SdkConfig.sensorsEnabled) {
                sensorManager = (SensorManager) context.getSystemService(classStatic("", 98));
                SensorInfoReader sensorModule = (SensorInfoReader) HookRegistry.getHandler(classStatic("", 3));
                if (sensorModule != null) {
                    sensorModule.startSensing(sensorManager);
                }
            }
            // The status is set before collection, so it is already in place if getConfig throws.
            instance.status = classStatic("", 122);
            byte[] payload = instance.getConfig();
            RESULT = true;
            tokenState.setData(payload);
            tokenState.setState(1);
        } catch (Throwable error) {
            try {
                if (error instanceof CryptoException) {
                    RESULT = false;
                }
                tokenState.setState(0);
            } catch (Throwable fatal) {
                CountDownLatch latch = instance.initLatch;
                if (latch != null) {
                    latch.countDown();
                }
                if (SdkConfig.sensorsEnabled && sensorManager != null) {
                    SensorInfoReader sensorModule = (SensorInfoReader) HookRegistry.getHandler(classStatic("", 44));
                    if (sensorModule != null) {
                        sensorModule.stopSensing(sensorManager);
                    }
                }
                throw fatal;
            }
            CountDownLatch latch = instance.initLatch;
            if (latch != null) {
                latch.countDown();
            }
            if (SdkConfig.sensorsEnabled && sensorManager != null) {
                SensorInfoReader sensorModule = (SensorInfoReader) HookRegistry.getHandler(classStatic("", 116));
                if (sensorModule != null) {
                    sensorModule.stopSensing(sensorManager);
                    return;
                }
            }
            return;
        }
        // Success path: releasing the latch here lets getDeviceToken read the stored payload
        // state.
        CountDownLatch latch = instance.initLatch;
        if (latch != null) {
            latch.countDown();
        }
        if (SdkConfig.sensorsEnabled && sensorManager != null) {
            SensorInfoReader sensorModule = (SensorInfoReader) HookRegistry.getHandler(classStatic("", 81));
            if (sensorModule != null) {
                sensorModule.stopSensing(sensorManager);
            }
            return;
        }
    }

    public static CountDownLatch getWaitLatch(FingerprintManager instance) {
        return instance.waitLatch;
    }

    /**
     * Asynchronous variant: the work runs on the cached pool, and the callback gets its token
     * through notifyCallbacks.
     */
    public final void requestToken(Context context, FMCallback callback) {
        TaskExecutor.executeCached(new TokenTaskRunnable(this, callback, context));
    }

    /**
     * Options, app key and both signature checks are applied on every call, even when already
     * initialized. A new two-count latch is set before initDone so waiters find it. If the static
     * start failed, the latch is released at once so getDeviceToken does not wait out its timeout.
     */
    public final void init(@NonNull TDOption option) {
        try {
            SdkInitializer.applyOptions(option);
        } catch (Throwable ignored) {
        }
        DeviceTokenManager store = DeviceTokenManager.getInstance();
        DeviceTokenManager.saveAppKey(SdkContext.getAppContext(), option.getAppKey());
        SdkInitializer.checkValue(SdkContext.getAppContext(), ServerConfig.url, Logger.ShellSignature.DEFAULT.value());
        SdkInitializer.checkValue(SdkContext.getAppContext(), SdkConfig.appKey, Logger.AppSignature.DEFAULT.value());
        if (initialized) {
            Logger.info(classStatic("", 2));
            return;
        }
        initLatch = new CountDownLatch(2);
        initDone = true;
        if (!ERROR) {
            releaseLatches();
            return;
        }
        workerHandler.post(new InitTask(this, store, option));
    }

    /**
     * Null and already-queued callbacks are ignored, so each callback is notified at most once per
     * drain.
     */
    public static synchronized void registerCallback(FMCallback callback) {
        if (callback != null) {
            ArrayDeque callbacks = pendingCallbacks;
            if (!callbacks.contains(callback)) {
                callbacks.offer(callback);
            }
        }
    }

    /**
     * Drains the whole queue under the class lock, handing each callback the same token on the
     * cached pool; null entries are removed without a call. Afterwards it reports code 302 if the
     * device is offline and sends an empty message report.
     */
    public final void notifyCallbacks(String token) {
        synchronized (FingerprintManager.class) {
            Iterator iterator = pendingCallbacks.iterator();
            while (iterator.hasNext()) {
                FMCallback callback = (FMCallback) iterator.next();
                if (callback != null) {
                    TaskExecutor.executeCached(new NotifyTask(this, callback, token));
                }
                iterator.remove();
            }
        }
        if (SdkContext.getAppContext() != null && !NetworkType.isNetworkAvailable(SdkContext.getAppContext())) {
            ErrorReporter.reportCode(302, classStatic("", 28));
        }
        ErrorReporter.reportMessage((String) null, (String) null);
    }

    /**
     * Before init, a non-main thread waits up to 200 ms on waitLatch; the main thread never blocks
     * in that step. It then waits on initLatch for timeoutMs, or three times that when extended,
     * e.g. 1000 ms becomes 3000 ms. A timeout is only logged, and the caller continues with
     * whatever state exists.
     */
    private void waitForInit(boolean extended) {
        if (!initDone) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                CountDownLatch latch = waitLatch = new CountDownLatch(1);
                try {
                    // 解决因为工作线程尚未初始化完成导致无法获取信息
                    latch.await(200L, TimeUnit.MILLISECONDS);
                } catch (Exception ignored) {
                }
            }
            if (!initDone) {
                Logger.log(Logger.Code.NOT_INITIALIZED, classStatic("", 41));
                Logger.warn(classStatic("", 40));
            }
        }
        CountDownLatch pending = this.initLatch;
        if (pending != null) {
            try {
                int timeout;
                if (extended) {
                    timeout = SdkConfig.timeoutMs * 3;
                } else {
                    timeout = SdkConfig.timeoutMs;
                }
                if (!pending.await(timeout, TimeUnit.MILLISECONDS)) {
                    Logger.log(extended ? Logger.Code.INIT_TIMEOUT_LONG : Logger.Code.INIT_TIMEOUT,
                            classStatic("", 117) + timeout + classStatic("", 80));
                }
            } catch (Throwable ignored) {
            }
        }
    }

    // 延迟重新上传
    private void scheduleUpload(byte[] payload, long delay) {
        // Each call starts a new HandlerThread and posts a DelayedUploadTask to it to run after
        // 3000 ms.
        HandlerThread handlerThread = new HandlerThread(classStatic("", 0));
        handlerThread.start();
        new Handler(handlerThread.getLooper()).postDelayed(new DelayedUploadTask(this, payload), 3000L);
    }

    private void parseResponse(byte[] target, Task task) {
        // Runs ResultRunnable with the payload and task on the CPU pool, so the caller does not
        // block on the upload.
        TaskExecutor.executeOnCpuPool(new ResultRunnable(this, target, task));
    }

    public static boolean setInitialized(FingerprintManager instance, boolean initialized) {
        instance.initialized = initialized;
        return initialized;
    }

    /**
     * The checks under the lock stop a null payload, a fixed status or a payload identical to the
     * last accepted one, leaving state 0 or unchanged. Sampling skips the request and sets state
     * 1. Otherwise the payload is posted; an empty response throws. Each response code maps to a
     * status, a DeviceTokenManager status and state 1, and the success code also stores the token
     * data.
     */
    private void parseConfig(byte[] config) throws Exception {
        StateHolder tokenState = StateHolder.getInstance();
        int sampleMode;
        synchronized (creator) {
            sampleMode = 0;
            if (config == null) {
                tokenState.setState(0);
                return;
            }
            if (classStatic("", 25).equals(status)) {
                return;
            }
            // 与上次上传的数据相同则不再上传
            if (this.lastPayload != null && Arrays.equals(this.lastPayload, config)) {
                tokenState.setState(0);
                return;
            }
        }
        if (SamplingConfig.shouldSample(SdkContext.getAppContext(), SdkConfig.appKey)) {
            TYPE = true;
            status = classStatic("", 119);
            tokenState.setState(1);
            return;
        }
        TYPE = false;
        status = classStatic("", 111);
        Map header = new HashMap<>();
        header.put(classStatic("", 91), SdkConfig.appKey);
        header.put(classStatic("", 31), classStatic("", 72));
        header.put(classStatic("", 65), SdkConfig.sdkVersion);
        String host = ServerConfig.url;
        System.currentTimeMillis();
        String response;
        // A non-empty custom URL is used with mode 1, or mode 0 when useAltChannel is set;
        // otherwise the server URL is used with mode 2.
        if (!TextUtils.isEmpty(SdkConfig.customUrl)) {
            if (!SdkConfig.useAltChannel) {
                response = HttpRequest.postForm(SdkConfig.customUrl, header, config, 1, null);
            } else {
                response = HttpRequest.postForm(SdkConfig.customUrl, header, config, 0, null);
            }
        } else {
            response = HttpRequest.postForm(host, header, config, 2, null);
        }
        if (TextUtils.isEmpty(response)) {
            throw new Exception(classStatic("", 38));
        }
        JSONObject stateResponse = new JSONObject(response);
        String code = stateResponse.optString(classStatic("", 118));
        String msg = stateResponse.optString(classStatic("", 52));
        DeviceTokenManager tds = DeviceTokenManager.getInstance();
        ConfigManager configStore = ConfigManager.getInstance();
        if (classStatic("", 74).equals(code)) {
            // lastPayload changes only on success, so a payload rejected earlier is sent again
            // next time.
            this.lastPayload = config;
            status = classStatic("", 17);
            JSONObject result = stateResponse.optJSONObject(classStatic("", 75));
            if (result != null) {
                tokenState.setValid();
                String tokenId = result.optString(classStatic("", 77));
                String webToken = result.optString(classStatic("", 5));
                JSONObject graySettings = result.optJSONObject(classStatic("", 83));
                // Defaults when keys are missing: sampleMode 0, isGray -1, port 443; the host
                // probe runs only when isGray is present and a host can be extracted from the
                // server URL.
                if (graySettings != null) {
                    sampleMode = graySettings.optInt(classStatic("", 7), 0);
                    int isGray = graySettings.optInt(classStatic("", 126), -1);
                    int port = graySettings.optInt(classStatic("", 111), 443);
                    if (isGray != -1) {
                        String url = SdkInitializer.extractFirstGroup(ServerConfig.url);
                        if (!TextUtils.isEmpty(url)) {
                            TaskExecutor.runOnHandlerThread(new HostProbeTask(this, url, port, tokenId));
                        }
                    }
                }
                // 保存 TokenId 信息
                DeviceTokenManager.storeToken(tokenId);
                // The second token string from the result is saved in preferences; the full result
                // object goes to ConfigManager.
                PreferenceHelper.putStoredString(SdkContext.getAppContext(), classStatic("", 30), webToken);
                configStore.storeConfig(SdkContext.getAppContext(), result);
                // With caching on, the token and sampling choice are saved with the same current
                // time so later validity checks share one timestamp.
                if (!SdkConfig.cacheDisabled) {
                    long validTime = System.currentTimeMillis();
                    DeviceTokenManager.saveTokenWithTime(SdkContext.getAppContext(), tokenId, validTime);
                    SamplingConfig.storeSample(SdkContext.getAppContext(), SdkConfig.appKey, validTime, sampleMode);
                }
            }
            StorageManager.getInstance().startWorker(SdkContext.getAppContext());
            DeviceTokenManager.onAccepted(SdkContext.getAppContext());
        } else {
            Logger.Code logCode;
            if (classStatic("", 28).equals(code)) {
                status = classStatic("", 75);
                tds.setStatus(DeviceTokenManager.Status.NEED_UPDATE);
                tokenState.setState(1);
                logCode = Logger.Code.NEED_UPDATE;
                Logger.log(logCode, msg);
            } else if (classStatic("", 26).equals(code)) {
                status = classStatic("", 22);
                tds.setStatus(DeviceTokenManager.Status.BLOCKED);
                tokenState.setState(1);
                Logger.log(Logger.Code.BLOCKED, msg);
                DeviceTokenManager.onBlocked(SdkContext.getAppContext());
            } else if (classStatic("", 23).equals(code)) {
                status = classStatic("", 38);
                tds.setStatus(DeviceTokenManager.Status.DISABLED);
                tokenState.setState(1);
                logCode = Logger.Code.DISABLED;
                Logger.log(logCode, msg);
            } else if (!classStatic("", 57).equals(code)) {
                status = classStatic("", 44);
                tokenState.setState(1);
                Logger.log(Logger.Code.UNEXPECTED_RESPONSE, response);
            } else {
                status = classStatic("", 88);
                tds.setStatus(DeviceTokenManager.Status.RETRY);
                tokenState.setState(1);
                logCode = Logger.Code.RETRY;
                Logger.log(logCode, msg);
            }
        }
        // Reached on every path that got a response and did not throw.
        Logger.mark(Logger.Code.CONFIG_SYNC);
    }

    /**
     * Does nothing when no handler is registered. An empty URL dispatches a fixed value; otherwise
     * the first hostMap entry whose key prefixes the URL is used, and an empty string is sent when
     * none matches.
     */
    public static void reportHost(FingerprintManager instance, String url) {
        SystemActionInvoker reportModule = (SystemActionInvoker) HookRegistry.getHandler(classStatic("", 41));
        if (reportModule != null) {
            if (TextUtils.isEmpty(url)) {
                reportModule.dispatch(classStatic("", 107));
                return;
            }
            // 按前缀查找对应的值
            Iterator iterator = instance.hostMap.entrySet().iterator();
            String value;
            while (true) {
                if (!iterator.hasNext()) {
                    value = "";
                    break;
                }
                Map.Entry entry = (Map.Entry) iterator.next();
                if (url.startsWith((String) entry.getKey())) {
                    value = (String) entry.getValue();
                    break;
                }
            }
            reportModule.dispatch(value);
            return;
        }
    }

    /**
     * The PackageInfo comes from DeviceIdentifier through a PackageInfoTask; a null result passes
     * a null version name to the handler.
     */
    public static void reportVersion(FingerprintManager instance, Context context) {
        SystemActionInvoker reportModule = (SystemActionInvoker) HookRegistry.getHandler(classStatic("", 115));
        if (reportModule != null) {
            PackageInfo info = (PackageInfo) DeviceIdentifier.getQuaternaryResult(DeviceIdentifier.quaternaryNames[0],
                    new PackageInfoTask(instance, context));
            String versionName = info != null ? info.versionName : null;
            reportModule.invokeAction(context, 1, classStatic("", 90), versionName);
        }
    }

    /**
     * Callback counterpart of fetchToken: each result is delivered through notifyCallbacks instead
     * of being returned. When refreshIfExpired returns true, or the state moves from 1 to 2,
     * delivery is left to TokenTaskImpl after parseResponse. If neither applies and the state is
     * not active, this call sends no notification.
     */
    public static void processRequest(FingerprintManager instance, Context context, FMCallback callback) {
        String defaultUrl = ServerConfig.url;
        Logger.ShellSignature shellSignature = Logger.ShellSignature.DEFAULT;
        Logger.Code logCode;
        String signature;
        String token;
        if (!SdkInitializer.checkValue(context, defaultUrl, shellSignature.value())) {
            logCode = Logger.Code.SHELL_CHECK_FAILED;
            signature = shellSignature.value();
            Logger.log(logCode, signature);
            token = DeviceTokenManager.buildTokenPayload(instance.service.getToken());
        } else {
            String appKey = SdkConfig.appKey;
            Logger.AppSignature appSignature = Logger.AppSignature.DEFAULT;
            if (SdkInitializer.checkValue(context, appKey, appSignature.value())) {
                try {
                    DeviceTokenManager tokenManager = DeviceTokenManager.getInstance();
                    DeviceTokenManager.Status deviceStatus = tokenManager.checkStatus(context, SdkConfig.sdkVersion);
                    tokenManager.setStatus(deviceStatus);
                    String result;
                    if (deviceStatus.equals(DeviceTokenManager.Status.OK)) {
                        StateHolder tokenState = StateHolder.getInstance();
                        if (instance.refreshIfExpired(context, callback)) {
                            return;
                        }
                        if (!SdkConfig.skipCollection) {
                            if (tokenState.transitionToActive(1, 2)) {
                                Logger.log(Logger.Code.CONFIG_SYNC, classStatic("", 81));
                                instance.parseResponse(tokenState.getData(),
                                        instance.new TokenTaskImpl(context));
                            } else if (tokenState.isActive()) {
                                result = instance.resolveToken(context);
                                instance.notifyCallbacks(result);
                            }
                        } else {
                            Logger.log(Logger.Code.COLLECTION_SKIPPED, classStatic("", 53));
                            result = DeviceTokenManager.buildTokenPayload(instance.service.getToken());
                            instance.notifyCallbacks(result);
                        }
                    } else {
                        tokenManager.clearStatus(context);
                        result = DeviceTokenManager.buildTokenPayload(instance.service.getToken());
                        instance.notifyCallbacks(result);
                    }
                    Logger.info(classStatic("", 0));
                    return;
                } catch (Throwable error) {
                    // A thrown error becomes a wrapped error string that is still delivered to the
                    // waiting callbacks.
                    token = Logger.wrap(error).toString();
                }
            } else {
                logCode = Logger.Code.APP_CHECK_FAILED;
                signature = appSignature.value();
                Logger.log(logCode, signature);
                token = DeviceTokenManager.buildTokenPayload(instance.service.getToken());
            }
        }
        instance.notifyCallbacks(token);
    }

    /**
     * Uploads on the CPU pool; an exception while scheduling is swallowed, so callers never see
     * it.
     */
    public static void submitConfig(FingerprintManager instance, byte[] payload) {
        try {
            TaskExecutor.executeOnCpuPool(new ConfigUploadTask(instance, payload));
        } catch (Throwable ignored) {
        }
    }

    /**
     * The thread must be started before getLooper, which blocks until the looper exists and
     * returns null for an unstarted thread.
     */
    public FingerprintManager() {
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    /**
     * A valid, non-empty server token is encoded with mode 0. With no valid token and
     * cacheDisabled, the collector payload is used; all other cases, including a valid flag with
     * an empty value, go through obtainToken.
     */
    private String resolveToken(Context context) {
        if (!DeviceTokenManager.isTokenValid()) {
            if (SdkConfig.cacheDisabled) {
                return DeviceTokenManager.buildTokenPayload(service.getToken());
            }
        } else {
            String encrypted = DeviceTokenManager.getTokenValue();
            if (!TextUtils.isEmpty(encrypted)) {
                return DeviceTokenManager.nextUniqueId(encrypted, 0);
            }
        }
        return obtainToken(context);
    }

    /**
     * Task passed to parseResponse; run picks a token from the current state and hands it to
     * notifyCallbacks.
     */
    public final class TokenTaskImpl implements Task {
        private FingerprintManager outer;
        private final Context context;

        public TokenTaskImpl(Context context) {
            this.outer = FingerprintManager.this;
            this.context = context;
        }

        @Override
        public final void run() {
            StateHolder tokenState = StateHolder.getInstance();
            String token;
            // When active, a valid server token is encoded and saved, or the collector payload is
            // used; otherwise the state is reset to 1 and resolveToken picks the token.
            if (tokenState.isActive()) {
                if (DeviceTokenManager.isTokenValid()) {
                    token = DeviceTokenManager.nextUniqueId(DeviceTokenManager.getTokenValue(), 0);
                    DeviceTokenManager.saveTokenRecord(context, token);
                } else {
                    token = DeviceTokenManager.buildTokenPayload(getService(outer).getToken());
                }
            } else {
                tokenState.setState(1);
                token = resolveTokenFor(outer, context);
            }
            outer.notifyCallbacks(token);
        }
    }

    /**
     * Single hook passed to ResultRunnable together with the payload.
     */
    public interface Task {
        void run();
    }

    /**
     * Holder idiom: the JVM initializes INSTANCE once, when getInstance first touches this class.
     */
    public static final class Holder {
        static final FingerprintManager INSTANCE = new FingerprintManager();
    }
}
