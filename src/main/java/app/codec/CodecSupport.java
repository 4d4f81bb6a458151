/*
 * Static helper that reports whether a Media3 codec can handle a given media format.
 */
package app.codec;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;

public final class CodecSupport {

  // Always returns false.
  public static boolean isSupported(
      MediaCodecInfo codecInfo, Format format) {
    return false;
  }
}
