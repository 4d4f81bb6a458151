// Stand-in for MPAndroidChart's IBarDataSet (MPAndroidChart is not served): what the bar renderer
// reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

/**
 * Declares only a few of the members of MPAndroidChart's interface, which also inherits many from
 * its parent data set interfaces.
 */
public interface IBarDataSet {
  int getEntryCount();

  BarEntry getEntryForIndex(int index);

  BarEntry getEntryForXValue(float xValue, float closestToY);

  YAxis.AxisDependency getAxisDependency();

  boolean isHighlightEnabled();

  int getHighLightColor();

  int getHighLightAlpha();

  int getBarBorderColor();

  float getBarBorderWidth();

  int getBarShadowColor();

  List<Integer> getColors();

  int getColor();

  int getColor(int index);

  GradientColor getGradientColor();

  List<GradientColor> getGradientColors();

  GradientColor getGradientColor(int index);
}
