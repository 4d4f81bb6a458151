/*
 * A layer-list row built from a MapRepresentationItemView and bound to one SourceKey.
 */
package holder;

import android.view.ViewGroup;

import app.key.CacheKey;
import app.key.SourceKey;

import ir.obredex.presentation.layers.LayersAdapter;
import ir.obredex.presentation.layers.viewholder.MapRepresentationItemView;

/**
 * Row for a single map representation; a click reports it to the listener, if any.
 */
public class GroupViewHolder extends LayerItemViewHolder {

  public GroupViewHolder(ViewGroup parent) {
    // The row view is created in code with no attribute set instead of being inflated from a
    // layout.
    super(new MapRepresentationItemView(parent.getContext(), null));
  }

  @Override
  public void bind(CacheKey item, LayersAdapter.OnLayerActionListener listener) {
    // item must be a SourceKey; any other CacheKey throws ClassCastException.
    SourceKey source = (SourceKey) item;
    MapRepresentationItemView representation = (MapRepresentationItemView) itemView;
    representation.bind(source);
    // The click listener is replaced on each bind, so a recycled row reports the source it
    // currently shows.
    representation.setOnClickListener(v -> {
      if (listener != null) {
        listener.onGroupChanged(source);
      }
    });
  }
}
