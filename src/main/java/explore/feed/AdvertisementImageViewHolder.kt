/*
 * Shows one advertisement banner image in the explore feed, sized to the parent's width minus the
 * feed's horizontal padding on both sides, with an optional badge drawn over it. The constructor
 * fixes the image width, wires the image click and adds a single badge view; bind then sets the
 * image height from the item's aspect ratio, or lets the view wrap, submits the image load with a
 * solid placeholder color, and shows or hides the badge. The click handlers read the item field,
 * so they rely on bind having run first.
 */
package explore.feed

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.ItemAdversitementImageExploreBinding
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import app.imageloading.model.ImageCallbacks
import app.imageloading.model.PlaceholderSource
import app.resource.R
import app.ui.BadgeHelper
import app.ui.toColor
import explore.feed.model.AdvertisementImageItem

class AdvertisementImageViewHolder(
    parent: ViewGroup,
    onAdImageClickListener: (AdvertisementImageItem) -> Unit,
    onAdBadgeClickListener: (AdvertisementImageItem) -> Unit
) : BaseExploreViewHolder<AdvertisementImageItem>(
    parent,
    R.layout.item_adversitement_image_explore
) {
    /**
     * Set on each bind; the image click listener reads it, so a click before the first bind would
     * throw on the uninitialized lateinit property.
     */
    lateinit var item: AdvertisementImageItem
    private val onAdBadgeClick: (AdvertisementImageItem) -> Unit = onAdBadgeClickListener

    private val binding = ItemAdversitementImageExploreBinding.bind(itemView)

    private val placeholderDrawable = ColorDrawable(ContextCompat.getColor(itemView.context, R.color.backgroundPost))
    /**
     * Computed once, from the parent's width when the holder is created; e.g. a 1080 px parent
     * with 16 px padding gives 1080 - 32 = 1048 px.
     */
    private val imageWidth: Int = parent.width - parent.context.resources.getDimensionPixelSize(R.dimen.feedHorizontalPadding) * 2

    /**
     * The badge view is added once with empty text and reused by every bind, which only rebinds
     * its text, colors and click.
     */
    private var badgeView: TextView = with(BadgeHelper()) {
        binding.flAdvertisementImage.addBadge(binding.flAdvertisementImage.context, "")
    }

    init {
        binding.ivAdvertisementImage.setOnClickListener { onAdImageClickListener(item) }
        binding.ivAdvertisementImage.layoutParams.width = imageWidth
    }

    override fun bind(item: AdvertisementImageItem, payload: List<Any>) {
        super.bind(item, payload)
        this.item = item
        val banner = item.banner

        // The ratio is applied as height over width, e.g. 1048 × 0.5 = 524 px high;
        // adjustViewBounds is turned off so that fixed height is kept, while without a ratio it is
        // turned on and the height wraps the loaded image.
        item.aspectRatio?.let {
            val aspectRatio = it.toFloat()
            binding.ivAdvertisementImage.adjustViewBounds = false
            binding.ivAdvertisementImage.layoutParams.height = (imageWidth * aspectRatio).toInt()
            binding.ivAdvertisementImage.requestLayout()
        } ?: run {
            binding.ivAdvertisementImage.adjustViewBounds = true
            binding.ivAdvertisementImage.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.ivAdvertisementImage.requestLayout()
        }

        ImageLoader.submit(
            binding.ivAdvertisementImage.context,
            ImageRequest.ImageRequestBuilder().setImageSource(ImageSource.Url(banner.image))
                .setPlaceholderSource(PlaceholderSource.DrawableSource(placeholderDrawable))
                .setLoadInto(ImageViewTarget.FromView(binding.ivAdvertisementImage)).build()
        )

        val imageBadge = banner.badge
        // A recycled holder may still show an earlier banner's badge, so it is hidden with GONE
        // when this banner has none.
        if (imageBadge != null){
            with(BadgeHelper()) {
                badgeView.bindBadge(
                    badgeView.context,
                    imageBadge.text,
                    imageBadge.textColor.toColor(),
                    imageBadge.backgroundColor.toColor(),
                    { onAdBadgeClick.invoke(item) }
                )
            }
            badgeView.visibility = View.VISIBLE
        } else {
            badgeView.visibility = View.GONE
        }
    }
}
