package io.okio;

import java.io.IOException;

/**
 * Buffers the front's sinks and sources with okio's own buffering. okio's IOExceptions pass
 * through the front's methods unchanged, as the front's callers expect of okio.
 */
public final class Platform {
    private Platform() {
    }

    public static BufferedSink blackhole() {
        return new JvmOkio.SinkFront<>(okio.Okio.blackhole());
    }

    public static BufferedSource buffer(Source source) {
        return new OkioBufferedSource(okio.Okio.buffer(JvmOkio.toOkio(source)));
    }

    public static RealBufferedSink buffer(BufferedSink sink) {
        return new OkioBufferedSink(okio.Okio.buffer(JvmOkio.toOkio(sink)));
    }

    interface IoCall<T> {
        T call() throws IOException;
    }

    interface IoRun {
        void run() throws IOException;
    }

    static <T> T io(IoCall<T> call) {
        try {
            return call.call();
        } catch (IOException e) {
            throw Platform.<RuntimeException>rethrow(e);
        }
    }

    static void run(IoRun run) {
        try {
            run.run();
        } catch (IOException e) {
            throw Platform.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable e) throws E {
        throw (E) e;
    }
}
