/*
 * Checks, under Robolectric, how TDLivenessManager runs one liveness session through static state.
 * start saves the option, the token and the application context, and it raises inProgress.
 * handleError passes its three strings to the saved callback and lowers the flag. The second test
 * shows that LiveActivity pages which close early report to that same callback once
 * FrontDetectAdapter is the config's detect callback.
 */
package com.telriren.liveness.cw.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.telriren.liveness.cw.libproject.Builder;
import com.telriren.liveness.cw.libproject.LiveActivity;
import com.telriren.liveness.cw.libproject.config.CwLiveConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TDLivenessManagerTest {
    /**
     * Each callback call becomes one string, either "success <result>" or "code|msg|ext", so the
     * tests can check the order of calls by list position.
     */
    private final List<String> errors = new ArrayList<>();
    private final TDShowLivenessCallback callback = new TDShowLivenessCallback() {
        @Override
        public void onSuccess(String result) {
            errors.add("success " + result);
        }

        @Override
        public void onError(String errorCode, String errorMsg, String errorExt) {
            errors.add(errorCode + "|" + errorMsg + "|" + errorExt);
        }
    };
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The flag is static. A session left open by an earlier test would therefore make the next
        // start a no-op, as the ignored second start below shows.
        TDLivenessManager.inProgress = false;
    }

    /**
     * Builds a new option on each call, so the assertSame below proves that start keeps the exact
     * instance it was given.
     */
    private TDLivenessOption option() {
        return new TDLivenessOption.Builder().partnerCode("partner").partnerKey("key").build();
    }

    @Test
    public void startKeepsTheCallerAndAnErrorReachesIt() {
        TDLivenessOption option = option();
        TDLivenessManager.start(app, option, "token-1", callback);
        assertTrue(TDLivenessManager.inProgress);
        assertSame(option, TDLivenessManager.getOption());
        assertEquals("token-1", TDLivenessManager.getToken());
        // start also stores the application as TDLiveness.mContext.
        assertSame(app, TDLiveness.mContext);

        // a second start while one runs is ignored: its callback is not taken
        TDLivenessManager.start(app, option(), "token-2", null);
        // The token is still token-1, so the ignored start left the token and the first callback
        // in place.
        assertEquals("token-1", TDLivenessManager.getToken());

        // This one call reaches the caller, joined as "61000|bad face|ext", and also ends the
        // session.
        TDLivenessManager.handleError("61000", "bad face", "ext");
        assertEquals("61000|bad face|ext", errors.get(0));
        assertFalse(TDLivenessManager.inProgress);
    }

    @Test
    public void livePageErrorsReachTheCallerThroughTheDetectAdapter() {
        TDLivenessManager.start(app, option(), "", callback);
        // The adapter forwards the live page's detect callbacks to the manager, which is how 710
        // and 717 reach errors.
        Builder.setCwLiveConfig(new CwLiveConfig().frontDetectCallback(new FrontDetectAdapter()));

        // no camera permission: 710, page closed
        LiveActivity noPermission = Robolectric.buildActivity(LiveActivity.class).setup().get();
        // Robolectric grants no runtime permission until told to, so this page is already
        // finishing when setup returns.
        assertTrue(noPermission.isFinishing());

        // permission granted, but no live UI configured: 717, page closed
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The permission step passes now, but the missing live UI closes this page too.
        LiveActivity noUi = Robolectric.buildActivity(LiveActivity.class).setup().get();
        assertTrue(noUi.isFinishing());

        // the message is one of the code's hidden strings, so it stays null
        assertEquals("[710|null|, 717|null|]", errors.toString());
    }
}
