/*
 * Fills a marker row holder's name and icon fields from its row view and throws if either id is
 * missing or has the wrong type. unbind clears both fields again.
 */
package ir.obredex.presentation.settings.marker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.obredex.R;

public class SelectMarkerListAdapter$MarkerViewHolder_ViewBinding implements Unbinder {
  private SelectMarkerListAdapter.MarkerViewHolder target;

  public SelectMarkerListAdapter$MarkerViewHolder_ViewBinding(SelectMarkerListAdapter.MarkerViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'tvName'", TextView.class);
    target.ivMarker = Utils.findRequiredViewAsType(source, R.id.iv_marker, "field 'ivMarker'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectMarkerListAdapter.MarkerViewHolder target = this.target;
    // unbind may run only once; the nulled target marks that it has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivMarker = null;
  }
}
