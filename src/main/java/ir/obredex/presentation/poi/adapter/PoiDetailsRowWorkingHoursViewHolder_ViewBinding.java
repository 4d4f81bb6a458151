/*
 * Connects a PoiDetailsRowWorkingHoursViewHolder to its row: binds the six view fields, routes
 * header_view clicks to onRootViewClicked, and clears both on unbind. The holder's constructor
 * relies on this running first, since it uses expandableLayoutDropDown and rvWorkingHours right
 * after binding.
 */
package ir.obredex.presentation.poi.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.obredex.R;
import ir.obredex.presentation.widgets.TextVisualView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class PoiDetailsRowWorkingHoursViewHolder_ViewBinding implements Unbinder {
    private PoiDetailsRowWorkingHoursViewHolder target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View rootView;

    public PoiDetailsRowWorkingHoursViewHolder_ViewBinding(final PoiDetailsRowWorkingHoursViewHolder target, View source) {
        this.target = target;

        target.tvvTitle = Utils.findRequiredViewAsType(source, R.id.tvv_title, "field 'tvvTitle'", TextVisualView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        // Each lookup throws when the id is missing or the view has another type, so a layout
        // without any of these views fails at bind time.
        target.expandableLayoutDropDown = Utils.findRequiredViewAsType(source, R.id.expandable_drop_down, "field 'expandableLayoutDropDown'", ExpandableLayout.class);
        target.ivExpandArrow = Utils.findRequiredViewAsType(source, R.id.iv_expand_arrow, "field 'ivExpandArrow'", ImageView.class);
        target.rvWorkingHours = Utils.findRequiredViewAsType(source, R.id.rv_workingHours, "field 'rvWorkingHours'", RecyclerView.class);
        target.tvvDropDownName = Utils.findRequiredViewAsType(source, R.id.tvv_drop_down_name, "field 'tvvDropDownName'", TextVisualView.class);
        View rootView;
        rootView = Utils.findRequiredView(source, R.id.header_view, "method 'onRootViewClicked'");
        this.rootView = rootView;
        // Debounced so fast repeat taps do not each reach onRootViewClicked.
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRootViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PoiDetailsRowWorkingHoursViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvvTitle = null;
        target.ivIcon = null;
        target.expandableLayoutDropDown = null;
        target.ivExpandArrow = null;
        target.rvWorkingHours = null;
        target.tvvDropDownName = null;

        // Detaching the listener drops the view's reference to target, and nulling rootView leaves
        // the binding holding no views.
        this.rootView.setOnClickListener(null);
        this.rootView = null;
    }
}
