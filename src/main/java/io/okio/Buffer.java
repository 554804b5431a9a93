package io.okio;

/**
 * The front's buffer: its bytes are held by okio's own Buffer.
 */
public final class Buffer {
    final okio.Buffer delegate;

    public Buffer() {
        this(new okio.Buffer());
    }

    Buffer(okio.Buffer delegate) {
        this.delegate = delegate;
    }
}
