/*
 * Backs the floor list. The chooser hands in the floor names, the selected position and a tap
 * listener, and each view holder is given that listener when it is created.
 */
package ir.obredex.presentation.indoor.floorchooser;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The building's floor names, one row each; the selected position's row is highlighted. A tapped
 * row reports its position to the listener.
 */
public class FloorChooserAdapter extends RecyclerView.Adapter<FloorChooserItemViewHolder> {

  public interface OnFloorSelectedListener {
    void onFloorSelected(int position);
  }

  private List<String> floors = new ArrayList<>();
  /**
   * A value of -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
   */
  private int selectedPosition = -1;
  private OnFloorSelectedListener listener;

  /**
   * Holders get the listener only when they are created, so call this before rows are first laid
   * out; holders that already exist keep the old listener.
   */
  void setListener(OnFloorSelectedListener listener) {
    this.listener = listener;
  }

  void setFloors(List<String> floors) {
    // A null list becomes an empty one. A non-null list is kept as given, so later changes the
    // caller makes show up only after another notify.
    this.floors = floors == null ? new ArrayList<>() : floors;
    notifyDataSetChanged();
  }

  void setSelectedPosition(int position) {
    selectedPosition = position;
    notifyDataSetChanged();
  }

  @Override
  public FloorChooserItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new FloorChooserItemViewHolder(parent, listener);
  }

  @Override
  public void onBindViewHolder(FloorChooserItemViewHolder holder, int position) {
    holder.bind(floors.get(position), position == selectedPosition);
  }

  @Override
  public int getItemCount() {
    return floors.size();
  }
}
