// Stand-in for MPAndroidChart's Transformer (MPAndroidChart is not served): maps chart values onto
// the content area, x growing rightwards and y upwards.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Unlike MPAndroidChart's matrix-based class, this stub applies no zoom, pan or axis inversion,
 * and treats a zero range as 1 where the library scales it to zero.
 */
public class Transformer {
  private final ViewPortHandler viewPortHandler;
  private float xMin;
  private float xRange = 1f;
  private float yMin;
  private float yRange = 1f;

  public Transformer(ViewPortHandler viewPortHandler) {
    this.viewPortHandler = viewPortHandler;
  }

  public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
    xMin = xChartMin;
    xRange = deltaX != 0f ? deltaX : 1f;
    yMin = yChartMin;
    yRange = deltaY != 0f ? deltaY : 1f;
  }

  public float xToPixel(float x) {
    RectF content = viewPortHandler.getContentRect();
    return content.left + (x - xMin) / xRange * content.width();
  }

  public float yToPixel(float y) {
    RectF content = viewPortHandler.getContentRect();
    return content.bottom - (y - yMin) / yRange * content.height();
  }

  public float pixelToX(float px) {
    RectF content = viewPortHandler.getContentRect();
    return xMin + (px - content.left) / content.width() * xRange;
  }

  public void rectValueToPixel(RectF rect) {
    rect.set(xToPixel(rect.left), yToPixel(rect.top), xToPixel(rect.right), yToPixel(rect.bottom));
  }

  /**
   * pts holds x, y pairs.
   */
  public void pointValuesToPixel(float[] pts) {
    for (int i = 0; i + 1 < pts.length; i += 2) {
      pts[i] = xToPixel(pts[i]);
      pts[i + 1] = yToPixel(pts[i + 1]);
    }
  }
}
