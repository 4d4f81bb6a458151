// Stand-in for MPAndroidChart's Highlight (MPAndroidChart is not served): a selected value, and
// where the chart drew it.
package com.github.mikephil.charting.highlight;

public class Highlight {
  private final float x;
  private final float y;
  private final int dataSetIndex;
  private final int stackIndex;
  private float drawX;
  private float drawY;

  public Highlight(float x, float y, int dataSetIndex) {
    this.x = x;
    this.y = y;
    this.dataSetIndex = dataSetIndex;
    this.stackIndex = -1;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public int getDataSetIndex() {
    return dataSetIndex;
  }

  public int getStackIndex() {
    return stackIndex;
  }

  public void setDraw(float x, float y) {
    drawX = x;
    drawY = y;
  }

  public float getDrawX() {
    return drawX;
  }

  public float getDrawY() {
    return drawY;
  }
}
