/*
 * Calls the bridge's static entry points under Robolectric, where the SDK classes they look up by
 * name are not found. Each test checks what a call leaves behind: stack traces its own catches
 * print to System.err, warnings Log2 writes, calls made to the caller's callbacks, or the empty
 * results returned. Log2 is switched on before each test, and warnings() reads its output back
 * from ShadowLog.
 */
package cn.zenbedex.mobrisk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import cn.zenbedex.mobrisk.TDAPISignResult;
import cn.zenbedex.mobrisk.TDRiskOption;
import cn.zenbedex.mobrisk.util.ContextHolder;
import cn.zenbedex.mobrisk.util.Log2;
import com.geecloud.vn.commonres.base.BaseApplicationFramework;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

/** The bridge's calls: the SDK classes they reach are hidden strings, so each ends in its own catch. */
@RunWith(RobolectricTestRunner.class)
public class RiskBridgeTest {

    @Before
    public void enableWarnings() {
        // Set before every test because several assertions read Log2's warnings.
        Log2.enabled = true;
    }

    /** What the code's own catches print (e.printStackTrace) while the call runs. */
    private static String stderrOf(Runnable call) {
        // System.err is swapped for a buffer and restored in finally, so a call that throws does
        // not leave the stream redirected.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            call.run();
        } finally {
            System.setErr(err);
        }
        return out.toString();
    }

    private static List<String> warnings() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Keeps only warning-level entries with an empty tag, so other log output does not
            // disturb the comparisons.
            if (item.type == Log.WARN && item.tag.isEmpty()) { // Log2's tag is a hidden string
                messages.add(item.msg);
            }
        }
        return messages;
    }

    @Test
    public void appStartHoldsTheContextAndInitialisesTheBridge() {
        // The test application is the app's own Application class, so its onCreate can be called
        // directly.
        BaseApplicationFramework app = (BaseApplicationFramework) RuntimeEnvironment.getApplication();
        // Robolectric already ran onCreate while creating the application, so the holder has the
        // context before the call below.
        assertTrue(ContextHolder.getAppContext() instanceof BaseApplicationFramework);

        // A second onCreate, with its printed stack trace captured; it must name RiskSdk.init.
        String printed = stderrOf(app::onCreate);
        // init runs to its hidden SDK class and ends in its own catch, which warns of nothing
        assertTrue(printed, printed.contains("RiskSdk.init"));
        assertEquals(Collections.emptyList(), warnings());
    }

    @Test
    public void callsToHiddenTargetsEndInTheirCatch() {
        List<String> events = new ArrayList<>();
        // Setting a callback calls it once, synchronously, with a JSON object string, and the same
        // string is logged as a warning.
        RiskSdk.setRiskCallback(events::add);
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("{"));
        assertEquals(events, warnings());

        // Cleared so that only warnings from the following calls are counted.
        ShadowLog.clear();
        // With a null callback, init and the default init, no warning is logged and getVersion
        // returns null.
        RiskSdk.setRiskCallback(null);
        RiskSdk.init(new TDRiskOption());
        SdkBootstrap.invokeDefaultInit();
        assertEquals(Collections.emptyList(), warnings());
        assertNull(RiskSdk.getVersion());

        RiskSdk.setErrorCodeCallback((code, message) -> events.add(message));
        SdkBootstrap.initWithOption(new TDRiskOption());
        List<String> warned = warnings();
        // Two warnings: a JSON string first, then text naming ClassNotFoundException.
        assertEquals(2, warned.size());
        assertTrue(warned.get(0).startsWith("{"));
        assertTrue(warned.get(1).contains("ClassNotFoundException"));
        // events still holds only the entry from setRiskCallback, so the error-code callback was
        // not called.
        assertEquals(1, events.size());
    }

    @Test
    public void paramSenderLeavesOutEmptyAndWarnsOfUnknownParams() {
        // An empty parameter is dropped without a warning, while "register" is logged as a warning
        // unchanged.
        ParamSender.sendParam("");
        assertEquals(Collections.emptyList(), warnings());
        ParamSender.sendParam("register");
        assertEquals(Collections.singletonList("register"), warnings());
    }

    @Test
    public void signWithoutTheSdkGivesTheEmptyResult() {
        TDAPISignResult[] results = {
                SignGateway.sign(RuntimeEnvironment.getApplication(), "key", "payload"),
                SignGateway.signWithMap(RuntimeEnvironment.getApplication(), "key", Collections.singletonMap("a", "b"))
        };
        for (TDAPISignResult result : results) {
            assertEquals("", result.signValue);
            // Both sign methods give the same result: empty value and payload, and code 4002.
            assertEquals(4002, result.code);
            assertEquals("", result.payload);
        }
    }

    @Test
    public void livenessIgnoresARepeatWithinOneSecond() {
        // Moving the clock five seconds ahead first means the first call is not treated as a
        // repeat.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        TDRiskOption option = new TDRiskOption();
        assertTrue(stderrOf(() -> LivenessStarter.startLiveness(option, "", null)).contains("ClassNotFoundException"));
        // Exactly 1000 ms later the call is ignored and prints nothing; 1 ms more, at 1001 ms, it
        // runs again, so a repeat is ignored up to and including one second.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        assertEquals("", stderrOf(() -> LivenessStarter.startLiveness(option, "", null)));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertTrue(stderrOf(() -> LivenessStarter.startLiveness(option, "", null)).contains("ClassNotFoundException"));
    }

    @Test
    public void captchaThatWasNeverShownIsNotGuarded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TDRiskOption option = new TDRiskOption();
        // Both shows reach the class lookup: a show that fails does not count as launched, so the
        // second is not blocked.
        for (int i = 0; i < 2; i++) {
            String printed = stderrOf(() -> CaptchaLauncher.show(activity, option, null));
            assertTrue(printed, printed.contains("ClassNotFoundException"));
        }
        assertFalse(CaptchaLauncher.launched);
    }
}
