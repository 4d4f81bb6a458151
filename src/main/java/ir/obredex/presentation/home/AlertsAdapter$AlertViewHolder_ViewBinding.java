/*
 * Binds an AlertViewHolder's message text, icon and close button by view id from the inflated row
 * view, and clears those fields again on unbind so the holder no longer holds the views.
 */
package ir.obredex.presentation.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import ir.obredex.R;

import butterknife.internal.Utils;

public class AlertsAdapter$AlertViewHolder_ViewBinding implements Unbinder {
  private AlertsAdapter.AlertViewHolder target;

  public AlertsAdapter$AlertViewHolder_ViewBinding(AlertsAdapter.AlertViewHolder target,
      View source) {
    this.target = target;

    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.btnClose = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
  }

  @Override
  public void unbind() {
    AlertsAdapter.AlertViewHolder target = this.target;
    // A second unbind throws because target is nulled just below, so each binding instance
    // supports exactly one unbind after it is constructed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.ivIcon = null;
    target.btnClose = null;
  }
}
