/*
 * Runs each identity provider against a stub binder served through Robolectric's shadow
 * application and checks the id, version or app name it reports. The helper start makes the stub
 * the reply of a bound test service, builds the provider with the app context and a callback that
 * records results, starts it on a one-thread executor and waits for the callback. One test checks
 * that binder-backed providers return what their stub hands back. Another checks that an
 * unbindable component still gives one callback and a null id, and a third covers providers whose
 * targets can't be reached. The static binder field and the results list are shared state, and
 * results grows with every start call within a test.
 */
package cn.zenbedex.android.device.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import cn.zenbedex.android.ipc.client.InfoSource;
import cn.zenbedex.android.ipc.client.ResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;

import appid.IAppIdService;
import deviceid.IDeviceIdService;
import fallback.FallbackService;
import idbinder.IdBinderService;
import idprovider.IdProviderService;
import ids.IdentifierService;
import primary.MainService;

@RunWith(RobolectricTestRunner.class)
public class IdentityProvidersTest {

    /** The vendor's id service: the test hands it the binder it answers with. */
    public static class VendorService extends Service {
        /**
         * Static so that the service instance Robolectric creates inside start answers with the
         * binder last stored there; each call to start overwrites it.
         */
        static IBinder binder;

        @Override
        public IBinder onBind(Intent intent) {
            // Returns whatever start stored, which is null for the five providers started with
            // null in the last test.
            return binder;
        }
    }

    /**
     * The Robolectric application is both the Context each provider receives and the object whose
     * shadow decides what bindService delivers.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One core thread, at most one thread and an unbounded queue, so provider work runs serially
     * off the test thread; start's latch or an explicit awaitTermination is what waits for it.
     */
    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * Every result the callbacks deliver is appended here; start checks the newest entry and the
     * missing-service test counts the entries.
     */
    private final List<InfoSource> results = new ArrayList<>();

    @Before
    public void setUp() {
        // With this set, the shadow calls onServiceConnected during the bind call itself instead
        // of posting it, so the provider gets its binder without the test idling a looper.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
    }

    @After
    public void tearDown() {
        // shutdownNow interrupts a task that is still running, so a provider stuck on a service
        // does not outlive its test.
        executor.shutdownNow();
    }

    /**
     * Fails the test if the provider does not call back within five seconds or calls back with an
     * object other than itself; returns the provider for the caller to read.
     */
    private InfoSource start(IBinder vendor, BiFunction<Context, ResultCallback, InfoSource> provider)
            throws InterruptedException {
        VendorService.binder = vendor;
        // setupService drives the service through its creation; onBind then returns the static
        // field, so bound is the vendor argument itself.
        IBinder bound = Robolectric.setupService(VendorService.class).onBind(new Intent());
        // Tells the shadow application which binder to hand over when this component is bound.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VendorService.class), bound);
        // Counted down once by the callback; if it never runs, await returns false after five
        // seconds and the assertTrue below fails.
        CountDownLatch called = new CountDownLatch(1);
        InfoSource source = provider.apply(app, s -> {
            results.add(s);
            called.countDown();
        });
        source.start(executor);
        assertTrue(called.await(5, TimeUnit.SECONDS));
        // The callback receives the InfoSource itself, so the started provider must be the latest
        // entry in results.
        assertSame(source, results.get(results.size() - 1));
        return source;
    }

