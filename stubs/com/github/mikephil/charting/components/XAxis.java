// Stand-in for MPAndroidChart's XAxis (MPAndroidChart is not served); labels are drawn at the
// bottom or the top of the chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

  public enum XAxisPosition {
    TOP, BOTTOM
  }

  private XAxisPosition position = XAxisPosition.TOP;

  public XAxisPosition getPosition() {
    return position;
  }

  public void setPosition(XAxisPosition position) {
    this.position = position;
  }
}
