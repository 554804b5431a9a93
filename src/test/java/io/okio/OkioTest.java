/*
 * Checks the io.okio Okio helpers end to end. The first test writes UTF-8 text, raw bytes and an
 * int to a file, appends more through appendingSink and reads each back in order. It then checks
 * that mask bit 1 makes appendingSink start the file over. The second test copies one stream into
 * another with writeAll.
 */
package io.okio;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;

public class OkioTest {
    /**
     * TemporaryFolder gives each test its own folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesAndReadsBytesAndUtf8ThroughAFile() throws Exception {
        File file = folder.newFile();
        RealBufferedSink sink = Okio.buffer(Okio.sink(file));
        sink.writeUtf8("héllo wörld\n").write(new byte[] {1, 2, 3}).writeInt(42);
        // Closing flushes the buffer, so the bytes are in the file before the appending sink opens
        // it.
        sink.close();
        // With mask 0 the append flag stays true, so "€" lands after the int.
        RealBufferedSink appending = Okio.buffer(Okio.appendingSink(file, true, 0, null));
        appending.writeUtf8("€");
        appending.close();

        BufferedSource source = Okio.buffer(Okio.source(file));
        // The strict line read consumes the "\n" but returns the text without it.
        assertEquals("héllo wörld", source.readUtf8LineStrict());
        assertArrayEquals(new byte[] {1, 2, 3}, source.readByteArray(3));
        assertEquals(42, source.readInt());
        // readString takes all that is left: the three UTF-8 bytes of "€".
        assertEquals("€", source.readString(UTF_8));
        assertTrue(source.exhausted());
        // Once the source is exhausted, a one-byte read throws EOFException.
        assertThrows(EOFException.class, source::readByte);
        source.close();

        // With bit 1 of the mask set, append falls back to false: the file is written anew.
        RealBufferedSink fresh = Okio.buffer(Okio.appendingSink(file, true, 1, null));
        fresh.writeUtf8("new");
        fresh.close();
        BufferedSource again = Okio.buffer(Okio.source(file));
        assertEquals("new", again.readString(UTF_8));
        again.close();
    }

    @Test
    public void copiesAStreamIntoAStream() throws Exception {
        byte[] text = "dompet ✓".getBytes(UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        RealBufferedSink sink = Okio.buffer(Okio.sink(out));
        // writeAll returns the number of bytes copied: 7 for "dompet " and 3 for "✓", 10 in all.
        assertEquals(text.length, sink.writeAll(Okio.source(new ByteArrayInputStream(text))));
        // Flushing moves the buffered bytes into out before toByteArray reads it.
        sink.flush();

        BufferedSource source = Okio.buffer(Okio.source(new ByteArrayInputStream(out.toByteArray())));
        assertEquals("dompet ✓", source.readString(UTF_8));
    }
}
