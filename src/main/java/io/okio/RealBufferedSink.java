package io.okio;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

import okio.ByteString;

public interface RealBufferedSink extends BufferedSink, WritableByteChannel {
    RealBufferedSink writeInt(int value);

    long writeAll(Source source);

    RealBufferedSink writeShort(int value);

    RealBufferedSink writeUtf8(String string, int beginIndex, int endIndex);

    RealBufferedSink write(byte[] source, int offset, int byteCount);

    RealBufferedSink writeUtf8(String string);

    RealBufferedSink writeDecimalLong(long value);

    RealBufferedSink emitCompleteSegments();

    RealBufferedSink writeHexadecimalUnsignedLong(long value);

    RealBufferedSink write(byte[] source);

    RealBufferedSink write(ByteString byteString);

    @Override
    void flush() throws IOException;

    RealBufferedSink emit();

    RealBufferedSink writeByte(int value);

    Buffer buffer();
}
