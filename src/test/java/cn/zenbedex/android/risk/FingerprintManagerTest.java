/*
 * Drives the fingerprint SDK through its init, token, network and config paths in one process.
 * setUp points the SDK context at the Robolectric application, routes the black-box callback's
 * codes into a shared list, initialises the manager with an app key and a local URL, and asks for
 * a token. The manager is a process-wide singleton, so the tests run in name order and each builds
 * on the state left by earlier ones. StateHolder's idle flag tells whether an upload is still
 * pending, and several tests assert on it.
 */
package cn.zenbedex.android.risk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import cn.zenbedex.android.common.config.SdkConfig;
import cn.zenbedex.android.common.runtime.Logger;
import cn.zenbedex.android.common.runtime.SdkContext;
import cn.zenbedex.android.core.receiver.NetworkChangeReceiver;
import cn.zenbedex.android.core.state.StateHolder;
import cn.zenbedex.android.network.ServerConfig;
import cn.zenbedex.android.risk.core.LifecycleCallbacks;
import cn.zenbedex.android.risk.core.SdkInitializer;
import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.TDOption;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

// The SDK is one singleton per process: the tests share it, in name order
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FingerprintManagerTest {
    /**
     * Passed as the enterprise URL; test a checks it reaches ServerConfig.url.
     */
    private static final String SERVER = "http://localhost:8808/risk";
    /**
     * Static and copy-on-write so that codes reported from SDK threads are kept safely across test
     * instances; test b clears it before watching for a code.
     */
    private static final List<Integer> codes = new CopyOnWriteArrayList<>();
    /**
     * The same singleton in every test instance, so init in setUp runs again on an already
     * initialised manager.
     */
    private final FingerprintManager manager = FingerprintManager.getInstance();
    private Application app;

    @Before
    public void setUp() {
        SdkContext.setAppContext(RuntimeEnvironment.getApplication());
        app = (Application) SdkContext.getAppContext();
        // Reassigned in every setUp; each code reported through the callback is appended to codes.
        FMAgent.mFMGetBlackBoxCodeCallback = (code, message) -> codes.add(code);
        manager.init(new TDOption().setAppKey("demo-key").setEnterpriseUrl(SERVER));
        // Asking for a token here starts collection, so later assertions find collected data and a
        // pending upload.
        manager.getDeviceToken(app);
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, only while the state is idle; it never
     * fails on its own, so callers assert afterwards.
     */
    private static void waitForPendingUpload() throws InterruptedException {
        for (int i = 0; i < 100 && StateHolder.getInstance().isIdle(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void a_initReadsOptionsRegistersCallbacksAndCollects() throws Exception {
        assertEquals("demo-key", SdkConfig.appKey);
        assertEquals(SERVER, ServerConfig.url);
        // The timeout was never set in the options, so 2000 ms is the value init leaves in place.
        assertEquals(2000, SdkConfig.timeoutMs);
        // Application keeps its lifecycle callbacks in a private list, so reflection is the only
        // way to check that init registered LifecycleCallbacks.
        Field field = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        field.setAccessible(true);
        boolean registered = false;
        for (Object callback : (List<?>) field.get(app)) {
            registered |= callback instanceof LifecycleCallbacks;
        }
        assertTrue(registered);
        // Collection ran on the SDK's pool: the collector holds the device id
        assertFalse(TextUtils.isEmpty(FingerprintManager.getService(manager).getToken()));
        // No native cipher key and a hidden algorithm name: no payload, the code's CryptoException branch
        assertFalse(FingerprintManager.RESULT);
        // The collected upload waits for a network the SDK never sees (its service name is hidden)
        waitForPendingUpload();
        // Still not idle after the wait: the upload is pending, not finished.
        assertFalse(StateHolder.getInstance().isIdle());
        boolean receiver = false;
        // init must also have registered a NetworkChangeReceiver with the application.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            receiver |= wrapper.getBroadcastReceiver() instanceof NetworkChangeReceiver;
        }
        assertTrue(receiver);
    }

    @Test
    public void b_tokenIsHandedToGetterAndCallbacks() throws Exception {
        String token = manager.getDeviceToken(app);
        // The payload's charset is a hidden string: the token is the code's own error JSON
        assertEquals(Logger.Code.PAYLOAD_FAILED.code, new JSONObject(token).getInt("code"));
        // A second call returns the same token string rather than producing a new one.
        assertEquals(token, manager.getDeviceToken(app));

        // Cleared so that only codes reported after requestToken can satisfy the check below.
        codes.clear();
        BlockingQueue<String> received = new ArrayBlockingQueue<>(2);
        // The callback may run on another thread, hence the blocking queue and the ten-second
        // poll.
        manager.requestToken(app, received::add);
        assertEquals(token, received.poll(10, TimeUnit.SECONDS));
        // No network: after handing out the token notifyCallbacks reports the code's own 302
        for (int i = 0; i < 100 && !codes.contains(302); i++) {
            Thread.sleep(50);
        }
        assertTrue(codes.contains(302));
    }

    @Test
    public void c_networkBroadcastLeavesUploadPendingWithoutNetwork() throws Exception {
        // Waits until the upload is pending, so the broadcast below meets a pending state.
        waitForPendingUpload();
        NetworkChangeReceiver.register(app);
        app.sendBroadcast(new Intent(""));
        // Idling the main looper delivers the broadcast to the registered receivers before the
        // state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(StateHolder.getInstance().isIdle());
    }

    @Test
    public void d_configPayloadIsParsedOnlyWhenOneCame() throws Exception {
        StateHolder state = StateHolder.getInstance();
        // State 1 is not idle, the same pending state the earlier tests observed.
        state.setState(1);
        // status and its markers are hidden strings (all ""): parseConfig stops before posting
        FingerprintManager.parseConfigOf(manager, new byte[]{1, 2, 3});
        assertFalse(state.isIdle());
        // A null payload returns the state to idle, unlike the three-byte payload above.
        FingerprintManager.parseConfigOf(manager, null);
        assertTrue(state.isIdle());
    }

    @Test
    public void e_startHandsTheCollectedDataToTheCallersCallback() throws Exception {
        BlockingQueue<String> collected = new ArrayBlockingQueue<>(1);
        // The collected data reaches the caller's callback possibly on another thread, so the
        // queue waits up to ten seconds.
        SdkInitializer.start(app, "", "", collected::add);
        assertFalse(TextUtils.isEmpty(collected.poll(10, TimeUnit.SECONDS)));
    }
}
