/*
 * View holder for a detail row with an expandable drop-down. bind shows the row title, the
 * drop-down's name and the icon, and hands the drop-down's fields to a nested list adapter.
 * Clicking the header reports the position to the listener and, when the row's action is
 * "drop_down", toggles the ExpandableLayout. The layout's expansion progress then turns the arrow.
 */
package ir.obredex.presentation.poi.details.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

  @BindView(R.id.iv_icon)
  ImageView ivIcon;

  @BindView(R.id.expandable_drop_down)
  ExpandableLayout expandableLayoutDropDown;

  @BindView(R.id.tvv_drop_down_name)
  TextVisualView tvvDropDownName;

  @BindView(R.id.rv_workingHours)
  RecyclerView rvWorkingHours;

  @BindView(R.id.iv_expand_arrow)
  ImageView ivExpandArrow;

  PoiRowEntity rowEntity;

  private final RowClickListener listener;

  /**
   * Created once per holder in the constructor; each bind passes the new row's fields to this same
   * adapter.
   */
  DropDownFieldAdapter dropDownAdapter;

  private final Picasso picasso;

  public PoiDetailsRowWorkingHoursViewHolder(ViewGroup parent, RowClickListener listener,
      Picasso picasso) {
    super(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.poi_details_row_working_hours, parent, false));

    this.listener = listener;
    this.picasso = picasso;

    ButterKnife.bind(this, itemView);

    // Registered once here, so the arrow follows every later expansion change, including the
    // animation frames of toggle().
    expandableLayoutDropDown.setOnExpansionUpdateListener(this::onExpansionUpdate);

    dropDownAdapter = new DropDownFieldAdapter();
    rvWorkingHours.setAdapter(dropDownAdapter);
    rvWorkingHours.setLayoutManager(new LinearLayoutManager(parent.getContext()));
    // Nested scrolling is turned off so the inner list does not take scroll gestures from the
    // outer scrolling container.
    ViewCompat.setNestedScrollingEnabled(rvWorkingHours, false);
  }

  // Rotates the arrow along with the drop-down's expansion
  private void onExpansionUpdate(float expansion, int state) {
    // expansion runs from 0 (collapsed) to 1 (expanded). Collapsed gives 180 degrees, half open
    // gives 90, and fully open gives 0.
    ivExpandArrow.setRotation((1 - expansion) * 180);
  }

  public void bind(PoiRowEntity row) {
    rowEntity = row;
    tvvTitle.bind(row.getTextMeta());
    // Requires the row to carry a drop-down, because getDropDown() is dereferenced here and again
    // for its fields.
    tvvDropDownName.bind(row.getDropDown().getTextMeta());
    picasso.load(row.getIcon()).into(ivIcon);
    dropDownAdapter.setFields(row.getDropDown().getFields());
  }

  @OnClick(R.id.header_view)
  void onRootViewClicked() {
    // The listener is notified before the toggle, and the toggle still happens when listener is
    // null.
    if (listener != null) {
      listener.onRowItemClicked(getAdapterPosition());
    }

    // Requires bind to have run and the row's action to be non-null, since equals is called on it.
    if (rowEntity.getAction().equals("drop_down")) {
      expandableLayoutDropDown.toggle();
    }
  }
}
