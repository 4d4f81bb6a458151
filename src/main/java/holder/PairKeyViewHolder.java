/*
 * Binds a PairKey to one inflated row that holds two map-representation views. Each view takes one
 * source of the pair and sends its taps through a shared helper.
 */
package holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.key.CacheKey;
import app.key.PairKey;
import app.key.SourceKey;

import ir.obredex.R;
import ir.obredex.presentation.layers.LayersAdapter;
import ir.obredex.presentation.layers.viewholder.MapRepresentationItemView;

/**
 * Row offering the satellite (first) and normal (second) map representations. Each child reports
 * its own representation; with a null listener clicks do nothing.
 */
public class PairKeyViewHolder extends LayerItemViewHolder {

  /**
   * Both views are found once in the constructor and rebound on every bind.
   */
  private final MapRepresentationItemView satelliteMapRepresentation;
  private final MapRepresentationItemView normalMapRepresentation;

  public PairKeyViewHolder(ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_layer_map_representations, parent, false));
    satelliteMapRepresentation = itemView.findViewById(R.id.satelliteMapRepresentation);
    normalMapRepresentation = itemView.findViewById(R.id.normalMapRepresentation);
  }

  @Override
  public void bind(CacheKey item, LayersAdapter.OnLayerActionListener listener) {
    // item must be a PairKey; any other CacheKey type throws ClassCastException.
    PairKey pair = (PairKey) item;
    SourceKey satellite = pair.getFirst();
    satelliteMapRepresentation.bind(satellite);
    // Each lambda captures its own local source, so a tap reports the source bound at that time.
    // Both listeners are replaced on each bind, so a recycled row never reports an earlier pair.
    satelliteMapRepresentation.setOnClickListener(v -> select(listener, satellite));
    SourceKey normal = pair.getSecond();
    normalMapRepresentation.bind(normal);
    normalMapRepresentation.setOnClickListener(v -> select(listener, normal));
  }

  private static void select(LayersAdapter.OnLayerActionListener listener, SourceKey source) {
    if (listener != null) {
      listener.onGroupChanged(source);
    }
  }
}
