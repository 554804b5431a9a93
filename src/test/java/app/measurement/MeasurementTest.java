/*
 * Robolectric tests for the measurement code: they drive activity lifecycle callbacks and the main
 * looper's clock, then check session start times, durations, idle times and log messages. The logs
 * helper reads only the logger's tag and cuts each message at its first ": ", so assertions
 * compare message prefixes. The idle helper advances the main looper clock so timers posted for
 * the pause delay or idle timeout fire. The last test runs upload tasks against a remote service
 * that records what it receives, and against no service at all.
 */
package app.measurement;

import static app.measurement.MeasurementConstants.IDLE_TIMEOUT_MS;
import static app.measurement.MeasurementConstants.MEASUREMENT_SESSION_FLAG;
import static app.measurement.MeasurementConstants.PAUSE_DELAY_MS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.measurement.internal.RemoteMeasurementService;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Robolectric runner supplies a simulated Android runtime, so activities, loopers and
 * SharedPreferences work on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static List<String> logs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MeasurementHost.Logger.TAG)) {
            // The greedy pattern removes everything from the first ": " on; for example "Session
            // ended, duration: 300" becomes "Session ended, duration".
            messages.add(item.msg.replaceAll(": .*", ""));
        }
        return messages;
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs every message that comes
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void appsActivitiesStartAndEndASession() {
        // setup() drives the activity through create, start and resume, which yields the first two
        // entries below.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.pause();
        // At the pause itself no end is logged yet; the session ends only after PAUSE_DELAY_MS
        // passes.
        assertEquals(Arrays.asList("Activity resumed, time", "Session started, time", "Activity paused, time"), logs());
        idle(PAUSE_DELAY_MS);
        assertEquals("Session ended, duration", logs().get(3));
    }

    @Test
    public void trackerFollowsResumesAndPausesThroughItsGatesAndTimers() {
        MeasurementHost host = new MeasurementHost(app);
        ActivityLifecycleTracker tracker = host.tracker;
        // The tracker's own timer, so its fields show what each callback did.
        SessionTimer session = tracker.sessionTimer;

        // Session flag on: collection turned off keeps the session from starting, forced config starts it.
        host.config().setEnabled(MEASUREMENT_SESSION_FLAG, true);
        tracker.setCollectionEnabled(false);
        ActivityLifecycleTracker.onActivityResumed(tracker, 100);
        assertEquals(SessionTimer.NONE, session.startTime);
        host.config().setForced(true);
        ActivityLifecycleTracker.onActivityResumed(tracker, 200);
        // The session start time is the time passed to the resume call, here 200.
        assertEquals(200, session.startTime);
        // Forced config ends the session at the pause itself.
        ActivityLifecycleTracker.onActivityPaused(tracker, 500);
        assertEquals(SessionTimer.NONE, session.startTime);
        // The duration runs from the start to the pause: 500 - 200 = 300.
        assertEquals(300, session.lastDuration);

        // Session flag off: the persisted settings flag gates the start.
        host.config().setForced(false);
        host.config().setEnabled(MEASUREMENT_SESSION_FLAG, false);
        // commit() writes synchronously, so the next resume already reads the new flag.
        app.getSharedPreferences("app.measurement", Context.MODE_PRIVATE).edit().putBoolean("session_flag", false).commit();
        ActivityLifecycleTracker.onActivityResumed(tracker, 900);
        assertEquals(SessionTimer.NONE, session.startTime);
        app.getSharedPreferences("app.measurement", Context.MODE_PRIVATE).edit().putBoolean("session_flag", true).commit();
        ActivityLifecycleTracker.onActivityResumed(tracker, 1000);
        assertEquals(1000, session.startTime);

        // A resume before the pause delay cancels the pause timer; without one the session ends.
        ActivityLifecycleTracker.onActivityPaused(tracker, 1500);
        ActivityLifecycleTracker.onActivityResumed(tracker, 1800);
        idle(PAUSE_DELAY_MS);
        // The resume at 1800 came before the pause delay ran out, so the session still starts at
        // 1000.
        assertEquals(1000, session.startTime);
        ActivityLifecycleTracker.onActivityPaused(tracker, 2000);
        idle(PAUSE_DELAY_MS);
        assertEquals(SessionTimer.NONE, session.startTime);
        // Measured to the pause time, not the timer's firing: 2000 - 1000 = 1000.
        assertEquals(1000, session.lastDuration);

        // The idle timer takes the host clock's time and ends a session that sees no resume.
        long before = System.currentTimeMillis();
        ActivityLifecycleTracker.onActivityResumed(tracker, 3000);
        // The idle timer takes the host clock's time, not the 3000 passed in, which is why it is
        // compared against the wall clock.
        long lastActive = tracker.idleTimer.lastActiveTime;
        assertTrue(lastActive >= before);
        idle(IDLE_TIMEOUT_MS);
        assertEquals(SessionTimer.NONE, session.startTime);
        // The end falls at the idle deadline while the start is the passed 3000, hence lastActive
        // + IDLE_TIMEOUT_MS - 3000.
        assertEquals(lastActive + IDLE_TIMEOUT_MS - 3000, session.lastDuration);

        // While the host is disabled the idle timer is left alone.
        host.setEnabled(false);
        ActivityLifecycleTracker.onActivityResumed(tracker, 5000);
        // A disabled host still starts the session at 5000 but leaves the idle time unchanged.
        assertEquals(lastActive, tracker.idleTimer.lastActiveTime);
        assertEquals(5000, session.startTime);
    }

    @Test
    public void tasksHandEventsAndPropertiesToTheService() {
        MeasurementHost host = new MeasurementHost(app);
        RemoteMeasurementService remote = new RemoteMeasurementService();
        MeasurementService service = new MeasurementService(host, remote);
        service.initialize();
        zzq app = new zzq();
        zzau event = new zzau();
        zzac property = new zzac();

        new EventUploadTask(service, false, app, false, event, "page_view").run();
        new EventUploadTask(service, false, app, true, event, "page_view").run();
        new ConditionalPropertyTask(service, false, app, false, property, null).run();
        new ConditionalPropertyTask(service, false, app, true, property, null).run();
        assertEquals(Arrays.asList(event, null), remote.events);
        assertEquals(Arrays.asList(property, null), remote.properties);
        // With the fourth argument true the remote receives null in place of the event or
        // property; the app object is passed on all four calls.
        assertEquals(Arrays.asList(app, app, app, app), remote.apps);

        // Without a service to bind, both tasks discard their data with a warning.
        MeasurementService absent = new MeasurementService(host, null);
        absent.initialize();
        new EventUploadTask(absent, false, app, false, event, "page_view").run();
        new ConditionalPropertyTask(absent, false, app, false, property, null).run();
        assertEquals(Arrays.asList(
                "Discarding data. Failed to send event to service",
                "Discarding data. Failed to send conditional user property to service"), logs());
    }
}
