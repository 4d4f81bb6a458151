// Stand-in for indefinite-pager-indicator's IndefinitePagerIndicator (not served): a row of dots
// for the pages of an attached RecyclerView or ViewPager2, the current one drawn solid. At most
// dotCount dots are drawn, plus fadingDotCount faint ones at each end when there are more pages.
package com.rbrooks.indefinitepagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class IndefinitePagerIndicator extends View {
  private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float radius;
  private final float spacing;
  private int dotCount = 5;
  private int fadingDotCount = 1;
  private boolean rtl;
  private RecyclerView recyclerView;
  private ViewPager2 viewPager;
  private int selected;

  public IndefinitePagerIndicator(Context context) {
    this(context, null);
  }

  /**
   * The attributes go only to View: this stub reads no dot count, colour, radius or spacing from
   * XML, unlike the library, which offers layout attributes for these, so only the dot count,
   * fading count and RTL can be changed, through the setters below.
   */
  public IndefinitePagerIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    float density = getResources().getDisplayMetrics().density;
    radius = 3 * density;
    spacing = 8 * density;
    selectedPaint.setColor(Color.WHITE);
    dotPaint.setColor(Color.WHITE);
    dotPaint.setAlpha(128);
  }

  public void attachToRecyclerView(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView rv, int dx, int dy) {
        if (rv.getLayoutManager() instanceof LinearLayoutManager) {
          int position = ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
          if (position != RecyclerView.NO_POSITION) {
            selected = position;
          }
        }
        invalidate();
      }
    });
  }

  public void attachToViewPager2(ViewPager2 viewPager) {
    this.viewPager = viewPager;
    viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        IndefinitePagerIndicator.this.onPageSelected(position);
      }
    });
  }

  public void onPageSelected(int position) {
    selected = position;
    invalidate();
  }

  public void setRTLSupport(boolean rtlSupport) {
    rtl = rtlSupport;
    invalidate();
  }

  public void setDotCount(int count) {
    dotCount = count;
    invalidate();
  }

  public void setFadingDotCount(int count) {
    fadingDotCount = count;
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = (int) ((dotCount + 2 * fadingDotCount) * spacing + 2 * radius);
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (2 * radius), heightMeasureSpec));
  }

  private int pageCount() {
    RecyclerView.Adapter<?> adapter = viewPager != null ? viewPager.getAdapter()
        : recyclerView != null ? recyclerView.getAdapter() : null;
    return adapter != null ? adapter.getItemCount() : 0;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int pageCount = pageCount();
    int shown = Math.min(pageCount, dotCount);
    if (shown <= 0) {
      return;
    }
    // The window of shown pages follows the current page once it passes the middle.
    int first = Math.max(0, Math.min(selected - shown / 2, pageCount - shown));
    int fadeBefore = Math.min(first, fadingDotCount);
    int fadeAfter = Math.min(pageCount - first - shown, fadingDotCount);
    float start = getWidth() / 2f - (shown + fadeBefore + fadeAfter - 1) * spacing / 2;
    float cy = getHeight() / 2f;
    for (int i = -fadeBefore; i < shown + fadeAfter; i++) {
      int slot = i + fadeBefore;
      int position = rtl ? shown + fadeBefore + fadeAfter - 1 - slot : slot;
      boolean faded = i < 0 || i >= shown;
      Paint paint = first + i == selected ? selectedPaint : dotPaint;
      canvas.drawCircle(start + position * spacing, cy, faded ? radius / 2 : radius, paint);
    }
  }
}
