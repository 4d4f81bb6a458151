/*
 * Shows one gallery image in a RecyclerView row. The holder inflates the item layout against its
 * parent, then bindImage decides what goes into the single image view. Null and the "loading"
 * marker show the placeholder drawable, "nothing" shows the empty drawable, and any other string
 * is treated as a URL. That URL is rewritten with default ImageOptions and handed to loadImage
 * with the placeholder.
 */
package app.image.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.reports.ImageOptions
import app.reports.applyImageOptions
import app.res.DrawableRes
import app.ui.binding.ItemImageBinding
import app.ui.util2.loadImage
import com.squareup.picasso.Picasso

class ImageViewHolder(parent: ViewGroup, private val picasso: Picasso) :
    RecyclerView.ViewHolder(ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {
    /**
     * Binds to the view already given to the superclass instead of inflating a second copy, so
     * binding and itemView share one layout.
     */
    private val binding: ItemImageBinding = ItemImageBinding.bind(itemView)

    fun bindImage(url: String?) {
        with(binding) {
            val imageView = ivImage
            if (url == null) {
                picasso.load(DrawableRes.image_placeholder).into(imageView)
                return
            }
            when (url) {
                "loading" -> {
                    picasso.load(DrawableRes.image_placeholder).into(imageView)
                }
                "nothing" -> {
                    picasso.load(DrawableRes.image_empty).into(imageView)
                }
                else -> {
                    // The whole picture, fitted into the page (Picasso takes one of crop and inside, and
                    // either only with a size).
                    imageView.loadImage(
                        url.applyImageOptions(ImageOptions()),
                        DrawableRes.image_placeholder,
                        null,
                        false,
                        true,
                        true,
                        true
                    )
                }
            }
        }
    }
}
