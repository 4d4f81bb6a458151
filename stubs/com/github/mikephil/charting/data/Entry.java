// Stand-in for MPAndroidChart's Entry (MPAndroidChart is not served): one x/y value with an
// optional payload.
package com.github.mikephil.charting.data;

public class Entry {
  private final float x;
  private final float y;
  private final Object data;

  public Entry(float x, float y, Object data) {
    this.x = x;
    this.y = y;
    this.data = data;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public Object getData() {
    return data;
  }
}
