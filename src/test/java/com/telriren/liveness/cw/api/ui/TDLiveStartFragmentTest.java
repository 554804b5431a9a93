/*
 * Checks the ready page, LiveStartActivity showing TDLiveStartFragment as its guide UI. Its start
 * button must open LiveActivity only once, even when tapped twice in a row. Its back icon must
 * report cancel code 711 through the config's frontDetectCallback and close the page.
 */
package com.telriren.liveness.cw.api.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.telriren.liveness.cw.R;
import com.telriren.liveness.cw.libproject.Builder;
import com.telriren.liveness.cw.libproject.LiveActivity;
import com.telriren.liveness.cw.libproject.LiveStartActivity;
import com.telriren.liveness.cw.libproject.callback.FrontDetectCallback;
import com.telriren.liveness.cw.libproject.config.CwLiveConfig;
import com.telriren.liveness.cw.libproject.entity.ErrorInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TDLiveStartFragmentTest {
    /**
     * Keeps only cancel codes; the success and fail callbacks stay empty because neither test
     * reaches them.
     */
    private final List<Integer> cancels = new ArrayList<>();

    @Before
    public void setUp() {
        // The config is static, so it is set before each activity is built. guideUi names the
        // fragment whose views the tests look up by id.
        Builder.setCwLiveConfig(new CwLiveConfig().guideUi(TDLiveStartFragment.class).frontDetectCallback(new FrontDetectCallback() {
            @Override
            public void onLivenessSuccess(String frames, byte[] bestFace) {
            }

            @Override
            public void onLivenessFail(ErrorInfo errorInfo) {
            }

            @Override
            public void onLivenessCancel(int errorCode) {
                cancels.add(errorCode);
            }
        }));
    }

    @Test
    public void startButtonOpensTheLivePageOnceForAQuickDoubleTap() {
        LiveStartActivity activity = Robolectric.buildActivity(LiveStartActivity.class).setup().get();
        View button = activity.findViewById(R.id.td_start_live_button);
        // Both clicks happen with no clock time between them, and the page must treat them as one
        // tap.
        button.performClick();
        button.performClick();
        // getNextStartedActivity removes the intent it returns, so the null that follows proves
        // the second click started nothing.
        assertEquals(LiveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backCancelsWith711() {
        LiveStartActivity activity = Robolectric.buildActivity(LiveStartActivity.class).setup().get();
        // The action bar's left icon acts as back.
        activity.findViewById(R.id.td_action_bar_left_image).performClick();
        assertEquals("[711]", cancels.toString());
        assertTrue(activity.isFinishing());
    }
}
