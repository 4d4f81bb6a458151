// Stand-in for MPAndroidChart's BarDataSet (MPAndroidChart is not served): the bars of one series
// and how they are coloured.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarDataSet implements IBarDataSet {
  private final List<BarEntry> entries;
  private final List<Integer> colors = new ArrayList<>(Collections.singletonList(Color.rgb(140, 234, 255)));
  private int highLightAlpha = 120;
  private int valueTextColor = Color.BLACK;

  // The stand-in draws no legend, so the label is not kept.
  public BarDataSet(List<BarEntry> entries, String label) {
    this.entries = entries;
  }

  public void setHighLightAlpha(int alpha) {
    highLightAlpha = alpha;
  }

  public void setColor(int color) {
    colors.clear();
    colors.add(color);
  }

  public int getValueTextColor() {
    return valueTextColor;
  }

  public void setValueTextColor(int color) {
    valueTextColor = color;
  }

  // The stand-in draws no value labels over the bars.
  public void setDrawValues(boolean enabled) {
  }

  @Override
  public int getEntryCount() {
    return entries.size();
  }

  @Override
  public BarEntry getEntryForIndex(int index) {
    return entries.get(index);
  }

  /**
   * The entry whose x is nearest xValue; closestToY only matters for equal x, which single bars
   * do not have.
   */
  @Override
  public BarEntry getEntryForXValue(float xValue, float closestToY) {
    BarEntry nearest = null;
    for (BarEntry entry : entries) {
      if (nearest == null || Math.abs(entry.getX() - xValue) < Math.abs(nearest.getX() - xValue)) {
        nearest = entry;
      }
    }
    return nearest;
  }

  @Override
  public YAxis.AxisDependency getAxisDependency() {
    return YAxis.AxisDependency.LEFT;
  }

  @Override
  public boolean isHighlightEnabled() {
    return true;
  }

  @Override
  public int getHighLightColor() {
    return Color.BLACK;
  }

  @Override
  public int getHighLightAlpha() {
    return highLightAlpha;
  }

  @Override
  public int getBarBorderColor() {
    return Color.BLACK;
  }

  @Override
  public float getBarBorderWidth() {
    return 0f;
  }

  @Override
  public int getBarShadowColor() {
    return Color.rgb(215, 215, 215);
  }

  @Override
  public List<Integer> getColors() {
    return colors;
  }

  @Override
  public int getColor() {
    return colors.get(0);
  }

  @Override
  public int getColor(int index) {
    return colors.get(index % colors.size());
  }

  @Override
  public GradientColor getGradientColor() {
    return null;
  }

  @Override
  public List<GradientColor> getGradientColors() {
    return null;
  }

  @Override
  public GradientColor getGradientColor(int index) {
    return null;
  }
}
