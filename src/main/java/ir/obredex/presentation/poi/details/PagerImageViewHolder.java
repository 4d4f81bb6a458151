/*
 * Displays one page of the image pager. It inflates pager_image_item without attaching it to the
 * parent, loads a picture into ivImage with the Picasso instance it was given, and reports taps on
 * the root view to the adapter's listener along with this holder's adapter position.
 */
package ir.obredex.presentation.poi.details;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import ir.obredex.R;

public class PagerImageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_image)
    ImageView ivImage;

    private final Picasso picasso;
    private final PoiImagesAdapter.OnImageClickListener listener;

    public PagerImageViewHolder(ViewGroup parent, Picasso picasso, PoiImagesAdapter.OnImageClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.pager_image_item, parent, false));
        this.picasso = picasso;
        this.listener = listener;
        ButterKnife.bind(this, itemView);

    }

    /**
     * A null url and the marker "loading" both show the loading drawable, and "nothing" shows the
     * not-found drawable. Any other string is fetched as a URL, and the loading drawable stays in
     * place while it downloads and also if it fails.
     */
    public void setImage(String url) {
        if (url == null) {
            picasso.load(R.drawable.placeholder_loading)
                    .into(ivImage);
        } else {
            if (url.equals("loading")) {
                picasso.load(R.drawable.placeholder_loading)
                        .into(ivImage);
            } else if (url.equals("nothing")) {
                picasso.load(R.drawable.placeholder_notfound)
                        .into(ivImage);
            } else {
                picasso.load(url)
                        .placeholder(R.drawable.placeholder_loading)
                        .error(R.drawable.placeholder_loading)
                        .into(ivImage);
            }
        }
    }

    @OnClick(R.id.root)
    void onRootClicked() {
        // The constructor accepts a null listener, and in that case taps are ignored.
        if (listener != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a layout is pending,
            // and that value is passed on unchanged.
            listener.onImageClicked(getAdapterPosition());
        }
    }
}
