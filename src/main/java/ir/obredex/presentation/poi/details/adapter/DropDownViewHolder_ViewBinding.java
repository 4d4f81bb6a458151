/*
 * Injects the two TextVisualView fields of a DropDownViewHolder from its item view and clears them
 * on unbind. No click handlers are bound here, so unbind only nulls the fields; calling it a
 * second time throws because target is already null.
 */
package ir.obredex.presentation.poi.details.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.obredex.R;
import ir.obredex.presentation.widgets.TextVisualView;

public class DropDownViewHolder_ViewBinding implements Unbinder {
  private DropDownViewHolder target;

  public DropDownViewHolder_ViewBinding(DropDownViewHolder target, View source) {
    this.target = target;

    // Throws if either id is missing or the view it names is not a TextVisualView.
    target.ttvRight = Utils.findRequiredViewAsType(source, R.id.ttv_right, "field 'ttvRight'", TextVisualView.class);
    target.ttvLeft = Utils.findRequiredViewAsType(source, R.id.ttv_left, "field 'ttvLeft'", TextVisualView.class);
  }

  @Override
  public void unbind() {
    DropDownViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttvRight = null;
    target.ttvLeft = null;
  }
}
