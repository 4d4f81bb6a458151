package holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.key.CacheKey;

import ir.obredex.presentation.layers.LayersAdapter;

/**
 * Base of the layer list rows: each row binds one item and reports picks to the listener.
 */
public abstract class LayerItemViewHolder extends RecyclerView.ViewHolder {

  protected LayerItemViewHolder(View itemView) {
    super(itemView);
  }

  public abstract void bind(CacheKey item, LayersAdapter.OnLayerActionListener listener);
}
