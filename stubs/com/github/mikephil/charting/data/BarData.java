// Stand-in for MPAndroidChart's BarData (MPAndroidChart is not served): the data sets a bar chart
// shows and the width of a bar in x units.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;
import java.util.List;

public class BarData {
  private final List<IBarDataSet> dataSets;
  private float barWidth = 0.85f;

  public BarData(IBarDataSet... dataSets) {
    this.dataSets = Arrays.asList(dataSets);
  }

  public List<IBarDataSet> getDataSets() {
    return dataSets;
  }

  public int getDataSetCount() {
    return dataSets.size();
  }

  public IBarDataSet getDataSetByIndex(int index) {
    return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
  }

  public float getBarWidth() {
    return barWidth;
  }
}
