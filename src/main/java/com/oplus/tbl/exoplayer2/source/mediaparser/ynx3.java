/*
 * c0072 hands the read straight to the InputReader, filling target from offset with up to
 * readLength bytes and returning its count.
 */
package com.oplus.tbl.exoplayer2.source.mediaparser;

import android.media.MediaParser;

import java.io.IOException;

public final class ynx3 {
  public static int c0072(MediaParser.InputReader inputReader, byte[] target, int offset, int readLength)
      throws IOException {
    return inputReader.read(target, offset, readLength);
  }
}
