/*
 * Declares q3cr7 as a final class with no fields or methods.
 */
package com.oplus.tbl.exoplayer2.source.mediaparser;

public final class q3cr7 {
}
