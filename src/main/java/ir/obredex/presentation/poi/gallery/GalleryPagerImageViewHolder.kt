/*
 * Shows one gallery image in a pager RecyclerView row: it inflates the row layout, binds its
 * ImageView through ButterKnife, and loads either a drawable placeholder with Picasso or a remote
 * image through a helper.
 */
package ir.obredex.presentation.poi.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.squareup.picasso.Picasso

import extensions.StringUtils

import imageurl.ImageResize
import imageurl.ImageUrlFormatter
import imageurl.ImageUrlOptions

import ir.obredex.R

class GalleryPagerImageViewHolder(
    parent: ViewGroup,
    private val picasso: Picasso
) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.viewholder_gallery_pager_image, parent, false)
    ) {

    @BindView(R.id.iv_image)
    internal lateinit var ivImage: ImageView

    init {
        // Binding runs in init so that ivImage is set before any bindImage call; reading the
        // lateinit field before this would throw.
        ButterKnife.bind(this, itemView)
    }

    internal fun bindImage(url: String?) {
        // The strings "loading" and "nothing" are markers, not URLs: null and "loading" show the
        // normal placeholder, and "nothing" shows the empty one.
        when {
            url == null -> picasso.load(R.drawable.place_holder).into(ivImage)
            url == "loading" -> picasso.load(R.drawable.place_holder).into(ivImage)
            url == "nothing" -> picasso.load(R.drawable.place_holder_empty).into(ivImage)
            else -> {
                // Any other string is treated as a URL, formatted with FIT resize, and loaded with
                // place_holder as its placeholder.
                StringUtils.loadImage(
                    ivImage,
                    ImageUrlFormatter.format(url, ImageUrlOptions(resize = ImageResize.Mode.FIT)),
                    R.drawable.place_holder,
                    null, true, true, false, true
                )
            }
        }
    }
}
