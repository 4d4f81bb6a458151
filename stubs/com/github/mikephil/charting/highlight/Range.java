// Stand-in for MPAndroidChart's Range (MPAndroidChart is not served): the span one stack part
// covers.
package com.github.mikephil.charting.highlight;

public final class Range {
  public final float from;
  public final float to;

  public Range(float from, float to) {
    this.from = from;
    this.to = to;
  }
}
