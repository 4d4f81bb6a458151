/*
 * Search-list row that shows a shortcut's text and remote image, and sends taps to the row click
 * listener. bind stores the current item, and the click handler reads it later, so a tap reports
 * the most recently bound item, or null before the first bind.
 */
package ir.obredex.presentation.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import ir.obredex.R;
import ir.obredex.presentation.search.PoiShortcutItem;
import ir.obredex.presentation.search.SearchItem;

class PoiShortcutViewHolder extends BaseSearchViewHolder {

  @BindView(R.id.shortcut_image)
  ImageView ivShortcut;

  @BindView(R.id.shortcut_text)
  TextView tvShortcut;

  private final SearchAdapter.RowClickListener listener;
  private final Picasso imageLoader;
  PoiShortcutItem item;

  public PoiShortcutViewHolder(View itemView, Picasso imageLoader, SearchAdapter.RowClickListener listener) {
    super(itemView);
    this.imageLoader = imageLoader;
    this.listener = listener;
    // Views are injected here, before any bind call can touch ivShortcut or tvShortcut.
    ButterKnife.bind(this, itemView);

    itemView.setOnClickListener(this::onShortcutClicked);
  }

  private void onShortcutClicked(View view) {
    listener.onRowClicked(item);
  }

  @Override
  public void bind(SearchItem data) {
    // The cast throws ClassCastException if any other SearchItem type is routed to this holder.
    this.item = (PoiShortcutItem) data;
    tvShortcut.setText(item.getText());
    // Picasso replaces the image when the holder is reused for a new item.
    imageLoader.load(item.getImageUrl()).into(ivShortcut);
  }
}
