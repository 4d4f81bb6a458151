/*
 * Shows a list of CacheKey items in a RecyclerView and picks a view holder for each item by its
 * concrete key type. submitItems() replaces the list through a DiffUtil pass. getItemViewType()
 * and getSpanSize() classify each position with the same instanceof checks, and onBindViewHolder()
 * gives each holder its item and the shared OnLayerActionListener. An item that is not a
 * ModelIdKey, PairKey or ResourceKey makes these methods throw ViewTypeUndefined.
 */
package ir.obredex.presentation.layers;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import holder.GroupViewHolder;
import holder.LayerItemViewHolder;
import holder.ModelIdKeyViewHolder;
import holder.PairKeyViewHolder;
import holder.ResourceKeyViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.key.CacheKey;
import app.key.ModelIdKey;
import app.key.PairKey;
import app.key.ResourceKey;
import app.key.SourceKey;

public class LayersAdapter extends RecyclerView.Adapter<LayerItemViewHolder> {

  private LayersAdapter.OnLayerActionListener listener;
  private List<CacheKey> items = new ArrayList<>();

  /**
   * The fragment's span lookup calls this on a grid of 6 spans. A ModelIdKey or PairKey fills a
   * whole row, while a ResourceKey takes 2 spans, so three ResourceKeys share one row (6 / 2 = 3).
   */
  public int getSpanSize(int position) {
    if (items.get(position) instanceof ModelIdKey) {
      return 6;
    } else if (items.get(position) instanceof PairKey) {
      return 6;
    } else if (items.get(position) instanceof ResourceKey) {
      return 2;
    } else {
      throw new LayersAdapter.ViewTypeUndefined();
    }
  }

  @Override
  public LayerItemViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    // These codes must match the ones returned by getItemViewType(position).
    switch (viewType) {
      case 1:
        return new ModelIdKeyViewHolder(
            parent);
      case 2:
        return new PairKeyViewHolder(
            parent);
      case 3:
        return new ResourceKeyViewHolder(parent);
      case 4:
        return new GroupViewHolder(parent);
      default:
        throw new LayersAdapter.ViewTypeUndefined();
    }
  }

  @Override
  public void onBindViewHolder(LayerItemViewHolder holder,
      final int position) {
    // The listener is whatever setListener() last stored, and it is null before the first call.
    holder.bind(items.get(position), listener);
  }

  /**
   * The diff must be computed before clear(), because the callback holds this.items itself as its
   * old list, and clearing first would compare against an empty list. Updates are dispatched only
   * after the new items are in place, so RecyclerView reads the new contents.
   */
  void submitItems(List<CacheKey> items) {
    androidx.recyclerview.widget.DiffUtil.DiffResult result =
        androidx.recyclerview.widget.DiffUtil.calculateDiff(new LayersDiffCallback(items, this.items));
    this.items.clear();
    this.items.addAll(items);
    result.dispatchUpdatesTo(this);
  }

  void setListener(LayersAdapter.OnLayerActionListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The type checks here must stay in step with getSpanSize and with the cases in onCreateViewHolder().
    if (items.get(position) instanceof ModelIdKey) {
      return 1;
    } else if (items.get(position) instanceof PairKey) {
      return 2;
    } else if (items.get(position) instanceof ResourceKey) {
      return 3;
    } else {
      throw new LayersAdapter.ViewTypeUndefined();
    }
  }

  public interface OnLayerActionListener {

    void onGroupChanged(SourceKey model);

    void onLayerChanged(ResourceKey layer);
  }

  public static class ViewTypeUndefined extends IllegalStateException {

    ViewTypeUndefined() {
      super("View Type Undefined");
    }
  }
}
