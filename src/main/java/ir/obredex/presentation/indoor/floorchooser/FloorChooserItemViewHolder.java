/*
 * Holds one floor row: it shows the floor label, tints the row when it is the selected floor, and
 * reports row taps to the adapter's listener by position.
 */
package ir.obredex.presentation.indoor.floorchooser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import ir.obredex.R;

class FloorChooserItemViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.tv_item)
  TextView tvItem;
  @BindColor(R.color.blueSecondary100)
  int selectedBgColor;
  @BindView(R.id.rootView)
  View root;

  /**
   * The listener is attached once, at creation and not on every bind, so it reads getBindingAdapterPosition() when the
   * click happens.
   */
  FloorChooserItemViewHolder(ViewGroup parent, FloorChooserAdapter.OnFloorSelectedListener listener) {
    super(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_floor, parent, false));
    ButterKnife.bind(this, itemView);
    root.setOnClickListener(v -> onItemClick(listener, v));
  }

  private void onItemClick(FloorChooserAdapter.OnFloorSelectedListener listener, View v) {
    // With a null listener, taps do nothing.
    if (listener != null) {
      // The position is read when the tap happens, so it reflects moves made after the row was
      // bound.
      listener.onFloorSelected(getBindingAdapterPosition());
    }
  }

  void bind(String floor, boolean isSelected) {
    tvItem.setText(floor);
    // Color 0 is fully transparent, so unselected rows show whatever lies behind the text.
    tvItem.setBackgroundColor(isSelected?selectedBgColor:0);
  }
}
