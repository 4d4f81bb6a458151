/*
 * FrameLayout subclass that adds nothing beyond its constructors; the two-argument one is the form
 * used when inflating from XML.
 */
package ir.obredex.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RateVisualView extends FrameLayout {
  protected RateVisualView() {
    super(null);
  }

  public RateVisualView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
