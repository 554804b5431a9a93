/*
 * Adds okio's buffered-sink writes to SinkFront: each write runs okio's BufferedSink method
 * through Platform.run or Platform.io, so IOExceptions pass through undeclared, and returns this
 * rather than okio's sink so chained calls stay on the front.
 */
package io.okio;

import java.io.IOException;
import java.nio.ByteBuffer;

import okio.ByteString;

/**
 * The front's RealBufferedSink: each call is handed to okio's own BufferedSink.
 */
final class OkioBufferedSink extends JvmOkio.SinkFront<okio.BufferedSink> implements RealBufferedSink {
    OkioBufferedSink(okio.BufferedSink delegate) {
        super(delegate);
    }

    @Override
    public RealBufferedSink writeInt(int value) {
        // okio writes the int as four big-endian bytes; writeShort below writes two.
        Platform.run(() -> delegate.writeInt(value));
        return this;
    }

    @Override
    public long writeAll(Source source) {
        // The source is turned into an okio Source first; the result is the count of bytes read
        // from it.
        return Platform.io(() -> delegate.writeAll(JvmOkio.toOkio(source)));
    }

    @Override
    public RealBufferedSink writeShort(int value) {
        Platform.run(() -> delegate.writeShort(value));
        return this;
    }

    @Override
    public RealBufferedSink writeUtf8(String string, int beginIndex, int endIndex) {
        // beginIndex is inclusive and endIndex exclusive, as in okio.
        Platform.run(() -> delegate.writeUtf8(string, beginIndex, endIndex));
        return this;
    }

    @Override
    public RealBufferedSink write(byte[] source, int offset, int byteCount) {
        Platform.run(() -> delegate.write(source, offset, byteCount));
        return this;
    }

    @Override
    public RealBufferedSink writeUtf8(String string) {
        Platform.run(() -> delegate.writeUtf8(string));
        return this;
    }

    @Override
    public RealBufferedSink writeDecimalLong(long value) {
        Platform.run(() -> delegate.writeDecimalLong(value));
        return this;
    }

    @Override
    public RealBufferedSink emitCompleteSegments() {
        // Writes only full buffered segments downstream; emit below writes all buffered bytes.
        // Neither flushes.
        Platform.run(delegate::emitCompleteSegments);
        return this;
    }

    @Override
    public RealBufferedSink writeHexadecimalUnsignedLong(long value) {
        Platform.run(() -> delegate.writeHexadecimalUnsignedLong(value));
        return this;
    }

    @Override
    public RealBufferedSink write(byte[] source) {
        Platform.run(() -> delegate.write(source));
        return this;
    }

    @Override
    public RealBufferedSink write(ByteString byteString) {
        Platform.run(() -> delegate.write(byteString));
        return this;
    }

    @Override
    public RealBufferedSink emit() {
        Platform.run(delegate::emit);
        return this;
    }

    @Override
    public RealBufferedSink writeByte(int value) {
        Platform.run(() -> delegate.writeByte(value));
        return this;
    }

    @Override
    public Buffer buffer() {
        // Wraps okio's live buffer, not a copy, so bytes written to it join this sink's pending
        // output.
        return new Buffer(delegate.getBuffer());
    }

    @Override
    public int write(ByteBuffer source) throws IOException {
        // The NIO write declares IOException, so it calls okio directly.
        return delegate.write(source);
    }

    @Override
    public boolean isOpen() {
        return delegate.isOpen();
    }
}
