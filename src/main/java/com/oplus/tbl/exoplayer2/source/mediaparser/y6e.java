/*
 * c0072 returns the length that the given MediaParser.InputReader reports for its input.
 */
package com.oplus.tbl.exoplayer2.source.mediaparser;

import android.media.MediaParser;

public final class y6e {
    public static long c0072(MediaParser.InputReader inputReader) {
      return inputReader.getLength();
    }
}
