/*
 * Shows one image advertisement in the explore feed with an optional badge. Construction inflates
 * the layout, fixes the image width to the parent's width minus both horizontal margins, adds an
 * empty badge text view to the image frame and wires the image click. Each bind stores the item
 * that the click handlers read, sizes the image height, starts the image load and then styles or
 * hides the badge. Every visual property is rewritten on each bind, so a recycled holder keeps
 * nothing from its previous item.
 */
package explore.feed.adapter

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.bottomsheet.ExploreFeedAdvertisementImageBannerItem
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageCallbacks
import app.imageloading.model.ImageSource
import app.imageloading.model.PlaceholderSource
import app.res.R
import app.ui.binding.ImageFrameBinding
import app.ui.util2.TextViewBuilder
import app.ui.util2.parseColorOrNull

class AdvertisementImageViewHolder(
    parent: ViewGroup,
    onAdImageClickListener: (item: ExploreFeedAdvertisementImageBannerItem) -> Unit,
    private val onAdBadgeClickListener: (item: ExploreFeedAdvertisementImageBannerItem) -> Unit
) :
    ExploreFeedViewHolder<ExploreFeedAdvertisementImageBannerItem>(parent, R.layout.item_explore_feed_advertisement_image) {

    private val binding = ImageFrameBinding.bind(itemView)

    private val placeholderDrawable =
        ColorDrawable(ContextCompat.getColor(itemView.context, R.color.image_placeholder))

    private val imageWidth =
        parent.width - parent.context.resources.getDimensionPixelSize(R.dimen.explore_feed_horizontal_margin) * 2

    /**
     * Assigned in bind, and both the image and badge clicks read it, so a click reports the most
     * recently bound item.
     */
    lateinit var item: ExploreFeedAdvertisementImageBannerItem

    private var badgeView: TextView

    init {
        binding.ivAdvertisementImage.setOnClickListener { onAdImageClickListener.invoke(item) }

        binding.ivAdvertisementImage.layoutParams.width = imageWidth

        // The badge view is created once here with empty text and is restyled on each bind.
        badgeView = with(TextViewBuilder()) {
            binding.flAdvertisementImage.addTextView(binding.flAdvertisementImage.context, "")
        }
    }

    override fun bind(item: ExploreFeedAdvertisementImageBannerItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        this.item = item
        val advertisement = item.advertisement
        val aspectRatio = item.aspectRatio
        if (aspectRatio != null) {
            binding.ivAdvertisementImage.adjustViewBounds = false
            // The ratio is height over width: 0.5 with a 1048 px width gives 524 px, truncated by
            // toInt.
            binding.ivAdvertisementImage.layoutParams.height = (aspectRatio * imageWidth).toInt()
            binding.ivAdvertisementImage.requestLayout()
        } else {
            // Without a ratio the view sizes itself from the image's bounds; both branches set the
            // flag because a recycled holder would otherwise keep the last value.
            binding.ivAdvertisementImage.adjustViewBounds = true
        }
        ImageLoader.submit(
            binding.ivAdvertisementImage.context,
            ImageRequest.ImageRequestBuilder()
                .setImageSource(ImageSource.Url(advertisement.image))
                .setPlaceholderSource(PlaceholderSource.DrawableSource(placeholderDrawable))
                .setLoadInto(
                    ImageCallbacks.ImageViewTargetBuilder(binding.ivAdvertisementImage)
                )
                .build()
        )

        val badge = advertisement.badge
        if (badge != null) {
            with(TextViewBuilder()) {
                badgeView.styleTextView(
                    badgeView.context,
                    badge.text,
                    badge.textColor.parseColorOrNull(),
                    badge.backgroundColor.parseColorOrNull(),
                    onClick = { onAdBadgeClickListener.invoke(item) }
                )
            }
            badgeView.visibility = View.VISIBLE
        } else {
            badgeView.visibility = View.GONE
        }
    }
}
