package holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import app.key.CacheKey;
import app.key.ResourceKey;

import ir.obredex.R;
import ir.obredex.presentation.layers.LayersAdapter;

/**
 * Row for one dynamic layer: icon (source path), title (signature) and its on/off look
 * (skip-memory flag). A click reports the layer to the listener.
 */
public class ResourceKeyViewHolder extends LayerItemViewHolder {

  private final View rootView;
  private final ImageView ivImage;
  private final TextView tvTitle;
  private final int colorPrimary;
  private final int colorNeo;
  private final int colorWhite;

  public ResourceKeyViewHolder(ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layer_dynamic, parent, false));
    rootView = itemView.findViewById(R.id.rootView);
    ivImage = itemView.findViewById(R.id.ivImage);
    tvTitle = itemView.findViewById(R.id.tvTitle);
    colorPrimary = ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary);
    colorNeo = ContextCompat.getColor(itemView.getContext(), R.color.colorNeo);
    colorWhite = ContextCompat.getColor(itemView.getContext(), R.color.colorWhite);
  }

  @Override
  public void bind(CacheKey item, LayersAdapter.OnLayerActionListener listener) {
    ResourceKey layer = (ResourceKey) item;
    Picasso.get().load(layer.getSourcePath()).into(ivImage);
    tvTitle.setText(layer.getSignature());
    // Both branches set text colour, background and tint, so a recycled row never keeps the
    // previous item's look.
    if (layer.isSkipMemory()) {
      tvTitle.setTextColor(colorPrimary);
      ivImage.setBackgroundResource(R.drawable.image_background_selected);
      ivImage.setColorFilter(colorWhite);
    } else {
      tvTitle.setTextColor(colorNeo);
      ivImage.setBackgroundResource(R.drawable.image_background_unselected);
      ivImage.setColorFilter(colorNeo);
    }
    rootView.setOnClickListener(v -> listener.onLayerChanged(layer));
  }
}
