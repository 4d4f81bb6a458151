/*
 * Tells DiffUtil how two CacheKey lists differ. Two rows count as the same item when their getId()
 * values are equal, and as unchanged when the keys are equal by equals().
 */
package ir.obredex.presentation.layers;

import java.util.List;

import app.key.CacheKey;

public class LayersDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {

  List<CacheKey> oldItems;
  List<CacheKey> newItems;

  /**
   * The new list comes first and the old list second, the reverse of the field order, and
   * LayersAdapter.submitItems() passes them in that order.
   */
  public LayersDiffCallback(List<CacheKey> MapRepresentations,
      List<CacheKey> oldItems) {
    this.oldItems = oldItems;
    this.newItems = MapRepresentations;
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    CacheKey oldItem = oldItems.get(oldItemPosition);
    CacheKey newItem = newItems.get(newItemPosition);
    return oldItem.getId().equals(newItem.getId());
  }

  @Override
  public int getNewListSize() {
    return newItems.size();
  }

  @Override
  public int getOldListSize() {
    return oldItems.size();
  }
}
