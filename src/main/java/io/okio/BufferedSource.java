package io.okio;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.ByteString;

public interface BufferedSource extends Source, ReadableByteChannel {
    void readFully(Buffer sink, long byteCount) throws EOFException;

    Buffer getBuffer();

    byte[] readByteArray();

    int select(Options options);

    InputStream inputStream();

    void require(long byteCount);

    ByteString readByteString(long byteCount) throws EOFException;

    long readAll(BufferedSink sink);

    boolean exhausted();

    String readUtf8LineStrict() throws EOFException;

    long indexOf(ByteString bytes);

    boolean rangeEquals(long offset, ByteString bytes);

    ByteString readByteString() throws EOFException;

    long readDecimalLong() throws EOFException;

    long readHexadecimalUnsignedLong() throws EOFException;

    byte[] readByteArray(long byteCount);

    Buffer buffer();

    BufferedSource peek();

    String readString(Charset charset);

    long indexOfElement(ByteString targetBytes);

    String readUtf8LineStrict(long limit) throws EOFException;

    byte readByte();

    void readFully(byte[] sink) throws EOFException;

    int readInt();

    long readLong() throws EOFException;

    short readShort() throws EOFException;

    boolean request(long byteCount);

    void skip(long byteCount) throws EOFException;
}
