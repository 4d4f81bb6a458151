/*
 * Binds RestrictionSettingsDialogFragment's restriction list RecyclerView from an inflated view
 * and clears it again on unbind, following ButterKnife's Unbinder contract: construct once the
 * views exist, then call unbind once.
 */
package ir.obredex.presentation.settings.screen.restriction_dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class RestrictionSettingsDialogFragment_ViewBinding implements Unbinder {
  private RestrictionSettingsDialogFragment target;

  public RestrictionSettingsDialogFragment_ViewBinding(
      RestrictionSettingsDialogFragment target, View source) {
    this.target = target;

    // Fails with an IllegalStateException naming the field if the view is absent or is not a
    // RecyclerView.
    target.rvRestrictions = Utils.findRequiredViewAsType(source, 2131362998, "field 'rvRestrictions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RestrictionSettingsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRestrictions = null;
  }
}
