/*
 * Shows one pager image and reports taps on it: the constructor inflates the item and binds views,
 * bind chooses a placeholder or remote load through Picasso, and a tap on the root view forwards
 * to the listener.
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

public class PagerImageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    private final Picasso picasso;
    /**
     * May be null; the click handler then does nothing.
     */
    private final PagerImageAdapter.ImageClickListener listener;

    public PagerImageViewHolder(ViewGroup v, Picasso picasso, PagerImageAdapter.ImageClickListener listener) {
        super(LayoutInflater.from(v.getContext()).inflate(R.layout.pager_image_item, v, false));
        this.picasso = picasso;
        this.listener = listener;
        ButterKnife.bind(this, this.itemView);
    }

    // "loading" and "nothing" are markers that show a placeholder instead of an image
    public void bind(String imageAddress) {
        // Same choice as in the gallery holder: null and "loading" show the loading placeholder,
        // "nothing" the not-found one, and any other string is fetched with the loading
        // placeholder shown while pending and on error.
        if (imageAddress == null)
            this.picasso.load(R.drawable.placeholder_loading).into(this.ivImage);
        else if (imageAddress.equals("loading"))
            this.picasso.load(R.drawable.placeholder_loading).into(this.ivImage);
        else if (imageAddress.equals("nothing"))
            this.picasso.load(R.drawable.placeholder_notfound).into(this.ivImage);
        else
            this.picasso.load(imageAddress).placeholder(R.drawable.placeholder_loading).error(R.drawable.placeholder_loading).into(this.ivImage);
    }

    @OnClick(R.id.root)
    void onRootClicked() {
        if (this.listener != null)
            this.listener.onImageClicked(e());
    }
}
