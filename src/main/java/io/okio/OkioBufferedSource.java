/*
 * Adds okio's buffered-source reads to SourceFront: each call runs the matching okio
 * BufferedSource method, most through Platform.io or Platform.run so IOExceptions such as
 * EOFException pass through undeclared, and converts front Buffer, Options and sinks to their okio
 * objects on the way.
 */
package io.okio;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import okio.ByteString;

/**
 * The front's BufferedSource: each call is handed to okio's own BufferedSource.
 */
final class OkioBufferedSource extends JvmOkio.SourceFront<okio.BufferedSource> implements BufferedSource {
    OkioBufferedSource(okio.BufferedSource delegate) {
        super(delegate);
    }

    @Override
    public void readFully(Buffer sink, long byteCount) {
        // Throws EOFException if the source ends before byteCount bytes arrive.
        Platform.run(() -> delegate.readFully(sink.delegate, byteCount));
    }

    @Override
    public Buffer getBuffer() {
        return new Buffer(delegate.getBuffer());
    }

    @Override
    public byte[] readByteArray() {
        // Reads every remaining byte until the source is exhausted.
        return Platform.io(delegate::readByteArray);
    }

    @Override
    public int select(Options options) {
        // Returns the index of the matched option and consumes it, or -1 if none matches.
        return Platform.io(() -> delegate.select(options.delegate));
    }

    @Override
    public InputStream inputStream() {
        return delegate.inputStream();
    }

    @Override
    public void require(long byteCount) {
        // Throws EOFException if fewer than byteCount bytes can be buffered; request below returns
        // false instead.
        Platform.run(() -> delegate.require(byteCount));
    }

    @Override
    public ByteString readByteString(long byteCount) {
        return Platform.io(() -> delegate.readByteString(byteCount));
    }

    @Override
    public long readAll(BufferedSink sink) {
        return Platform.io(() -> delegate.readAll(JvmOkio.toOkio(sink)));
    }

    @Override
    public boolean exhausted() {
        // May block to fill the buffer before it can answer.
        return Platform.io(delegate::exhausted);
    }

    @Override
    public String readUtf8LineStrict() {
        // Throws EOFException when the source ends before a newline.
        return Platform.io(delegate::readUtf8LineStrict);
    }

    @Override
    public long indexOf(ByteString bytes) {
        // Returns -1 when the bytes aren't found.
        return Platform.io(() -> delegate.indexOf(bytes));
    }

    @Override
    public boolean rangeEquals(long offset, ByteString bytes) {
        return Platform.io(() -> delegate.rangeEquals(offset, bytes));
    }

    @Override
    public ByteString readByteString() {
        return Platform.io(delegate::readByteString);
    }

    @Override
    public long readDecimalLong() {
        // Throws NumberFormatException when the digits don't form a valid long.
        return Platform.io(delegate::readDecimalLong);
    }

    @Override
    public long readHexadecimalUnsignedLong() {
        return Platform.io(delegate::readHexadecimalUnsignedLong);
    }

    @Override
    public byte[] readByteArray(long byteCount) {
        return Platform.io(() -> delegate.readByteArray(byteCount));
    }

    @Override
    public Buffer buffer() {
        // Same live okio buffer as getBuffer, in a new wrapper.
        return getBuffer();
    }

    @Override
    public BufferedSource peek() {
        // Reads from the peeked source don't consume bytes of this one.
        return new OkioBufferedSource(delegate.peek());
    }

    @Override
    public String readString(Charset charset) {
        return Platform.io(() -> delegate.readString(charset));
    }

    @Override
    public long indexOfElement(ByteString targetBytes) {
        return Platform.io(() -> delegate.indexOfElement(targetBytes));
    }

    @Override
    public String readUtf8LineStrict(long limit) {
        return Platform.io(() -> delegate.readUtf8LineStrict(limit));
    }

    @Override
    public byte readByte() {
        return Platform.io(delegate::readByte);
    }

    @Override
    public void readFully(byte[] sink) {
        Platform.run(() -> delegate.readFully(sink));
    }

    @Override
    public int readInt() {
        // Big-endian, four bytes; readLong and readShort likewise read eight and two.
        return Platform.io(delegate::readInt);
    }

    @Override
    public long readLong() {
        return Platform.io(delegate::readLong);
    }

    @Override
    public short readShort() {
        return Platform.io(delegate::readShort);
    }

    @Override
    public boolean request(long byteCount) {
        return Platform.io(() -> delegate.request(byteCount));
    }

    @Override
    public void skip(long byteCount) {
        // Throws EOFException if the source ends before byteCount bytes are skipped.
        Platform.run(() -> delegate.skip(byteCount));
    }

    @Override
    public int read(ByteBuffer sink) throws IOException {
        return delegate.read(sink);
    }

    @Override
    public boolean isOpen() {
        return delegate.isOpen();
    }
}
