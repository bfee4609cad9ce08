/*
 * c0072 casts the given object to MediaParser.InputReader, throwing ClassCastException on any
 * other type; null passes through.
 */
package com.oplus.tbl.exoplayer2.source.mediaparser;

import android.media.MediaParser;

public final class h {
    public static MediaParser.InputReader c0072(Object wrappedInputReader) {

      return (MediaParser.InputReader) wrappedInputReader;

    }

}
