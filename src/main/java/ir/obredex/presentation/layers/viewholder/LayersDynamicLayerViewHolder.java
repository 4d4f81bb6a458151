/*
 * Renders one dynamic layer row. The constructor inflates the row layout and binds its views and
 * colors through ButterKnife. bind casts the item, loads its image with Picasso, sets the title,
 * applies the selected or unselected styling and forwards row taps to the adapter's listener.
 */
package ir.obredex.presentation.layers.viewholder;

import layeritems.DynamicLayerItem;
import layeritems.LayerItem;

import layerholders.BaseViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import ir.obredex.R;
import ir.obredex.presentation.layers.LayersAdapter;

public class LayersDynamicLayerViewHolder extends BaseViewHolder {

  @BindView(2131362923)
  View rootView;

  @BindColor
  int colorPrimary;

  @BindColor
  int colorNeo;

  @BindColor
  int colorWhiteFive;

  @BindView(2131362533)
  ImageView ivImage;

  @BindView(2131363541)
  TextView tvTitle;

  @BindColor
  int colorWhite;

  public LayersDynamicLayerViewHolder(ViewGroup parent) {
    super(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layer_dynamic, parent, false));
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bind(LayerItem layerItem, LayersAdapter.OnLayerClickListener listener) {
    // The cast throws ClassCastException unless the adapter hands this holder only
    // DynamicLayerItem instances.
    DynamicLayerItem dynamicLayerItem = (DynamicLayerItem) layerItem;
    Picasso.get().load(dynamicLayerItem.getImageUrl()).into(ivImage);
    tvTitle.setText(dynamicLayerItem.getTitle());
    boolean selected = dynamicLayerItem.isSelected();
    // Both branches set the title color, image background and color filter, so a recycled holder
    // never keeps styling from the item it showed before.
    if (selected) {
      tvTitle.setTextColor(colorPrimary);
      ivImage.setBackgroundResource(R.drawable.image_background_selected);
      ivImage.setColorFilter(colorWhite);
    } else {
      tvTitle.setTextColor(colorNeo);
      ivImage.setBackgroundResource(R.drawable.image_background_unselected);
      ivImage.setColorFilter(colorNeo);
    }
    // The listener is replaced on every bind, so a tap reports the item bound most recently.
    rootView.setOnClickListener(v -> onRootClicked(listener, dynamicLayerItem, v));
  }

  private static void onRootClicked(LayersAdapter.OnLayerClickListener listener,
      DynamicLayerItem dynamicLayerItem, View view) {
    listener.onDynamicLayerClicked(dynamicLayerItem);
  }
}
