package io.okio;

import okio.ByteString;

/**
 * The byte strings that BufferedSource.select picks from, held as okio's own Options.
 */
public final class Options {
    final okio.Options delegate;

    private Options(okio.Options delegate) {
        this.delegate = delegate;
    }

    public static Options of(ByteString... byteStrings) {
        return new Options(okio.Options.of(byteStrings));
    }
}
