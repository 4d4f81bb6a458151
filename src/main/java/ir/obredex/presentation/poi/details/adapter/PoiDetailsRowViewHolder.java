/*
 * View holder for one detail row. bind shows the row's text metadata and loads its icon with
 * Picasso. A click on header_view reports the holder's adapter position to the supplied listener.
 */
package ir.obredex.presentation.poi.details.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import ir.obredex.R;
import ir.obredex.domain.entity.poi.PoiRowEntity;
import ir.obredex.presentation.widgets.TextVisualView;

public class PoiDetailsRowViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.tvv_title)
  TextVisualView tvvTitle;

  @BindView(R.id.iv_icon)
  ImageView ivIcon;

  PoiRowEntity rowEntity;

  private final RowClickListener listener;

  private final Picasso picasso;

  /**
   * listener may be null, and clicks are then ignored. The layout is inflated with attachToRoot
   * false because RecyclerView attaches the item view itself.
   */
  public PoiDetailsRowViewHolder(ViewGroup parent, RowClickListener listener, Picasso picasso) {
    super(
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.poi_details_row, parent, false));

    this.listener = listener;
    this.picasso = picasso;
    ButterKnife.bind(this, itemView);
  }

  @OnClick(R.id.header_view)
  void onRootViewClicked() {
    if (listener != null) {
      // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is being removed
      // or adapter changes are pending, and the listener receives that value unchanged.
      listener.onRowItemClicked(getAdapterPosition());
    }
  }

  public void bind(PoiRowEntity row) {
    rowEntity = row;
    tvvTitle.bind(row.getTextMeta());
    // Picasso loads the icon asynchronously. Because holders are reused, targeting the same
    // ImageView lets Picasso cancel an earlier request still pending for it.
    picasso.load(row.getIcon()).into(ivIcon);
  }
}
