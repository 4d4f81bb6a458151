/*
 * Fills a FloorChooserHandler's list and card fields by id from source, and resolves its divider
 * color from source's context.
 */
package ir.obredex.presentation.indoor.floorchooser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ir.obredex.R;

import butterknife.internal.Utils;

public class FloorChooserHandler_ViewBinding implements Unbinder {
  private FloorChooserHandler target;

  public FloorChooserHandler_ViewBinding(FloorChooserHandler target, View source) {
    this.target = target;

    target.rvFloors = Utils.findRequiredViewAsType(source, R.id.rv_floor, "field 'rvFloors'", RecyclerView.class);
    target.rootView = Utils.findRequiredView(source, R.id.cv_floor_chooser, "field 'rootView'");
    // The color is a plain int resolved once at bind time, so unbind does not reset it.
    target.divider = androidx.core.content.ContextCompat.getColor(source.getContext(), R.color.gray100);
  }

  @Override
  public void unbind() {
    FloorChooserHandler target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFloors = null;
    target.rootView = null;
  }
}
