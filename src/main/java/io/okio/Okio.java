package io.okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public abstract class Okio {
    public static final Source source(File file) throws FileNotFoundException {
        return JvmOkio.source(file);
    }

    public static final Source source(InputStream inputStream) {
        return JvmOkio.source(inputStream);
    }

    public static final Source source(Socket socket) throws IOException {
        return JvmOkio.source(socket);
    }

    public static final BufferedSink sink(File file) throws FileNotFoundException {
        return JvmOkio.sink(file);
    }

    public static BufferedSink appendingSink(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
        return JvmOkio.appendingSink(file, append, mask, marker);
    }

    public static final BufferedSink sink(File file, boolean append) throws FileNotFoundException {
        return JvmOkio.sink(file, append);
    }

    public static final BufferedSink sink(OutputStream outputStream) {
        return JvmOkio.sink(outputStream);
    }

    public static final BufferedSink sink(Socket socket) throws IOException {
        return JvmOkio.sink(socket);
    }

    public static final BufferedSink blackhole() {
        return Platform.blackhole();
    }

    public static final BufferedSource buffer(Source source) {
        return Platform.buffer(source);
    }

    public static final boolean isAndroidGetsocketnameError(AssertionError assertionError) {
        return JvmOkio.isAndroidGetsocketnameError(assertionError);
    }

    public static final RealBufferedSink buffer(BufferedSink bufferedSink) {
        return Platform.buffer(bufferedSink);
    }
}
