// Stand-in for MPAndroidChart's BarChartRenderer (MPAndroidChart is not served): draws each data
// set's bars as rectangles, and a translucent bar over each highlighted value.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Unlike MPAndroidChart's renderer, this stub draws no bar shadows even when the chart enables
 * them, and no gradients, value labels or stacked parts. It keeps drawing bars that fall outside
 * the viewport, which the library skips, and it ignores full-bar highlighting. Its buffers hold
 * four floats per entry, while the library multiplies that by the stack size for stacked sets.
 */
public class BarChartRenderer {
  protected final BarDataProvider mChart;
  protected final ChartAnimator mAnimator;
  protected final ViewPortHandler mViewPortHandler;
  protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected final Paint mShadowPaint = new Paint();
  protected final Paint mBarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected final RectF mBarRect = new RectF();
  protected BarBuffer[] mBarBuffers = new BarBuffer[0];

  public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
    mChart = chart;
    mAnimator = animator;
    mViewPortHandler = viewPortHandler;
    mHighlightPaint.setStyle(Paint.Style.FILL);
    mBarBorderPaint.setStyle(Paint.Style.STROKE);
  }

  public void initBuffers() {
    BarData data = mChart.getBarData();
    mBarBuffers = new BarBuffer[data.getDataSetCount()];
    for (int i = 0; i < mBarBuffers.length; i++) {
      mBarBuffers[i] = new BarBuffer(data.getDataSetByIndex(i).getEntryCount() * 4);
    }
  }

  public void drawData(Canvas c) {
    BarData data = mChart.getBarData();
    for (int i = 0; i < data.getDataSetCount(); i++) {
      drawDataSet(c, data.getDataSetByIndex(i), i);
    }
  }

  protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
    Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
    BarBuffer buffer = mBarBuffers[index];
    buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
    buffer.setDataSet(index);
    buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
    buffer.setBarWidth(mChart.getBarData().getBarWidth());
    buffer.feed(dataSet);
    trans.pointValuesToPixel(buffer.buffer);
    mBarBorderPaint.setColor(dataSet.getBarBorderColor());
    mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));
    for (int j = 0; j < buffer.size(); j += 4) {
      mRenderPaint.setColor(dataSet.getColor(j / 4));
      c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mRenderPaint);
      if (dataSet.getBarBorderWidth() > 0f) {
        c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mBarBorderPaint);
      }
    }
  }

  public void drawHighlighted(Canvas c, Highlight[] indices) {
    BarData data = mChart.getBarData();
    for (Highlight high : indices) {
      IBarDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
      if (set == null || !set.isHighlightEnabled()) {
        continue;
      }
      BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
      if (!isInBoundsX(e, set)) {
        continue;
      }
      mHighlightPaint.setColor(set.getHighLightColor());
      mHighlightPaint.setAlpha(set.getHighLightAlpha());
      prepareBarHighlight(e.getX(), e.getY(), 0f, data.getBarWidth() / 2f,
          mChart.getTransformer(set.getAxisDependency()));
      setHighlightDrawPos(high, mBarRect);
      c.drawRect(mBarRect, mHighlightPaint);
    }
  }

  /**
   * Whether the entry lies within the data set's x range.
   */
  protected boolean isInBoundsX(Entry e, IBarDataSet set) {
    if (e == null || set.getEntryCount() == 0) {
      return false;
    }
    return e.getX() >= set.getEntryForIndex(0).getX()
        && e.getX() <= set.getEntryForIndex(set.getEntryCount() - 1).getX();
  }

  protected void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {
    mBarRect.set(x - barWidthHalf, y1 * mAnimator.getPhaseY(), x + barWidthHalf, y2 * mAnimator.getPhaseY());
    trans.rectValueToPixel(mBarRect);
  }

  protected void setHighlightDrawPos(Highlight high, RectF bar) {
    high.setDraw(bar.centerX(), bar.top);
  }
}
