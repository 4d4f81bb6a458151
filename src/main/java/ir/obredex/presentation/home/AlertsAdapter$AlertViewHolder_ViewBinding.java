package ir.obredex.presentation.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import ir.obredex.R;

import z0.c_2;

/**
 * Fills the holder's three view fields from the inflated row. Each lookup passes the field name
 * along with the id.
 */
public class AlertsAdapter$AlertViewHolder_ViewBinding implements Unbinder {
  private AlertsAdapter.AlertViewHolder target;

  public AlertsAdapter$AlertViewHolder_ViewBinding(AlertsAdapter.AlertViewHolder target,
      View source) {
    this.target = target;

    target.tvMessage = c_2.c(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.ivIcon = c_2.c(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.btnClose = c_2.b(source, R.id.btn_close, "field 'btnClose'");
  }

  /**
   * The target is nulled before the fields are cleared, so a second call fails the check and
   * throws.
   */
  @Override
  public void unbind() {
    AlertsAdapter.AlertViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.ivIcon = null;
    target.btnClose = null;
  }
}
