package app.measurement;

public final class MeasurementConstants {
    /** Config flag: when on, the tracker's own collection flag gates the session start. */
    public static final String MEASUREMENT_SESSION_FLAG = "measurement.session_flag";

    /** How long after a pause the session ends unless an activity resumes. */
    public static final long PAUSE_DELAY_MS = 1000;

    /** How long a session lasts without a resume before it ends as idle. */
    public static final long IDLE_TIMEOUT_MS = 30 * 60 * 1000;

    private MeasurementConstants() {
    }
}
