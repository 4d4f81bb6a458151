/*
 * Builds a POI card inside search detail results. The card is sized to a share of the screen width
 * and wires photo, call, navigate and whole-card clicks to a PoiActionListener. Those listeners
 * are set once in the constructor and read the item field when clicked, so they always report the
 * POI last passed to bind(). bind() fills the title and info lines. It also picks between the
 * photo strip and a placeholder, colors the opening-hours line and shows the call button only when
 * a phone number exists.
 */
package ir.obredex.presentation.search.adapter;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.obredex.R;
import ir.obredex.presentation.detail.items.DetailItem;
import ir.obredex.presentation.detail.items.PoiInfoItem;
import ir.obredex.presentation.poi.photo.PhotoAdapter;
import ir.obredex.presentation.search.PoiActionListener;

import kotlin.Unit;

public class SearchDetailPoiInfoViewHolder extends DetailInfoViewHolder {
    @BindView(R.id.row_search_detail_title)
    TextView tvTitle;

    @BindView(R.id.ttv_first_right)
    TextView ttvFirstRight;

    @BindView(R.id.ttv_second_right)
    TextView ttvSecondRight;

    @BindView(R.id.btn_call)
    AppCompatButton btnCall;

    @BindView(R.id.btn_navigate)
    AppCompatButton btnNavigate;

    @BindView(R.id.rvPhotos)
    RecyclerView rvPhotos;

    @BindView(R.id.ivPlaceHolder)
    ImageView ivPlaceHolder;

    /**
     * Kept so bind() can widen the same params for view type 3 without fetching them again.
     */
    private ViewGroup.LayoutParams layoutParams;
    private PhotoAdapter photoAdapter;
    private final PoiActionListener poiListener;
    private PoiInfoItem item;

    public SearchDetailPoiInfoViewHolder(ViewGroup parent, DisplayMetrics displayMetrics,
            PoiActionListener poiListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_item_poi_detail, parent, false));
        this.poiListener = poiListener;

        ButterKnife.bind(this, itemView);

        // card takes 83% of the screen width
        layoutParams = itemView.getLayoutParams();
        // Example: a 1080 px screen gives 896.4, which the int cast truncates to 896 px.
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.83);
        itemView.setLayoutParams(layoutParams);

        photoAdapter = new PhotoAdapter();
        // Tapping a photo opens the POI just like tapping the card. The lambda returns
        // Unit.INSTANCE because the listener is a Kotlin function type.
        photoAdapter.setOnPhotoClickListener(imageUrl -> {
            poiListener.onPoiClick(item);
            return Unit.INSTANCE;
        });
        rvPhotos.setAdapter(photoAdapter);

        // item is read when the click happens, not when the listener is created.
        btnCall.setOnClickListener(v -> poiListener.onCallClick(item));
        btnNavigate.setOnClickListener(v -> poiListener.onNavigateClick(item));
        itemView.setOnClickListener(v -> poiListener.onPoiClick(item));
    }

    @Override
    public void bind(DetailItem detailItem) {
        // view type 3 is shown at full width
        if (getItemViewType() == 3) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setLayoutParams(layoutParams);
        }

        item = (PoiInfoItem) detailItem;

        tvTitle.setText(item.getTitle());
        ttvFirstRight.setText(item.getFirstInfo());
        ttvSecondRight.setText(item.getOpeningHoursText());

        // The placeholder is used when images, their preview list or its contents are missing;
        // INVISIBLE keeps the strip's space in the layout, unlike GONE.
        if (item.getImages() == null || item.getImages().getPreview() == null ||
                item.getImages().getPreview().size() == 0) {
            ivPlaceHolder.setVisibility(View.VISIBLE);
            rvPhotos.setVisibility(View.INVISIBLE);
        } else {
            photoAdapter.setPhotos(item.getImages().getPreview());
            ivPlaceHolder.setVisibility(View.GONE);
            rvPhotos.setVisibility(View.VISIBLE);
            // A new horizontal manager with reverseLayout true is set on every bind, so the first
            // photo sits at the right-hand end.
            rvPhotos.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, true));
        }

        // isOpen() is a nullable Boolean. null means unknown: the hours text set above is blanked
        // and its clock icon removed.
        if (item.isOpen() == null) {
            ttvSecondRight.setText("");
            ttvSecondRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (item.isOpen()) {
            ttvSecondRight.setTextColor(itemView.getResources().getColor(R.color.dark_sky_blue));
            ttvSecondRight.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    AppCompatResources.getDrawable(itemView.getContext(), R.drawable.vector_time_blue), null);
        } else {
            ttvSecondRight.setTextColor(itemView.getResources().getColor(R.color.reddish));
            ttvSecondRight.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    AppCompatResources.getDrawable(itemView.getContext(), R.drawable.vector_time_red), null);
        }

        // Without a phone number the call button is removed from the layout entirely rather than
        // disabled.
        if (item.getPhone() != null) {
            btnCall.setVisibility(View.VISIBLE);
        } else {
            btnCall.setVisibility(View.GONE);
        }
    }
}
