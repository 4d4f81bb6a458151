/*
 * Injects the six view fields of a PoiDetailsRowWorkingHoursViewHolder from its item view, and
 * wires a debouncing click listener on header_view to onRootViewClicked. ButterKnife.bind in the
 * holder's constructor runs this before the constructor configures the expandable layout and the
 * nested list, so those fields are set by then. Every lookup throws if its id is missing or the
 * view has another class. unbind clears the fields and the header listener, and throws if called
 * twice.
 */
package ir.obredex.presentation.poi.details.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.obredex.R;
import ir.obredex.presentation.widgets.TextVisualView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class PoiDetailsRowWorkingHoursViewHolder_ViewBinding implements Unbinder {
  private PoiDetailsRowWorkingHoursViewHolder target;

  private View viewHeader;

  public PoiDetailsRowWorkingHoursViewHolder_ViewBinding(
      final PoiDetailsRowWorkingHoursViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvvTitle = Utils.findRequiredViewAsType(source, R.id.tvv_title, "field 'tvvTitle'", TextVisualView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.expandableLayoutDropDown = Utils.findRequiredViewAsType(source, R.id.expandable_drop_down, "field 'expandableLayoutDropDown'", ExpandableLayout.class);
    target.ivExpandArrow = Utils.findRequiredViewAsType(source, R.id.iv_expand_arrow, "field 'ivExpandArrow'", ImageView.class);
    target.rvWorkingHours = Utils.findRequiredViewAsType(source, R.id.rv_workingHours, "field 'rvWorkingHours'", RecyclerView.class);
    target.tvvDropDownName = Utils.findRequiredViewAsType(source, R.id.tvv_drop_down_name, "field 'tvvDropDownName'", TextVisualView.class);
    // header_view has no field on the holder, so viewHeader keeps it only so the listener can be
    // detached. The anonymous listener captures target, which is why target is final and why
    // unbind removes the listener.
    view = Utils.findRequiredView(source, R.id.header_view, "method 'onRootViewClicked'");
    viewHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling this.target before clearing the fields makes a second call see null and throw.
    PoiDetailsRowWorkingHoursViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvvTitle = null;
    target.ivIcon = null;
    target.expandableLayoutDropDown = null;
    target.ivExpandArrow = null;
    target.rvWorkingHours = null;
    target.tvvDropDownName = null;

    // viewHeader is non-null here because the constructor either assigned it or threw.
    viewHeader.setOnClickListener(null);
    viewHeader = null;
  }
}
