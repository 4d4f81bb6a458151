/*
 * Shows one point-of-interest detail row with a title and icon and reports taps on its header by
 * adapter position. bind stores the row and fills both views, while showError swaps in fixed text
 * and a local icon instead.
 */
package ir.obredex.presentation.poi.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import ir.obredex.R;
import ir.obredex.domain.entity.poi.PoiRowEntity;
import ir.obredex.domain.entity.visual.TextMeta;
import ir.obredex.presentation.widgets.TextVisualView;

public class PoiDetailsRowViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvv_title)
    TextVisualView tvvTitle;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    /**
     * Last row passed to bind; stays null until bind runs.
     */
    PoiRowEntity row;
    private final RowClickListener listener;
    private final Picasso picasso;

    public PoiDetailsRowViewHolder(ViewGroup parent, RowClickListener listener, Picasso picasso) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.poi_details_row, parent, false));
        this.listener = listener;
        this.picasso = picasso;
        ButterKnife.bind(this, this.itemView);
    }

    public void bind(PoiRowEntity row) {
        this.row = row;

        tvvTitle.setTextMeta(row.getTextMeta());
        // The icon is loaded asynchronously by Picasso from whatever the row returns.
        picasso.load(row.getIcon()).into(ivIcon);
    }

    // Turns this row into the "report error" entry
    public void showError() {
        tvvTitle.setTextMeta(new TextMeta("گزارش خطا","#f7941d",false,"right",12.0F));
        ivIcon.setImageResource(R.drawable.ic_attention);
    }

    @OnClick(R.id.header_view)
    void onRootViewClicked() {
        if (listener != null) {
            // Passes the holder's current adapter position, which RecyclerView reports as
            // NO_POSITION (-1) when the holder is no longer tied to an item.
            listener.onRowItemClicked(getAdapterPosition());
        }
    }
}
