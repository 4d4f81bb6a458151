/*
 * Shows a detail row whose header can expand a nested list of drop-down fields. The constructor
 * binds views, ties the expandable layout's progress to the arrow rotation and sets up the inner
 * list once; bind then fills title, drop-down name, icon and the inner adapter's fields for each
 * row. A header tap notifies the listener first, then toggles the list only when the row's action
 * is "drop_down".
 */
package ir.obredex.presentation.poi.adapter;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import ir.obredex.R;
import ir.obredex.domain.entity.poi.PoiRowEntity;
import ir.obredex.presentation.widgets.TextVisualView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class PoiDetailsRowWorkingHoursViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvv_title)
    TextVisualView tvvTitle;
    @BindView(R.id.tvv_drop_down_name)
    TextVisualView tvvDropDownName;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_expand_arrow)
    ImageView ivExpandArrow;
    @BindView(R.id.expandable_drop_down)
    ExpandableLayout expandableLayoutDropDown;
    @BindView(R.id.rv_workingHours)
    RecyclerView rvWorkingHours;
    PoiRowEntity row;
    private final RowClickListener listener;
    private final Picasso picasso;
    /**
     * Created once per holder and reused; bind only swaps its fields.
     */
    DropDownAdapter adapter;

    public PoiDetailsRowWorkingHoursViewHolder(ViewGroup parent, RowClickListener listener, Picasso picasso) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.poi_details_row_working_hours, parent, false));
        this.listener = listener;
        this.picasso = picasso;
        ButterKnife.bind(this, this.itemView);
        expandableLayoutDropDown.setOnExpansionUpdateListener((expansionFraction, state) -> updateExpandArrow(expansionFraction, state));
        this.adapter = new DropDownAdapter();
        this.rvWorkingHours.setAdapter(adapter);
        this.rvWorkingHours.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        // Disables nested scrolling for the inner list, so it does not dispatch nested scroll
        // events to an enclosing scrolling parent.
        ViewCompat.setNestedScrollingEnabled(this.rvWorkingHours,false);
    }

    // Arrow points down when collapsed and turns up as the list expands
    private void updateExpandArrow(float expansionFraction, int state) {
        // Rotation is (1 - fraction) * 180: fraction 0 gives 180 degrees, 0.5 gives 90, and 1
        // gives 0.
        ivExpandArrow.setRotation((1.0f - expansionFraction) * 180.0f);
    }
    public void bind(PoiRowEntity row) {
        this.row = row;
        tvvTitle.setTextMeta(row.getTextMeta());
        tvvDropDownName.setTextMeta(row.getDropDown().getTextMeta());
        picasso.load(row.getIcon()).into(ivIcon);
        adapter.setFields(row.getDropDown().getFields());
    }

    @OnClick(R.id.header_view)
    void onRootViewClicked() {
        if (listener != null) {
            listener.onRowItemClicked(getAdapterPosition());
        }
         // Runs after the listener call, so the listener sees the tap even when the action is not
         // drop_down and nothing expands.
         if (row.getAction().equals("drop_down")) {
            expandableLayoutDropDown.toggle();
        }

    }
}
