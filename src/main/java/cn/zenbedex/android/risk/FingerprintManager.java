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

import cn.zenbedex.android.base.Endpoints;
import cn.zenbedex.android.base.ThreadPool;
import cn.zenbedex.android.base.settings.Config;
import cn.zenbedex.android.base.util.ContextHolder;
import cn.zenbedex.android.base.util.Preferences;
import cn.zenbedex.android.base.util.Tracer;
import cn.zenbedex.android.collector.io.DeviceTokenManager;
import cn.zenbedex.android.risk.collector.NetworkUtils;
import cn.zenbedex.android.risk.collector.ReflectInvoker;
import cn.zenbedex.android.risk.collector.SamplingPolicy;
import cn.zenbedex.android.risk.collector.ServerConfigStore;
import cn.zenbedex.android.risk.collector.TokenValues;
import cn.zenbedex.android.collector.io.ConfigManager;
import cn.zenbedex.android.risk.core.DataCollector;
import cn.zenbedex.android.risk.core.LifecycleCallbacks;
import cn.zenbedex.android.risk.core.SensorInfo;
import cn.zenbedex.android.risk.crypto.CryptoException;
import cn.zenbedex.android.network.HttpRequest;
import cn.zenbedex.android.risk.module.ModuleRegistry;
import cn.zenbedex.android.risk.module.ReportModule;
import cn.zenbedex.android.risk.module.SensorModule;
import cn.zenbedex.android.risk.network.NetworkMonitor;
import cn.zenbedex.android.risk.state.TokenRecord;
import cn.zenbedex.android.risk.state.TokenState;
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
    public static boolean networkMonitorRegistered;
    private static final ArrayDeque pendingCallbacks = new ArrayDeque<>();
    public static volatile boolean RESULT = true;
    private static boolean TYPE = false;
    public static boolean ERROR = false;
    private volatile boolean initialized;
    private volatile byte[] lastPayload;
    public TDOption option;
    private DataCollector service;
    private final Map hostMap = new HostMapImpl(this);
    private boolean processLifecycle = false;
    private volatile boolean initDone = false;
    public String status = classStatic("", 3); // 外部相关状态信息
    private long lastCheckTime = 0L;
    private CountDownLatch initLatch = null;
    private CountDownLatch waitLatch = null;
    private final Object creator = new Object();
    private final NetworkMonitor.Listener networkListener = new NetworkChangeListener(this);
    private HandlerThread workerThread = new HandlerThread(classStatic("", 113));
    private Handler workerHandler;

    static {
        try {
            System.currentTimeMillis();
            ConfigManager.init(ContextHolder.get(), classStatic("", 14), classStatic("", 117), null);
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

    private String fetchToken(Context context) {
        try {
            DeviceTokenManager tokenManager = DeviceTokenManager.getInstance();
            String defaultUrl = Endpoints.defaultUrl;
            Logger.ShellSignature shellSignature = Logger.ShellSignature.DEFAULT;
            if (!ConfigManager.verify(context, defaultUrl, shellSignature.value())) {
                Logger.log(Logger.Code.SHELL_CHECK_FAILED, shellSignature.value());
                return TokenValues.getValue(service.getToken());
            }
            String appKey = Config.appKey;
            Logger.AppSignature appSignature = Logger.AppSignature.DEFAULT;
            if (!ConfigManager.verify(context, appKey, appSignature.value())) {
                Logger.log(Logger.Code.APP_CHECK_FAILED, appSignature.value());
                return TokenValues.getValue(service.getToken());
            }
            DeviceTokenManager.Status deviceStatus = tokenManager.checkStatus(context, Config.sdkVersion);
            tokenManager.setStatus(deviceStatus);
            if (deviceStatus.equals(DeviceTokenManager.Status.OK)) {
                TokenState tokenState = TokenState.getInstance();
                refreshIfExpired(context, null);
                if (tokenState.checkState(1, 2)) {
                    Logger.log(Logger.Code.CONFIG_SYNC, classStatic("", 44));
                    parseResponse(tokenState.getCachedToken(), new TokenTaskImpl(context));
                }
                if (!Config.skipCollection) {
                    if (TokenValues.hasToken()) {
                        String token = encodeStoredToken(tokenState);
                        if (TextUtils.isEmpty(token)) {
                            return TokenValues.getToken();
                        }
                        TokenValues.setToken(context, token);
                        Tracer.trace(classStatic("", 85));
                        return token;
                    }
                    if (!Config.cacheDisabled) {
                        TokenRecord record = TokenValues.loadRecord(context);
                        if (record != null && TokenValues.checkValid(context)) {
                            TokenValues.persist(record.getToken());
                            String token = encodeStoredToken(tokenState);
                            if (TextUtils.isEmpty(token)) {
                                return TokenValues.getToken();
                            }
                            TokenValues.setToken(context, token);
                            Tracer.trace(classStatic("", 125));
                            return token;
                        }
                    }
                } else {
                    Logger.log(Logger.Code.COLLECTION_SKIPPED, classStatic("", 13));
                }
            } else {
                tokenManager.clearStatus(context);
            }
            Tracer.trace(classStatic("", 14));
            return TokenValues.getValue(service.getToken());
        } catch (Throwable error) {
            return Logger.wrap(error).toString();
        }
    }

    public static long setLastCheckTime(FingerprintManager instance, long time) {
        instance.lastCheckTime = time;
        return time;
    }

    private String obtainToken(Context context) {
        if (TokenValues.checkValid(context)) {
            TokenRecord record = TokenValues.loadRecord(context);
            if (record != null) {
                TokenValues.persist(record.getToken());
                return TokenValues.decrypt(record.getToken(), 0);
            }
        }
        return TokenValues.getValue(service.getToken());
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
        instance.waitForInit(true);
    }

    public static FingerprintManager getInstance() {
        return Holder.INSTANCE;
    }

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

    public final String getDeviceToken(Context context) {
        waitForInit(false);
        String token;
        if (ERROR && initDone) {
            if (RESULT) {
                return fetchToken(context);
            }
            token = TokenValues.getCachedValue(context);
            if (!TextUtils.isEmpty(token)) {
                return token;
            }
        }
        token = TokenValues.buildDeviceInfo(context);
        return token;
    }

    public static void uploadPayload(FingerprintManager instance, byte[] payload) {
        // 无网络时等待网络恢复后再上传
        if (!NetworkUtils.isNetworkAvailable(ContextHolder.get())) {
            if (!networkMonitorRegistered) {
                networkMonitorRegistered = true;
                NetworkMonitor.init(ContextHolder.get());
                NetworkMonitor.addListener(instance.networkListener);
            }
            TokenState.getInstance().setState(1);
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
            instance.status = classStatic("", 92);
            if (instance.service != null && !tokenManager.isBlocked()) {
                instance.scheduleUpload(instance.service.getBytes(), 3000L);
            }
            return;
        }
    }

    // 超过一天未检查时重新初始化并上传
    private boolean refreshIfExpired(Context context, FMCallback callback) {
        if ((int) ((SystemClock.elapsedRealtime() - lastCheckTime) / 86400000L) > 0 && context != null) {
            TokenState tokenState = TokenState.getInstance();
            init(option);
            waitForInit(callback != null);
            if (service != null) {
                tokenState.setState(2);
                Logger.log(Logger.Code.CONFIG_SYNC, classStatic("", 57));
                parseResponse(tokenState.getCachedToken(), new TokenTaskImpl(context));
                if (callback != null) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String encodeStoredToken(TokenState tokenState) {
        String token;
        int mode;
        if (tokenState.isValid()) {
            token = TokenValues.getToken();
            mode = 1;
        } else {
            token = TokenValues.getToken();
            mode = 0;
        }
        return TokenValues.decrypt(token, mode);
    }

    public static boolean isInitDone(FingerprintManager instance) {
        return instance.initDone;
    }

    // 解码字符串
    private static String classStatic(String input, int seed) {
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

    public static void runInit(FingerprintManager instance, Context context) {
        TokenState tokenState = TokenState.getInstance();
        Logger.mark(Logger.Code.INIT_START);
        Context appContext = context.getApplicationContext();
        if (appContext != null && !instance.processLifecycle) {
            // 注册Activity生命周期监听回调
            ((Application) appContext).registerActivityLifecycleCallbacks(new LifecycleCallbacks());
            instance.processLifecycle = true;
        }
        try {
            HelperJNI.uuvvvvuuvuvuvuuuu(21, new Object[]{});
        } catch (Throwable error) {
            try {
                System.loadLibrary(classStatic("", 92));
                HelperJNI.uuvvvvuuvuvuvuuuu(21, new Object[]{});
            } catch (Throwable ignored) {
            }
        }
        Tracer.trace(classStatic("", 52));
        SensorManager sensorManager = null;
        try {
            if (Config.sensorsEnabled) {
                sensorManager = (SensorManager) context.getSystemService(classStatic("", 98));
                SensorModule sensorModule = (SensorModule) ModuleRegistry.get(classStatic("", 3));
                if (sensorModule != null) {
                    sensorModule.register(sensorManager);
                }
            }
            instance.status = classStatic("", 122);
            byte[] payload = instance.getConfig();
            RESULT = true;
            tokenState.importToken(payload);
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
                if (Config.sensorsEnabled && sensorManager != null) {
                    SensorModule sensorModule = (SensorModule) ModuleRegistry.get(classStatic("", 44));
                    if (sensorModule != null) {
                        sensorModule.unregister(sensorManager);
                    }
                }
                throw fatal;
            }
            CountDownLatch latch = instance.initLatch;
            if (latch != null) {
                latch.countDown();
            }
            if (Config.sensorsEnabled && sensorManager != null) {
                SensorModule sensorModule = (SensorModule) ModuleRegistry.get(classStatic("", 116));
                if (sensorModule != null) {
                    sensorModule.unregister(sensorManager);
                    return;
                }
            }
            return;
        }
        CountDownLatch latch = instance.initLatch;
        if (latch != null) {
            latch.countDown();
        }
        if (Config.sensorsEnabled && sensorManager != null) {
            SensorModule sensorModule = (SensorModule) ModuleRegistry.get(classStatic("", 81));
            if (sensorModule != null) {
                sensorModule.unregister(sensorManager);
            }
            return;
        }
    }

    public static CountDownLatch getWaitLatch(FingerprintManager instance) {
        return instance.waitLatch;
    }

    public final void requestToken(Context context, FMCallback callback) {
        ThreadPool.executeCached(new TokenTaskRunnable(this, callback, context));
    }

    public final void init(@NonNull TDOption option) {
        try {
            ConfigManager.setOption(option);
        } catch (Throwable ignored) {
        }
        DeviceTokenManager store = DeviceTokenManager.getInstance();
        DeviceTokenManager.saveAppKey(ContextHolder.get(), option.getAppKey());
        ConfigManager.verify(ContextHolder.get(), Endpoints.defaultUrl, Logger.ShellSignature.DEFAULT.value());
        ConfigManager.verify(ContextHolder.get(), Config.appKey, Logger.AppSignature.DEFAULT.value());
        if (initialized) {
            Tracer.trace(classStatic("", 2));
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

    public static synchronized void registerCallback(FMCallback callback) {
        if (callback != null) {
            ArrayDeque callbacks = pendingCallbacks;
            if (!callbacks.contains(callback)) {
                callbacks.offer(callback);
            }
        }
    }

    public final void notifyCallbacks(String token) {
        synchronized (FingerprintManager.class) {
            Iterator iterator = pendingCallbacks.iterator();
            while (iterator.hasNext()) {
                FMCallback callback = (FMCallback) iterator.next();
                if (callback != null) {
                    ThreadPool.executeCached(new NotifyTask(this, callback, token));
                }
                iterator.remove();
            }
        }
        if (ContextHolder.get() != null && !NetworkUtils.isNetworkAvailable(ContextHolder.get())) {
            ErrorReporter.reportCode(302, classStatic("", 28));
        }
        ErrorReporter.reportMessage((String) null, (String) null);
    }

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
                Tracer.warn(classStatic("", 40));
            }
        }
        CountDownLatch pending = this.initLatch;
        if (pending != null) {
            try {
                int timeout;
                if (extended) {
                    timeout = Config.timeoutMs * 3;
                } else {
                    timeout = Config.timeoutMs;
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
        HandlerThread handlerThread = new HandlerThread(classStatic("", 0));
        handlerThread.start();
        new Handler(handlerThread.getLooper()).postDelayed(new DelayedUploadTask(this, payload), 3000L);
    }

    private void parseResponse(byte[] target, Task task) {
        ThreadPool.executeOnCpuPool(new ResultRunnable(this, target, task));
    }

    public static boolean setInitialized(FingerprintManager instance, boolean initialized) {
        instance.initialized = initialized;
        return initialized;
    }

    private void parseConfig(byte[] config) throws Exception {
        TokenState tokenState = TokenState.getInstance();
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
        if (SamplingPolicy.isSampledOut(ContextHolder.get(), Config.appKey)) {
            TYPE = true;
            status = classStatic("", 119);
            tokenState.setState(1);
            return;
        }
        TYPE = false;
        status = classStatic("", 111);
        Map header = new HashMap<>();
        header.put(classStatic("", 91), Config.appKey);
        header.put(classStatic("", 31), classStatic("", 72));
        header.put(classStatic("", 65), Config.sdkVersion);
        String host = Endpoints.defaultUrl;
        System.currentTimeMillis();
        String response;
        if (!TextUtils.isEmpty(Config.customUrl)) {
            if (!Config.useAltChannel) {
                response = HttpRequest.postForm(Config.customUrl, header, config, 1);
            } else {
                response = HttpRequest.postForm(Config.customUrl, header, config, 0);
            }
        } else {
            response = HttpRequest.postForm(host, header, config, 2);
        }
        if (TextUtils.isEmpty(response)) {
            throw new Exception(classStatic("", 38));
        }
        JSONObject stateResponse = new JSONObject(response);
        String code = stateResponse.optString(classStatic("", 118));
        String msg = stateResponse.optString(classStatic("", 52));
        DeviceTokenManager tds = DeviceTokenManager.getInstance();
        ServerConfigStore configStore = ServerConfigStore.getInstance();
        if (classStatic("", 74).equals(code)) {
            this.lastPayload = config;
            status = classStatic("", 17);
            JSONObject result = stateResponse.optJSONObject(classStatic("", 75));
            if (result != null) {
                tokenState.setValid();
                String tokenId = result.optString(classStatic("", 77));
                String webToken = result.optString(classStatic("", 5));
                JSONObject graySettings = result.optJSONObject(classStatic("", 83));
                if (graySettings != null) {
                    sampleMode = graySettings.optInt(classStatic("", 7), 0);
                    int isGray = graySettings.optInt(classStatic("", 126), -1);
                    int port = graySettings.optInt(classStatic("", 111), 443);
                    if (isGray != -1) {
                        String url = ConfigManager.getValue(Endpoints.defaultUrl);
                        if (!TextUtils.isEmpty(url)) {
                            ThreadPool.executeBackground(new HostProbeTask(this, url, port, tokenId));
                        }
                    }
                }
                // 保存 TokenId 信息
                TokenValues.persist(tokenId);
                Preferences.put(ContextHolder.get(), classStatic("", 30), webToken);
                configStore.save(ContextHolder.get(), result);
                if (!Config.cacheDisabled) {
                    long validTime = System.currentTimeMillis();
                    TokenValues.saveTokenTime(ContextHolder.get(), tokenId, validTime);
                    SamplingPolicy.saveSampling(ContextHolder.get(), Config.appKey, validTime, sampleMode);
                }
            }
            SensorInfo.getInstance().startWorker(ContextHolder.get());
            DeviceTokenManager.onAccepted(ContextHolder.get());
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
                DeviceTokenManager.onBlocked(ContextHolder.get());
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
        Logger.mark(Logger.Code.CONFIG_SYNC);
    }

    public static void reportHost(FingerprintManager instance, String url) {
        ReportModule reportModule = (ReportModule) ModuleRegistry.get(classStatic("", 41));
        if (reportModule != null) {
            if (TextUtils.isEmpty(url)) {
                reportModule.onHost(classStatic("", 107));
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
            reportModule.onHost(value);
            return;
        }
    }

    public static void reportVersion(FingerprintManager instance, Context context) {
        ReportModule reportModule = (ReportModule) ModuleRegistry.get(classStatic("", 115));
        if (reportModule != null) {
            PackageInfo info = (PackageInfo) ReflectInvoker.invoke(ReflectInvoker.TARGETS[0],
                    new PackageInfoTask(instance, context));
            String versionName = info != null ? info.versionName : null;
            reportModule.onVersion(context, 1, classStatic("", 90), versionName);
        }
    }

    public static void processRequest(FingerprintManager instance, Context context, FMCallback callback) {
        String defaultUrl = Endpoints.defaultUrl;
        Logger.ShellSignature shellSignature = Logger.ShellSignature.DEFAULT;
        Logger.Code logCode;
        String signature;
        String token;
        if (!ConfigManager.verify(context, defaultUrl, shellSignature.value())) {
            logCode = Logger.Code.SHELL_CHECK_FAILED;
            signature = shellSignature.value();
            Logger.log(logCode, signature);
            token = TokenValues.getValue(instance.service.getToken());
        } else {
            String appKey = Config.appKey;
            Logger.AppSignature appSignature = Logger.AppSignature.DEFAULT;
            if (ConfigManager.verify(context, appKey, appSignature.value())) {
                try {
                    DeviceTokenManager tokenManager = DeviceTokenManager.getInstance();
                    DeviceTokenManager.Status deviceStatus = tokenManager.checkStatus(context, Config.sdkVersion);
                    tokenManager.setStatus(deviceStatus);
                    String result;
                    if (deviceStatus.equals(DeviceTokenManager.Status.OK)) {
                        TokenState tokenState = TokenState.getInstance();
                        if (instance.refreshIfExpired(context, callback)) {
                            return;
                        }
                        if (!Config.skipCollection) {
                            if (tokenState.checkState(1, 2)) {
                                Logger.log(Logger.Code.CONFIG_SYNC, classStatic("", 81));
                                instance.parseResponse(tokenState.getCachedToken(),
                                        instance.new TokenTaskImpl(context));
                            } else if (tokenState.isActive()) {
                                result = instance.resolveToken(context);
                                instance.notifyCallbacks(result);
                            }
                        } else {
                            Logger.log(Logger.Code.COLLECTION_SKIPPED, classStatic("", 53));
                            result = TokenValues.getValue(instance.service.getToken());
                            instance.notifyCallbacks(result);
                        }
                    } else {
                        tokenManager.clearStatus(context);
                        result = TokenValues.getValue(instance.service.getToken());
                        instance.notifyCallbacks(result);
                    }
                    Tracer.trace(classStatic("", 0));
                    return;
                } catch (Throwable error) {
                    token = Logger.wrap(error).toString();
                }
            } else {
                logCode = Logger.Code.APP_CHECK_FAILED;
                signature = appSignature.value();
                Logger.log(logCode, signature);
                token = TokenValues.getValue(instance.service.getToken());
            }
        }
        instance.notifyCallbacks(token);
    }

    public static void submitConfig(FingerprintManager instance, byte[] payload) {
        try {
            ThreadPool.executeOnCpuPool(new ConfigUploadTask(instance, payload));
        } catch (Throwable ignored) {
        }
    }

    public FingerprintManager() {
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    private String resolveToken(Context context) {
        if (!TokenValues.hasToken()) {
            if (Config.cacheDisabled) {
                return TokenValues.getValue(service.getToken());
            }
        } else {
            String encrypted = TokenValues.getToken();
            if (!TextUtils.isEmpty(encrypted)) {
                return TokenValues.decrypt(encrypted, 0);
            }
        }
        return obtainToken(context);
    }

    public final class TokenTaskImpl implements Task {
        private FingerprintManager outer;
        private final Context context;

        public TokenTaskImpl(Context context) {
            this.outer = FingerprintManager.this;
            this.context = context;
        }

        @Override
        public final void run() {
            TokenState tokenState = TokenState.getInstance();
            String token;
            if (tokenState.isActive()) {
                if (TokenValues.hasToken()) {
                    token = TokenValues.decrypt(TokenValues.getToken(), 0);
                    TokenValues.setToken(context, token);
                } else {
                    token = TokenValues.getValue(getService(outer).getToken());
                }
            } else {
                tokenState.setState(1);
                token = resolveTokenFor(outer, context);
            }
            outer.notifyCallbacks(token);
        }
    }

    public interface Task {
        void run();
    }

    public static final class Holder {
        static final FingerprintManager INSTANCE = new FingerprintManager();
    }
}
