/*
 * Shows a search-screen row with home and work shortcut buttons and a button that opens the
 * favorites page. bind() stores the item and styles each shortcut as filled (saved title in the
 * primary color) or empty (an add prompt in neutral grey). Clicks go to one of three listeners. A
 * filled shortcut is passed to searchRowListener as a normal row click. An empty one asks
 * slotListener to add a favorite for its slot index, and the third button calls pageListener. The
 * click handlers read the item field that bind() sets, so they always act on the row currently
 * shown.
 */
package ir.obredex.presentation.search.adapter;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;

import ir.obredex.R;
import ir.obredex.presentation.search.FavoritePreviewItem;
import ir.obredex.presentation.search.FavoriteSlotListener;
import ir.obredex.presentation.search.SearchItem;

public class FavoritePreviewViewHolder extends SearchItemViewHolder {

    @BindView(R.id.btn_home)
    MaterialButton btnHome;

    @BindView(R.id.btn_work)
    MaterialButton btnWork;

    @BindView(R.id.btn_favorite_places)
    MaterialButton btnFavoritePlaces;

    /**
     * Replaced on every bind; the click handlers check its home and work entries at click time to
     * decide between adding and opening.
     */
    FavoritePreviewItem item;

    private final SearchAdapter.FavoritePageListener pageListener;
    private final FavoriteSlotListener slotListener;

    public FavoritePreviewViewHolder(View v, SearchAdapter.SearchRowListener searchRowListener,
            SearchAdapter.FavoritePageListener pageListener, FavoriteSlotListener slotListener) {
        super(v, searchRowListener);
        this.slotListener = slotListener;
        this.pageListener = pageListener;
        // Fills the @BindView fields and attaches the @OnClick methods through the generated
        // binding class, so it must run before bind() touches any button.
        ButterKnife.bind(this, v);
    }

    @Override
    public void bind(SearchItem item) {
        // The adapter must only hand this holder FavoritePreviewItem instances; any other
        // SearchItem makes this cast throw ClassCastException.
        this.item = (FavoritePreviewItem) item;
        // Text, text color and icon tint are all set in both branches because a recycled holder
        // would otherwise keep the previous row's styling.
        if (this.item.getHome() != null) {
            btnHome.setText(this.item.getHome().getTitle());
            btnHome.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.primary));
            btnHome.setIconTint(
                    ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.primary)));
        } else {
            btnHome.setText(R.string.add_home_search);
            btnHome.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.n700_neutral));
            btnHome.setIconTint(
                    ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.n700_neutral)));
        }

        if (this.item.getWork() != null) {
            btnWork.setText(this.item.getWork().getTitle());
            btnWork.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.primary));
            btnWork.setIconTint(
                    ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.primary)));
        } else {
            btnWork.setText(R.string.add_work_search);
            btnWork.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.n700_neutral));
            btnWork.setIconTint(
                    ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.n700_neutral)));
        }
    }

    @OnClick(R.id.btn_favorite_places)
    public void onFavoritePageOpenClick() {
        pageListener.onFavoritePageOpen();
    }

    @OnClick(R.id.btn_work)
    public void onWorkClick() {
        // An empty work slot starts the add-favorite flow; a saved one is opened like any search
        // result.
        if (item.getWork() == null) {
            // slot 1 is the work favorite
            slotListener.onAddFavoriteClick(1);
        } else {
            searchRowListener.onRowClicked(item.getWork());
        }
    }

    @OnClick(R.id.btn_home)
    public void onHomeClick() {
        // The home button follows the same rule as the work button, using slot 0.
        if (item.getHome() == null) {
            // slot 0 is the home favorite
            slotListener.onAddFavoriteClick(0);
        } else {
            searchRowListener.onRowClicked(item.getHome());
        }
    }
}
