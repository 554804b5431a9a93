package io.okio;

/**
 * The front's timeout: okio's own Timeout does the timing.
 */
public class Timeout {
    final okio.Timeout delegate;

    public Timeout() {
        this(new okio.Timeout());
    }

    Timeout(okio.Timeout delegate) {
        this.delegate = delegate;
    }
}
