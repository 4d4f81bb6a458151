package ir.obredex.presentation.layers;

import android.view.View;

import butterknife.Unbinder;

import z0.b_2;
import z0.c_2;

/**
 * Routes traffic button clicks to the handler. unbind() removes the listener so the button stops
 * calling into the released handler.
 */
public class LayersViewsHandler_ViewBinding implements Unbinder {
  private LayersViewsHandler target;

  private View trafficButtonView;

  public LayersViewsHandler_ViewBinding(final LayersViewsHandler target, View source) {
    this.target = target;

    View view;
    view = c_2.b(source, 2131362292, "method 'onTrafficButtonClicked'");
    trafficButtonView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onTrafficButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    trafficButtonView.setOnClickListener(null);
    trafficButtonView = null;
  }
}
