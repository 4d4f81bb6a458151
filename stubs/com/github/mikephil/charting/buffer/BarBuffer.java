// Stand-in for MPAndroidChart's BarBuffer (MPAndroidChart is not served): the value-space corners
// of each bar, four floats a bar (left, top, right, bottom).
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {
  public final float[] buffer;
  private int index;
  private float phaseX = 1f;
  private float phaseY = 1f;
  private boolean inverted;
  private float barWidth = 1f;

  public BarBuffer(int size) {
    buffer = new float[size];
  }

  public void setPhases(float phaseX, float phaseY) {
    this.phaseX = phaseX;
    this.phaseY = phaseY;
  }

  // Each buffer serves one data set; the index is not needed to fill it.
  public void setDataSet(int index) {
  }

  public void setInverted(boolean inverted) {
    this.inverted = inverted;
  }

  public void setBarWidth(float barWidth) {
    this.barWidth = barWidth;
  }

  public void feed(IBarDataSet data) {
    index = 0;
    int count = (int) Math.ceil(data.getEntryCount() * phaseX);
    for (int i = 0; i < count && index + 4 <= buffer.length; i++) {
      BarEntry e = data.getEntryForIndex(i);
      float y = e.getY() * phaseY;
      float top = Math.max(y, 0f);
      float bottom = Math.min(y, 0f);
      buffer[index++] = e.getX() - barWidth / 2f;
      buffer[index++] = inverted ? bottom : top;
      buffer[index++] = e.getX() + barWidth / 2f;
      buffer[index++] = inverted ? top : bottom;
    }
  }

  public int size() {
    return index;
  }
}
