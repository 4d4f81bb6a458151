/*
 * Wires a LayersViewsHandler to its inflated view tree. The constructor finds one required view
 * and routes its clicks to onTrafficButtonClicked. unbind detaches that listener and drops both
 * references, so unbind must come after the constructor and can run only once.
 */
package ir.obredex.presentation.layers;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LayersViewsHandler_ViewBinding implements Unbinder {
  private LayersViewsHandler target;

  private View trafficButtonView;

  public LayersViewsHandler_ViewBinding(final LayersViewsHandler target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131362292, "method 'onTrafficButtonClicked'");
    trafficButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTrafficButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    trafficButtonView.setOnClickListener(null);
    trafficButtonView = null;
  }
}
