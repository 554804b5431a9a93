package app.measurement;

/**
 * A part of the measurement host: it reaches the host's logger, config, settings and clock, and
 * is used only once initialized unless it allows otherwise.
 */
public abstract class BaseComponent {
    public final MeasurementHost host;
    private boolean initialized;

    public BaseComponent(MeasurementHost host) {
        this.host = host;
    }

    /** True when the component may be used before initialize() has run. */
    public abstract boolean isAllowed();

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        initialized = true;
    }

    public final void checkInitialized() {
        if (!initialized && !isAllowed()) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
