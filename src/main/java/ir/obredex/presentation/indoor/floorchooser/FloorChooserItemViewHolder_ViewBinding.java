/*
 * Finds a floor row's root view and label by id in the inflated item, and resolves its selected
 * background color once from the item's context.
 */
package ir.obredex.presentation.indoor.floorchooser;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import ir.obredex.R;

import butterknife.internal.Utils;

public class FloorChooserItemViewHolder_ViewBinding implements Unbinder {
  private FloorChooserItemViewHolder target;

  public FloorChooserItemViewHolder_ViewBinding(FloorChooserItemViewHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.rootView, "field 'root'");
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    target.selectedBgColor = androidx.core.content.ContextCompat.getColor(source.getContext(), R.color.blueSecondary100);
  }

  @Override
  public void unbind() {
    FloorChooserItemViewHolder target = this.target;
    // Unbind may run only once. Afterwards root and tvItem are null, while selectedBgColor keeps
    // its value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tvItem = null;
  }
}
