package io.okio;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface BufferedSink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush() throws IOException;

    Timeout timeout();

    void write(Buffer source, long byteCount);
}
