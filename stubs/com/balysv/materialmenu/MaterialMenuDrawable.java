// Stand-in for material-menu's MaterialMenuDrawable (com.balysv:material-menu is not served): draws
// the icon for its state with plain strokes, without the morphing animation.
package com.balysv.materialmenu;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialMenuDrawable extends Drawable {

  /**
   * Only two states here; the library's IconState also has X and CHECK.
   */
  public enum IconState {
    BURGER, ARROW
  }

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private IconState iconState = IconState.BURGER;

  public MaterialMenuDrawable(int color, float strokeWidth) {
    paint.setColor(color);
    paint.setStrokeWidth(strokeWidth);
    paint.setStrokeCap(Paint.Cap.ROUND);
  }

  public void setIconState(IconState iconState) {
    this.iconState = iconState;
    invalidateSelf();
  }

  @Override
  public void draw(Canvas canvas) {
    Rect b = getBounds();
    float size = Math.min(b.width(), b.height()) * 0.6f;
    float l = b.exactCenterX() - size / 2;
    float r = l + size;
    float t = b.exactCenterY() - size / 2;
    float bottom = t + size;
    float cy = b.exactCenterY();
    switch (iconState) {
      case BURGER:
        canvas.drawLine(l, t + size / 6, r, t + size / 6, paint);
        canvas.drawLine(l, cy, r, cy, paint);
        canvas.drawLine(l, bottom - size / 6, r, bottom - size / 6, paint);
        break;
      case ARROW:
        canvas.drawLine(l, cy, r, cy, paint);
        canvas.drawLine(l, cy, l + size / 2, t, paint);
        canvas.drawLine(l, cy, l + size / 2, bottom, paint);
        break;
    }
  }

  @Override
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
