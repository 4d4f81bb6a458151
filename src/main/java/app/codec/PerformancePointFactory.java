/*
 * Wraps construction of an Android video performance point from width, height and frame rate into
 * one static call.
 */
package app.codec;

import android.media.MediaCodecInfo;

public final class PerformancePointFactory {

  public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(
      int width, int height, int frameRate) {
    return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
  }
}
