/*
 * Renders the row that offers two map styles. bind hands the item's satellite and normal
 * representations to two MapRepresentationItemView children. Each child gets a click listener that
 * reports its own representation to the adapter's listener. The constructor inflates the layout
 * and binds both children once, so bind can run any number of times on a recycled holder.
 */
package ir.obredex.presentation.layers.viewholder;

import layeritems.LayerItem;
import layeritems.MapRepresentation;
import layeritems.MapRepresentationsItem;

import layerholders.BaseViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.obredex.R;
import ir.obredex.presentation.layers.LayersAdapter;

public class LayersMapRepresentationsViewHolder extends BaseViewHolder {

  @BindView(2131362693)
  MapRepresentationItemView satelliteMapRepresentation;

  @BindView(2131362692)
  MapRepresentationItemView normalMapRepresentation;

  public LayersMapRepresentationsViewHolder(ViewGroup parent) {
    super(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layer_map_representations,
            parent, false));
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bind(LayerItem layerItem, LayersAdapter.OnLayerClickListener listener) {
    MapRepresentationsItem mapRepresentationsItem = (MapRepresentationsItem) layerItem;
    // Each lambda captures the representation read in this call, so a tap reports the value from
    // the latest bind rather than reading the item again.
    MapRepresentation mapRepresentation = mapRepresentationsItem.getSatellite();
    satelliteMapRepresentation.setRepresentation(mapRepresentation);
    satelliteMapRepresentation.setOnClickListener(
        v -> selectSatelliteRepresentation(listener, mapRepresentation, v));
    MapRepresentation normalRepresentation = mapRepresentationsItem.getNormal();
    normalMapRepresentation.setRepresentation(normalRepresentation);
    normalMapRepresentation.setOnClickListener(
        v -> selectNormalRepresentation(listener, normalRepresentation, v));
  }

  private static void selectSatelliteRepresentation(LayersAdapter.OnLayerClickListener listener,
      MapRepresentation mapRepresentation, View view) {
    // A null listener turns the tap into a no-op instead of a NullPointerException.
    if (listener != null) {
      listener.onMapRepresentationSelected(mapRepresentation);
    }
  }

  private static void selectNormalRepresentation(LayersAdapter.OnLayerClickListener listener,
      MapRepresentation mapRepresentation, View view) {
    if (listener != null) {
      listener.onMapRepresentationSelected(mapRepresentation);
    }
  }
}
