/*
 * Renders a section header row: the constructor inflates the header layout and binds its single
 * title view, and bind copies the item's title into it.
 */
package ir.obredex.presentation.layers.viewholder;

import layeritems.HeaderItem;
import layeritems.LayerItem;

import layerholders.BaseViewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.obredex.R;
import ir.obredex.presentation.layers.LayersAdapter;

public class LayersHeaderViewHolder extends BaseViewHolder {

  @BindView(2131363541)
  TextView tvTitle;

  public LayersHeaderViewHolder(ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layer_header, parent, false));
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bind(LayerItem layerItem, LayersAdapter.OnLayerClickListener listener) {
    // Throws ClassCastException unless the item is a HeaderItem; headers get no click handling, so
    // the listener argument is ignored.
    HeaderItem headerItem = (HeaderItem) layerItem;
    tvTitle.setText(headerItem.getTitle());
  }
}
