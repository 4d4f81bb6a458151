/*
 * Shows one bundle advert banner: an image loaded from the advert's URL, a height set from the
 * banner's image ratio, and an optional text badge laid over the frame. Each bind stores the item
 * for the root click handler, then sizes the image before loading it and styling the badge.
 */
package app.bundle.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import app.listing.ItemViewHolder
import app.search.bundle.BundleAdvertBannerItem
import app.ui.binding.LinearFrameBinding
import app.ui.util2.TextViewBuilder
import app.ui.util2.parseColorOrNull

class BundleDetailViewHolder(private val parent: ViewGroup, private val binding: LinearFrameBinding) :
    ItemViewHolder<BundleDetailItem>(binding) {
    /**
     * Read once when the holder is created; later binds reuse this value even if the parent is
     * resized.
     */
    private val parentWidth = parent.width
    /**
     * Created once per holder by adding an empty text view to the advert frame; bindBadge only
     * restyles it and shows or hides it.
     */
    private var badgeView: TextView =
        with(TextViewBuilder()) {
            binding.flAdvert.addTextView(
                binding.flAdvert.context,
                "",
            )
        }

    private lateinit var item: BundleDetailItem

    init {
        binding.root.setOnClickListener {
            with(item) {
                onClick(bundleDetailItem)
            }
        }
    }

    override fun bind(item: BundleDetailItem) {
        this.item = item

        val context = binding.root.context

        bindAspectRatio(item.bundleDetailItem)
        bindImage()
        bindBadge()
    }

    private fun bindImage() {
        item.bundleDetailItem.searchAdvertProperties.image?.let { source ->
            ImageLoader.load(
                binding.ivAdvert.context,
                binding.ivAdvert,
                ImageRequest.ImageRequestBuilder().setImageSource(ImageSource.Url(source)).build(),
            )
        }
    }

    private fun bindBadge() {
        val badge = item.bundleDetailItem.searchAdvertProperties.badge

        // A null badge, null text or blank text hides the view; in the else branch the check above
        // has already ruled out a null badge and null text, so the !! casts hold.
        if (badge?.text.isNullOrBlank()) {
            badgeView.visibility = View.GONE
        } else {
            with(TextViewBuilder()) {
                badgeView.styleTextView(
                    badgeView.context,
                    badge!!.text!!,
                    badge.textColor.parseColorOrNull(),
                    badge.backgroundColor.parseColorOrNull(),
                )
            }
            badgeView.visibility = View.VISIBLE
        }
    }

    private fun bindAspectRatio(bannerItem: BundleAdvertBannerItem) {
        // Example: parentWidth 1080 and ratio 0.5 give a fixed height of 540 px. With no ratio,
        // adjustViewBounds lets the view size itself from the image.
        bannerItem.imageRatio?.toFloat()?.let { ratio ->
            binding.ivAdvert.run {
                adjustViewBounds = false
                layoutParams.height = (parentWidth * ratio).toInt()
                requestLayout()
            }
        } ?: run {
            binding.ivAdvert.run {
                adjustViewBounds = true
            }
        }
    }
}
