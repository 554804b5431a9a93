/*
 * Checks how Builder picks and opens the first page from a CwLiveConfig. With a guide and a live
 * UI set, startActivty opens LiveStartActivity and stores the config. With showReadyPage(false)
 * and landscape, the live page opens directly as LiveActivityLandscape and carries the given
 * bundle. A default config opens the ready page and leaves LiveActivity as the live page class.
 */
package com.telriren.liveness.cw.libproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.telriren.liveness.cw.api.ui.TDLiveFragment;
import com.telriren.liveness.cw.api.ui.TDLiveStartFragment;
import com.telriren.liveness.cw.libproject.config.CwLiveConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuilderTest {
    /**
     * This is an application context, not an activity, so each page must start as a new task; the
     * flag check depends on that.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void configOpensTheReadyPageFirst() {
        new CwLiveConfig().guideUi(TDLiveStartFragment.class).ui(TDLiveFragment.class)
                .startActivty(app, LiveStartActivity.class);
        // Robolectric queues the intents started from the application, and getNextStartedActivity
        // removes the oldest, so each check reads the start just made.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveStartActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // startActivty stores its config in Builder, so the static getter returns the fragment
        // class given to ui().
        assertEquals(TDLiveFragment.class, Builder.getCwLiveConfig().getFragmentClass());
    }

    @Test
    public void withoutReadyPageTheLivePageOpensInTheConfiguredOrientation() {
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        // landscape(true, app) replaces the LiveActivity class passed in with
        // LiveActivityLandscape, and the bundle travels under KEY_LIVE_PARAMS.
        Builder.startLiveActivity(app, new CwLiveConfig().showReadyPage(false).landscape(true, app),
                LiveStartActivity.class, LiveActivity.class, bundle);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveActivityLandscape.class.getName(), intent.getComponent().getClassName());
        assertEquals("v", intent.getBundleExtra(Builder.KEY_LIVE_PARAMS).getString("k"));
        assertEquals(LiveActivityLandscape.class, Builder.getLiveActivityClass());

        Builder.startLiveActivity(app, new CwLiveConfig(), LiveStartActivity.class, null, null);
        assertEquals(LiveStartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // the ready page keeps the live page given (none here) and the default stands in
        assertEquals(LiveActivity.class, Builder.getLiveActivityClass());
        // Each start queued exactly one intent.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
