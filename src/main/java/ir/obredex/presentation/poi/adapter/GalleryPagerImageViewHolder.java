/*
 * Shows one gallery image with Picasso: the constructor inflates the item and binds its image
 * view, and bind picks between a local placeholder and a remote load based on the given string.
 */
package ir.obredex.presentation.poi.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import ir.obredex.R;

public class GalleryPagerImageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    /**
     * Picasso instance supplied by the caller and used for every load.
     */
    private final Picasso picasso;

    public GalleryPagerImageViewHolder(ViewGroup v, Picasso picasso) {
        super(LayoutInflater.from(v.getContext()).inflate(R.layout.gallery_pager_image_item, v, false));
        this.picasso = picasso;
        ButterKnife.bind(this, this.itemView);
    }

    // "loading" and "nothing" are markers that show a placeholder instead of an image
    public void bind(String imageAddress) {
        // Null is tested first so the equals calls never run on it; null, the loading marker and a
        // failed remote load all end on the loading placeholder.
        if (imageAddress == null)
            this.picasso.load(R.drawable.placeholder_loading).into(this.ivImage);
        else if (imageAddress.equals("loading"))
            this.picasso.load(R.drawable.placeholder_loading).into(this.ivImage);
        else if (imageAddress.equals("nothing"))
            this.picasso.load(R.drawable.placeholder_notfound).into(this.ivImage);
        else
            this.picasso.load(imageAddress).placeholder(R.drawable.placeholder_loading).error(R.drawable.placeholder_loading).into(this.ivImage);
    }
}