    @Test
    public void boundProvidersReturnTheIdTheirServiceHandsBack() throws Exception {
        // The stub prefixes the package it is given, so the expected value proves the provider
        // passes the app's own package name to getDeviceId.
        assertEquals("aidl-com.fenvirex.dompet", start(new IdBinderService.Stub() {
            public String getDeviceId(String pkg) { return "aidl-" + pkg; }
            public String getOsVersion(String pkg) { return null; }
            public String getAppName() { return null; }
        }, AidlBinderIdProvider::new).getDeviceId());

        // The stub reports support and a fixed id; the test checks both reach the provider's
        // isAvailable and getDeviceId.
        InfoSource probe = start(new IDeviceIdService.Stub() {
            public boolean isSupported() { return true; }
            public String fetchAppName() { return null; }
            public String fetchDeviceId() { return "probe-id"; }
            public String fetchOsVersion() { return null; }
        }, BinderProbe::new);
        assertTrue(probe.isAvailable());
        assertEquals("probe-id", probe.getDeviceId());

        // Only queryAppName answers with a value, so a non-null app name shows the provider used
        // that method and passed the package name.
        assertEquals("app-com.fenvirex.dompet", start(new IAppIdService.Stub() {
            public String queryAppName(String pkg) { return "app-" + pkg; }
            public String queryDeviceId(String pkg) { return null; }
            public String queryOsVersion(String pkg) { return null; }
        }, RemoteInfoProbe::new).getAppName());

        // Here the version method carries the package, read back through getOsVersion.
        assertEquals("v-com.fenvirex.dompet", start(new IdProviderService.Stub() {
            public boolean isSupported() { return true; }
            public String getDeviceId(String pkg) { return null; }
            public String getOsVersion(String pkg) { return "v-" + pkg; }
            public String getAppName() { return null; }
        }, BindingIdProvider::new).getOsVersion());

        // The fallback and main services take no package argument, so their stubs return fixed
        // ids.
        assertEquals("fallback-id", start(new FallbackService.Stub() {
            public boolean isAvailable() { return true; }
            public String getDeviceId() { return "fallback-id"; }
            public String getOsVersion() { return null; }
            public String getAppName() { return null; }
        }, FallbackServiceConnector::new).getDeviceId());

        assertEquals("main-id", start(new MainService.Stub() {
            public boolean isAvailable() { return true; }
            public String getDeviceId() { return "main-id"; }
            public String getAppName() { return null; }
        }, MainServiceConnector::new).getDeviceId());

        // This stub has a single method, so the app name is the only value the provider can
        // report.
        assertEquals("ids-app", start(new IdentifierService.Stub() {
            public String getAppName() { return "ids-app"; }
        }, IdentifierProvider::new).getAppName());
    }

    @Test
    public void missingServiceGivesNoIdAndStillCallsBack() throws Exception {
        // A binder is mapped to the component, but the provider's own component is declared
        // unbindable below, so its bind fails anyway.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VendorService.class),
                new IdBinderService.Stub() {
                    public String getDeviceId(String pkg) { return "aidl-id"; }
                    public String getOsVersion(String pkg) { return null; }
                    public String getAppName() { return null; }
                });
        // No latch here: the callback only records, and the executor's termination is what the
        // test waits for.
        AidlBinderIdProvider provider = new AidlBinderIdProvider(app, results::add);
        // createIntent gives the component the provider binds; declaring it unbindable makes that
        // bind fail.
        shadowOf(app).declareComponentUnbindable(provider.createIntent().getComponent());

        provider.start(executor);
        // shutdown lets the queued provider work finish; awaitTermination then waits up to five
        // seconds so results can be read without a race.
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));

        // Exactly one callback arrives even though binding failed.
        assertEquals(1, results.size());
        assertNull(provider.getDeviceId());
    }

    // Their URIs, keys, class and method names are hidden strings: each ends in its own empty result
    @Test
    public void providersWithHiddenTargetsGiveNoIdAndStillCallBack() throws Exception {
        // Every transaction on this binder replies with no exception and the string "signed-id",
        // whatever its code; both signed-app providers still report a null id.
        Binder answering = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                reply.writeString("signed-id");
                return true;
            }
        };
        assertNull(start(answering, SignedAppIdProvider::new).getDeviceId());
        assertNull(start(answering, AltSignedAppIdProvider::new).getDeviceId());
        // With null stored in the static field, the bound service hands back no binder; these
        // providers must still call back, which start's latch checks.
        assertNull(start(null, ContentProviderIdReader::new).getDeviceId());
        assertNull(start(null, ReflectiveInfoProvider::new).getDeviceId());
        assertTrue(!start(null, ReflectiveContextIdProvider::new).isAvailable());
        assertTrue(!start(null, KeyguardProbe::new).isAvailable());
        assertTrue(!start(null, ProviderProbe::new).isAvailable());
    }
}
