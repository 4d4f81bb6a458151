/*
 * Inflates a detail row that shows a title and a description from a NormalInfoItem. Every row
 * except the last gets a fixed width of the screen width minus a start margin. The last row keeps
 * the width from its inflated layout.
 */
package ir.obredex.presentation.search.adapter;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.obredex.R;
import ir.obredex.presentation.detail.items.DetailItem;
import ir.obredex.presentation.detail.items.NormalInfoItem;

public class SearchDetailNormalInfoViewHolder extends DetailInfoViewHolder {
    @BindView(R.id.row_search_detail_title)
    TextView tvTitle;

    @BindView(R.id.row_search_detail_desc)
    TextView tvDesc;

    public SearchDetailNormalInfoViewHolder(ViewGroup parent, DisplayMetrics displayMetrics,
            boolean isLastNormalInfo) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_item_detail, parent, false));

        ButterKnife.bind(this, itemView);

        // Example: a 1080 px wide screen and a 48 px margin give a 1032 px row; getDimension
        // returns pixels as a float, and the cast truncates them.
        if (!isLastNormalInfo) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = displayMetrics.widthPixels -
                    (int) (itemView.getResources().getDimension(R.dimen.search_detail_info_start_margin));
            itemView.setLayoutParams(params);
        }
    }

    @Override
    public void bind(DetailItem item) {
        super.bind(item);
        // The adapter must pass a NormalInfoItem here, or the cast throws.
        NormalInfoItem infoItem = (NormalInfoItem) item;

        tvTitle.setText(infoItem.getTitle());
        tvDesc.setText(infoItem.getDescription());
    }
}
