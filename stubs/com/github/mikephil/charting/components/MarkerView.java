// Stand-in for MPAndroidChart's MarkerView (MPAndroidChart is not served): a layout drawn by the
// chart at a highlighted value, kept inside the chart's bounds.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Unlike MPAndroidChart, this stub takes only a BarChart and holds it strongly. Its offset is
 * fixed at zero. It does not measure or lay out the inflated layout in its constructor, so its
 * size stays zero until refreshContent runs.
 */
public class MarkerView extends RelativeLayout {
  private BarChart chartView;

  public MarkerView(Context context, int layoutResource) {
    super(context);
    View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
    inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
  }

  public BarChart getChartView() {
    return chartView;
  }

  public void setChartView(BarChart chartView) {
    this.chartView = chartView;
  }

  public MPPointF getOffset() {
    return new MPPointF(0f, 0f);
  }

  public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
    MPPointF offset = getOffset();
    MPPointF result = new MPPointF(offset.x, offset.y);
    if (posX + result.x < 0) {
      result.x = -posX;
    } else if (chartView != null && posX + getWidth() + result.x > chartView.getWidth()) {
      result.x = chartView.getWidth() - posX - getWidth();
    }
    if (posY + result.y < 0) {
      result.y = -posY;
    } else if (chartView != null && posY + getHeight() + result.y > chartView.getHeight()) {
      result.y = chartView.getHeight() - posY - getHeight();
    }
    return result;
  }

  public void refreshContent(Entry e, Highlight highlight) {
    measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
  }

  public void draw(Canvas canvas, float posX, float posY) {
    MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
    int saveId = canvas.save();
    canvas.translate(posX + offset.x, posY + offset.y);
    draw(canvas);
    canvas.restoreToCount(saveId);
  }
}
