// Stand-in for expandablelayout's ExpandableLayout (net.cachapa.expandablelayout is not served): a
// layout whose content is shown fully or not at all; changes are immediate, without animation.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

  public interface State {
    int COLLAPSED = 0;
    int COLLAPSING = 1;
    int EXPANDING = 2;
    int EXPANDED = 3;
  }

  public interface OnExpansionUpdateListener {
    void onExpansionUpdate(float expansionFraction, int state);
  }

  private float expansion;
  private int state = State.COLLAPSED;
  private OnExpansionUpdateListener listener;

  public ExpandableLayout(Context context) {
    this(context, null);
  }

  public ExpandableLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
  }

  public int getState() {
    return state;
  }

  public void toggle() {
    setExpansion(state == State.EXPANDED ? 0f : 1f);
  }

  // Changes are never animated, so animate makes no difference.
  public void collapse(boolean animate) {
    setExpansion(0f);
  }

  private void setExpansion(float expansion) {
    if (this.expansion == expansion) {
      return;
    }
    this.expansion = expansion;
    state = expansion == 0f ? State.COLLAPSED : State.EXPANDED;
    requestLayout();
    if (listener != null) {
      listener.onExpansionUpdate(expansion, state);
    }
  }

  public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
    this.listener = listener;
  }
}
