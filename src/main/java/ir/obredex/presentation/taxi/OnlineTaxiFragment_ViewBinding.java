/*
 * Binds OnlineTaxiFragment's plan list, three state groups and retry text, and wires the retry
 * click to onTryAgainClicked. The constructor does every lookup. Unbind nulls the fields, then
 * detaches the click listener through the view kept in tryAgainView, because the fragment's own
 * field has already been cleared by then.
 */
package ir.obredex.presentation.taxi;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class OnlineTaxiFragment_ViewBinding implements Unbinder {
  private OnlineTaxiFragment target;

  /**
   * Kept separately so unbind can still reach the clickable view after target.tryAgainTextView is
   * nulled.
   */
  private View tryAgainView;

  public OnlineTaxiFragment_ViewBinding(final OnlineTaxiFragment target, View source) {
    this.target = target;

    target.taxiPlans = Utils.findRequiredViewAsType(source, 2131363015, "field 'taxiPlans'", RecyclerView.class);
    target.connectionErrorGroup = Utils.findRequiredViewAsType(source, 2131362366, "field 'connectionErrorGroup'", Group.class);
    target.taxiNotAvailableGroup = Utils.findRequiredViewAsType(source, 2131362379, "field 'taxiNotAvailableGroup'", Group.class);
    target.loadingGroup = Utils.findRequiredViewAsType(source, 2131362371, "field 'loadingGroup'", Group.class);
    // Looked up once as a plain view and then cast, so the same view serves as both the field and
    // the click source.
    View view = Utils.findRequiredView(source, 2131363546, "field 'tryAgainTextView' and method 'onTryAgainClicked'");
    target.tryAgainTextView = Utils.castView(view, 2131363546, "field 'tryAgainTextView'", TextView.class);
    tryAgainView = view;
    // The debounced listener ignores rapid repeat taps and forwards each accepted tap to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTryAgainClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OnlineTaxiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taxiPlans = null;
    target.connectionErrorGroup = null;
    target.taxiNotAvailableGroup = null;
    target.loadingGroup = null;
    target.tryAgainTextView = null;

    // Removing the listener drops its captured reference to the fragment, which would otherwise
    // stay reachable from the view.
    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
  }
}
