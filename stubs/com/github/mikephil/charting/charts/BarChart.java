// Stand-in for MPAndroidChart's BarChart (MPAndroidChart is not served): draws the bars of its
// data on a fixed scale with the x labels below or above them, highlights the bar that is tapped or
// set, tells the listener, and shows the marker over the highlighted bar. It does not zoom, drag,
// animate, or draw grids, legend or description.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends View implements BarDataProvider {
  private final ChartAnimator animator = new ChartAnimator();
  private final ViewPortHandler viewPortHandler = new ViewPortHandler();
  private final Transformer transformer = new Transformer(viewPortHandler);
  private final Description description = new Description();
  private final Legend legend = new Legend();
  private final XAxis xAxis = new XAxis();
  private final YAxis axisLeft = new YAxis();
  private final YAxis axisRight = new YAxis();
  private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint axisPaint = new Paint();
  private BarChartRenderer renderer;
  private BarData data;
  private Highlight[] highlighted;
  private MarkerView marker;
  private OnChartValueSelectedListener selectionListener;
  private String noDataText = "No chart data available.";

  public BarChart(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    renderer = new BarChartRenderer(this, animator, viewPortHandler);
    labelPaint.setTextSize(Utils.convertDpToPixel(10f));
    labelPaint.setTextAlign(Paint.Align.CENTER);
  }

  public ChartAnimator getAnimator() {
    return animator;
  }

  public ViewPortHandler getViewPortHandler() {
    return viewPortHandler;
  }

  public BarChartRenderer getRenderer() {
    return renderer;
  }

  public void setRenderer(BarChartRenderer renderer) {
    this.renderer = renderer;
    if (data != null) {
      renderer.initBuffers();
    }
  }

  public Description getDescription() {
    return description;
  }

  public Legend getLegend() {
    return legend;
  }

  public XAxis getXAxis() {
    return xAxis;
  }

  public YAxis getAxisLeft() {
    return axisLeft;
  }

  public YAxis getAxisRight() {
    return axisRight;
  }

  // The stand-in draws no grid background and neither scales nor drags.
  public void setDrawGridBackground(boolean enabled) {
  }

  public void setScaleEnabled(boolean enabled) {
  }

  public void setDragEnabled(boolean enabled) {
  }

  public void setNoDataText(String text) {
    noDataText = text;
    invalidate();
  }

  public void setData(BarData data) {
    this.data = data;
    highlighted = null;
    renderer.initBuffers();
    invalidate();
  }

  public MarkerView getMarker() {
    return marker;
  }

  public void setMarker(MarkerView marker) {
    this.marker = marker;
  }

  public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    selectionListener = listener;
  }

  public void highlightValue(float x, int dataSetIndex, boolean callListener) {
    IBarDataSet set = data != null ? data.getDataSetByIndex(dataSetIndex) : null;
    BarEntry e = set != null ? set.getEntryForXValue(x, Float.NaN) : null;
    highlight(e != null ? new Highlight(e.getX(), e.getY(), dataSetIndex) : null, e, callListener);
  }

  public void highlightValues(Highlight[] highs) {
    highlighted = highs;
    invalidate();
  }

  private void highlight(Highlight high, BarEntry e, boolean callListener) {
    highlighted = high != null ? new Highlight[] {high} : null;
    if (callListener && selectionListener != null) {
      if (high != null) {
        selectionListener.onValueSelected(e, high);
      } else {
        selectionListener.onNothingSelected();
      }
    }
    invalidate();
  }

  @Override
  public BarData getBarData() {
    return data;
  }

  /**
   * One transformer serves both axes here, while the library keeps a separate one for the left and
   * the right axis.
   */
  @Override
  public Transformer getTransformer(YAxis.AxisDependency axis) {
    return transformer;
  }

  /**
   * Always false here, ignoring the axis; the library returns that YAxis's own inverted setting.
   */
  @Override
  public boolean isInverted(YAxis.AxisDependency axis) {
    return false;
  }

  /**
   * Fixed here, while the library's BarChart has setters for bar shadows.
   */
  @Override
  public boolean isDrawBarShadowEnabled() {
    return false;
  }

  /**
   * Fixed here, while the library's BarChart has a setter for full-bar highlighting.
   */
  @Override
  public boolean isHighlightFullBarEnabled() {
    return false;
  }

  /**
   * Only a finger lifting selects here, and only against the first data set; the library's touch
   * listener also drags and zooms.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (data == null || data.getDataSetCount() == 0) {
      return false;
    }
    if (event.getAction() == MotionEvent.ACTION_UP) {
      float x = transformer.pixelToX(event.getX());
      IBarDataSet set = data.getDataSetByIndex(0);
      BarEntry e = set.getEntryForXValue(x, Float.NaN);
      boolean onBar = e != null && Math.abs(e.getX() - x) <= data.getBarWidth() / 2f;
      highlight(onBar ? new Highlight(e.getX(), e.getY(), 0) : null, e, true);
    }
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (data == null || data.getDataSetCount() == 0) {
      labelPaint.setColor(Color.BLACK);
      canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, labelPaint);
      return;
    }
    float labelSpace = xAxis.isDrawLabelsEnabled() ? labelPaint.getTextSize() * 1.5f : 0f;
    boolean labelsBelow = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
    viewPortHandler.restrainViewPort(getPaddingLeft(), getPaddingTop() + (labelsBelow ? 0f : labelSpace),
        getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - (labelsBelow ? labelSpace : 0f));
    float xMin = Float.MAX_VALUE;
    float xMax = -Float.MAX_VALUE;
    float yMin = 0f;
    float yMax = 0f;
    for (IBarDataSet set : data.getDataSets()) {
      for (int i = 0; i < set.getEntryCount(); i++) {
        BarEntry e = set.getEntryForIndex(i);
        xMin = Math.min(xMin, e.getX());
        xMax = Math.max(xMax, e.getX());
        yMin = Math.min(yMin, e.getY());
        yMax = Math.max(yMax, e.getY());
      }
    }
    if (xMin > xMax) {
      return;
    }
    // Only the left axis's custom bounds are read; any right-axis range is ignored, while the
    // library scales right-axis data sets by the right axis.
    if (axisLeft.isAxisMinCustom()) {
      yMin = axisLeft.getAxisMinimum();
    }
    if (axisLeft.isAxisMaxCustom()) {
      yMax = axisLeft.getAxisMaximum();
    }
    float half = data.getBarWidth() / 2f;
    transformer.prepareMatrixValuePx(xMin - half, xMax - xMin + 2 * half, yMax - yMin, yMin);
    drawXAxis(canvas, xMin, xMax, labelsBelow);
    renderer.drawData(canvas);
    if (highlighted != null) {
      renderer.drawHighlighted(canvas, highlighted);
      drawMarkers(canvas);
    }
  }

  private void drawXAxis(Canvas canvas, float xMin, float xMax, boolean labelsBelow) {
    float axisY = labelsBelow ? viewPortHandler.contentBottom() : viewPortHandler.contentTop();
    if (xAxis.isDrawAxisLineEnabled()) {
      axisPaint.setColor(xAxis.getAxisLineColor());
      axisPaint.setStrokeWidth(Utils.convertDpToPixel(xAxis.getAxisLineWidth()));
      canvas.drawLine(getPaddingLeft(), axisY, getWidth() - getPaddingRight(), axisY, axisPaint);
    }
    if (!xAxis.isDrawLabelsEnabled() || xAxis.getValueFormatter() == null) {
      return;
    }
    labelPaint.setColor(xAxis.getTextColor());
    labelPaint.setTypeface(xAxis.getTypeface());
    float step = xAxis.getGranularity() > 0f ? xAxis.getGranularity() : 1f;
    float textY = labelsBelow ? axisY + labelPaint.getTextSize() * 1.2f : axisY - labelPaint.getTextSize() * 0.3f;
    for (float x = xMin; x <= xMax; x += step) {
      canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), transformer.xToPixel(x), textY, labelPaint);
    }
  }

  private void drawMarkers(Canvas canvas) {
    if (marker == null) {
      return;
    }
    for (Highlight high : highlighted) {
      IBarDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
      BarEntry e = set != null ? set.getEntryForXValue(high.getX(), high.getY()) : null;
      if (e == null) {
        continue;
      }
      marker.refreshContent(e, high);
      marker.draw(canvas, high.getDrawX(), high.getDrawY());
    }
  }
}
