/*
 * Opens okio sinks and sources on files, streams and sockets and wraps each in a SinkFront or
 * SourceFront, whose methods hand the call to the okio object. toOkio goes the other way: it
 * unwraps a front to its okio delegate, or adapts any other front implementation into an okio Sink
 * or Source. Checked IOExceptions from okio pass through the wrappers undeclared via Platform.run
 * and Platform.io.
 */
package io.okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Sinks and sources on files, streams and sockets, opened by okio's own JVM code.
 */
public final class JvmOkio {
    /**
     * Static factories only; no instances.
     */
    private JvmOkio() {
    }

    public static Source source(File file) throws FileNotFoundException {
        return new SourceFront<>(okio.Okio.source(file));
    }

    public static Source source(InputStream inputStream) {
        return new SourceFront<>(okio.Okio.source(inputStream));
    }

    public static Source source(Socket socket) throws IOException {
        return new SourceFront<>(okio.Okio.source(socket));
    }

    public static BufferedSink sink(File file) throws FileNotFoundException {
        // Overwrites the file, since append is false.
        return sink(file, false);
    }

    /** sink(file, append) with default arguments: bit 1 of mask leaves append at false. */
    public static BufferedSink appendingSink(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
        // Bit 1 of mask forces append to false whatever was passed: mask 1 with append true opens
        // for overwrite, mask 0 keeps append true.
        if ((mask & 1) != 0) {
            append = false;
        }
        return sink(file, append);
    }

    public static BufferedSink sink(File file, boolean append) throws FileNotFoundException {
        return new SinkFront<>(okio.Okio.sink(file, append));
    }

    public static BufferedSink sink(OutputStream outputStream) {
        return new SinkFront<>(okio.Okio.sink(outputStream));
    }

    public static BufferedSink sink(Socket socket) throws IOException {
        return new SinkFront<>(okio.Okio.sink(socket));
    }

    /** Android's getsockname failure surfaces as an AssertionError with this message and no cause. */
    public static boolean isAndroidGetsocketnameError(AssertionError error) {
        // True only for a cause-less error whose message contains the text; a null message gives
        // false.
        return error.getCause() == null && error.getMessage() != null
                && error.getMessage().contains("getsockname failed");
    }

    static okio.Sink toOkio(final BufferedSink sink) {
        // A front is unwrapped so okio writes to its own sink directly, with no extra adapter
        // layer.
        if (sink instanceof SinkFront) {
            return ((SinkFront<?>) sink).delegate;
        }
        return new okio.Sink() {
            @Override
            public void write(okio.Buffer source, long byteCount) {
                // The okio buffer is wrapped, not copied, so the front sink takes bytes from
                // okio's buffer itself.
                sink.write(new Buffer(source), byteCount);
            }

            @Override
            public void flush() throws IOException {
                sink.flush();
            }

            @Override
            public okio.Timeout timeout() {
                return sink.timeout().delegate;
            }

            @Override
            public void close() {
                sink.close();
            }
        };
    }

    static okio.Source toOkio(final Source source) {
        if (source instanceof SourceFront) {
            return ((SourceFront<?>) source).delegate;
        }
        return new okio.Source() {
            @Override
            public long read(okio.Buffer sink, long byteCount) {
                // The front's count, or -1 at end, passes back to okio unchanged.
                return source.read(new Buffer(sink), byteCount);
            }

            @Override
            public okio.Timeout timeout() {
                return source.timeout().delegate;
            }

            @Override
            public void close() throws IOException {
                source.close();
            }
        };
    }

    /** Hands each call to an okio Sink; OkioBufferedSink adds the buffered calls. */
    static class SinkFront<S extends okio.Sink> implements BufferedSink {
        /**
         * Package-visible so toOkio and the buffered subclasses reach the okio object.
         */
        final S delegate;

        SinkFront(S delegate) {
            this.delegate = delegate;
        }

        @Override
        public void close() {
            // close declares no IOException, so okio's close runs through Platform.run, which
            // rethrows it undeclared.
            Platform.run(delegate::close);
        }

        @Override
        public void flush() throws IOException {
            delegate.flush();
        }

        @Override
        public Timeout timeout() {
            // Each call makes a new front Timeout over the same okio timeout.
            return new Timeout(delegate.timeout());
        }

        @Override
        public void write(Buffer source, long byteCount) {
            // Moves bytes out of the front buffer's okio buffer into the delegate.
            Platform.run(() -> delegate.write(source.delegate, byteCount));
        }
    }

    /** Hands each call to an okio Source; OkioBufferedSource adds the buffered calls. */
    static class SourceFront<S extends okio.Source> implements Source {
        final S delegate;

        SourceFront(S delegate) {
            this.delegate = delegate;
        }

        @Override
        public void close() throws IOException {
            delegate.close();
        }

        @Override
        public long read(Buffer sink, long byteCount) {
            // Returns okio's count, which is -1 once the source is exhausted.
            return Platform.io(() -> delegate.read(sink.delegate, byteCount));
        }

        @Override
        public Timeout timeout() {
            return new Timeout(delegate.timeout());
        }
    }
}
