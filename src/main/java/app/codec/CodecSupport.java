package app.codec;

import androidx.media3.exoplayer.mediacodec.h_2;

/**
 * Every codec and format pair is reported as unsupported, including null arguments.
 */
public final class CodecSupport {

  // Always returns false.
  public static boolean isSupported(
      h_2 codecInfo, h_2.c_2 format) {
    return false;
  }
}
