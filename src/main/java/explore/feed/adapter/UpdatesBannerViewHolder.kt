/*
 * Binds an updates banner row made of one clickable image. Each bind submits the banner's image
 * URL to ImageLoader over a placeholder color. The click listener is set once in init and reports
 * the item bound last.
 */
package explore.feed.adapter

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.bottomsheet.UpdatesBannerFeedItem
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import app.imageloading.model.ImageCallbacks
import app.imageloading.model.PlaceholderSource
import app.res.ColorRes
import app.res.LayoutRes
import app.ui.binding.ShapeableImageBinding2

class UpdatesBannerViewHolder(
    vg: ViewGroup,
    onBannerClickListener: (UpdatesBannerFeedItem) -> Unit,
) : ExploreFeedViewHolder<UpdatesBannerFeedItem>(vg, LayoutRes.item_explore_feed_updates_banner) {

    private val binding: ShapeableImageBinding2 =
        ShapeableImageBinding2.bind(itemView)
    lateinit var item: UpdatesBannerFeedItem
    /**
     * Built once per holder from the placeholder color and reused for every image load.
     */
    private val placeholderDrawable = ColorDrawable(
        ContextCompat.getColor(
            itemView.context, ColorRes.image_placeholder
        )
    )

    init {
        binding.ivImage.setOnClickListener { onBannerClickListener(item) }
    }

    override fun bind(
        item: UpdatesBannerFeedItem,
        payloads: List<Any>?,
    ) {
        super.bind(item, payloads)
        this.item = item
        val banner = item.banner

        // Payloads are ignored, so a partial update reloads the image exactly as a full bind does.
        ImageLoader.submit(
            binding.ivImage.context,
            ImageRequest.ImageRequestBuilder()
                .setImageSource(ImageSource.Url(banner.image))
                .setPlaceholderSource(PlaceholderSource.DrawableSource(placeholderDrawable))
                .setLoadInto(ImageCallbacks.ImageViewTargetBuilder(binding.ivImage))
                .build()
        )
    }
}
