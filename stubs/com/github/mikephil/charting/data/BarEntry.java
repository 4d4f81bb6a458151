// Stand-in for MPAndroidChart's BarEntry (MPAndroidChart is not served): a bar of a single value;
// the stand-in builds no stacked bars, so a bar is one part from 0 to its value.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

public class BarEntry extends Entry {

  public BarEntry(float x, float y, Object data) {
    super(x, y, data);
  }

  public boolean isStacked() {
    return false;
  }

  public float getPositiveSum() {
    return Math.max(getY(), 0f);
  }

  public float getNegativeSum() {
    return -Math.min(getY(), 0f);
  }

  public Range[] getRanges() {
    return new Range[] {new Range(Math.min(0f, getY()), Math.max(0f, getY()))};
  }
}
