// Stand-in for MPAndroidChart's AxisBase (MPAndroidChart is not served): an axis's range, labels
// and line.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Unlike MPAndroidChart, where an unset axis minimum or maximum is computed from the data and an
 * unset formatter is replaced by a default one, this stub returns 0 and null.
 */
public abstract class AxisBase extends ComponentBase {
  private boolean drawLabels = true;
  private boolean drawAxisLine = true;
  private float granularity = 1f;
  private float axisLineWidth = 1f;
  private int axisLineColor = Color.GRAY;
  private ValueFormatter valueFormatter;
  private Float axisMinimum;
  private Float axisMaximum;

  // The stand-in draws no grid lines.
  public void setDrawGridLines(boolean enabled) {
  }

  public void setDrawLabels(boolean enabled) {
    drawLabels = enabled;
  }

  public boolean isDrawLabelsEnabled() {
    return drawLabels;
  }

  public void setDrawAxisLine(boolean enabled) {
    drawAxisLine = enabled;
  }

  public boolean isDrawAxisLineEnabled() {
    return drawAxisLine;
  }

  public float getGranularity() {
    return granularity;
  }

  public void setGranularity(float granularity) {
    this.granularity = granularity;
  }

  public float getAxisLineWidth() {
    return axisLineWidth;
  }

  public void setAxisLineWidth(float width) {
    axisLineWidth = width;
  }

  public int getAxisLineColor() {
    return axisLineColor;
  }

  public void setAxisLineColor(int color) {
    axisLineColor = color;
  }

  public ValueFormatter getValueFormatter() {
    return valueFormatter;
  }

  public void setValueFormatter(ValueFormatter formatter) {
    valueFormatter = formatter;
  }

  public boolean isAxisMinCustom() {
    return axisMinimum != null;
  }

  public float getAxisMinimum() {
    return axisMinimum != null ? axisMinimum : 0f;
  }

  public void setAxisMinimum(float min) {
    axisMinimum = min;
  }

  public boolean isAxisMaxCustom() {
    return axisMaximum != null;
  }

  public float getAxisMaximum() {
    return axisMaximum != null ? axisMaximum : 0f;
  }

  public void setAxisMaximum(float max) {
    axisMaximum = max;
  }
}
