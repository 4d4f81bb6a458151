// Stand-in for material-menu's MaterialMenuView (com.balysv:material-menu is not served): a view
// that shows a MaterialMenuDrawable in the state it is given.
package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MaterialMenuView extends View {
  private final MaterialMenuDrawable drawable;

  public MaterialMenuView(Context context) {
    this(context, null);
  }

  public MaterialMenuView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Colour and stroke are fixed here, white and 2 dp, and attrs is not read, unlike the
    // library's view, which takes them from its XML attributes.
    drawable = new MaterialMenuDrawable(Color.WHITE, 2 * getResources().getDisplayMetrics().density);
    drawable.setCallback(this);
  }

  public void setIconState(MaterialMenuDrawable.IconState state) {
    drawable.setIconState(state);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    drawable.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
  }

  @Override
  protected void onDraw(Canvas canvas) {
    drawable.draw(canvas);
  }

  @Override
  protected boolean verifyDrawable(android.graphics.drawable.Drawable who) {
    return who == drawable || super.verifyDrawable(who);
  }
}
