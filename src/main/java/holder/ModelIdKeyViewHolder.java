/*
 * Shows a ModelIdKey's model id as the title of a header row in the layer list.
 */
package holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import app.key.CacheKey;
import app.key.ModelIdKey;

import ir.obredex.R;
import ir.obredex.presentation.layers.LayersAdapter;

/**
 * Section header row that shows only a title. bind ignores the listener.
 */
public class ModelIdKeyViewHolder extends LayerItemViewHolder {

  /**
   * Looked up once in the constructor and reused on every bind.
   */
  private final TextView tvTitle;

  public ModelIdKeyViewHolder(ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layer_header, parent, false));
    tvTitle = itemView.findViewById(R.id.tvTitle);
  }

  @Override
  public void bind(CacheKey item, LayersAdapter.OnLayerActionListener listener) {
    // item must be a ModelIdKey; any other CacheKey makes the cast throw ClassCastException.
    tvTitle.setText(((ModelIdKey) item).getModelId());
  }
}
