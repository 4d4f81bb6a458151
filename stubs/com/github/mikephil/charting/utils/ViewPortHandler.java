// Stand-in for MPAndroidChart's ViewPortHandler (MPAndroidChart is not served): the area of the
// view the data is drawn in, in pixels.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
  private final RectF contentRect = new RectF();

  public void restrainViewPort(float left, float top, float right, float bottom) {
    contentRect.set(left, top, right, bottom);
  }

  public RectF getContentRect() {
    return contentRect;
  }

  public float contentTop() {
    return contentRect.top;
  }

  public float contentBottom() {
    return contentRect.bottom;
  }

  public boolean isInBoundsLeft(float x) {
    return x >= contentRect.left;
  }

  public boolean isInBoundsRight(float x) {
    return x <= contentRect.right;
  }
}
