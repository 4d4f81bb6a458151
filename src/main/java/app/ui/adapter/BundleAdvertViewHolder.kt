/*
 * Renders a bundle advert row: bind stores the item, sizes the image, loads it and then shows or
 * hides a badge. The badge view is created once per holder and reused on every bind. The parent
 * width is read once, when the holder is built, for the height math. Root taps go through the
 * stored item, so bind must run before any tap.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import app.binding.BundleAdvertBinding
import app.adapter.BaseViewHolder
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import app.search.bundle.BundleAdvertBannerItem
import ui.AdBannerRenderer
import ui.colorOf

class BundleAdvertViewHolder(
    private val parent: ViewGroup,
    private val binding: BundleAdvertBinding
) : BaseViewHolder<BundleAdvertItem>(binding) {

    /**
     * Set in bind; the click handler and the bind helpers read it, so it is unset until the first
     * bind.
     */
    private lateinit var item: BundleAdvertItem

    /**
     * Captured only when the holder is created, so later changes to the parent's width do not
     * change row heights.
     */
    private val parentWidth = parent.width
    private val badgeView = AdBannerRenderer().render(binding.flAdvert, binding.flAdvert.context, "")

    init {
        binding.root.setOnClickListener { onRootClick(it) }
    }

    private fun onRootClick(view: View) {
        item.onClick(item.bundleDetailItem)
    }

    private fun bindImage() {
        // Clearing the drawable when there is no image stops a recycled row from showing the
        // previous advert's picture.
        if (item.bundleDetailItem.searchAdvertProperties.image == null) binding.ivAdvert.setImageDrawable(null)
        item.bundleDetailItem.searchAdvertProperties.image?.let {
            ImageLoader.load(
                binding.ivAdvert.context,
                binding.ivAdvert,
                ImageRequest.ImageRequestBuilder().setImageSource(ImageSource.Url(it)).build()
            )
        }
    }

    private fun bindBadge() {
        val badge = item.bundleDetailItem.searchAdvertProperties.badge
        val text = badge?.text

        // A missing badge or blank text hides the badge view, so a badge from an earlier item
        // never stays visible.
        if (badge == null || text.isNullOrBlank()) {
            badgeView.visibility = View.GONE
            return
        }

        AdBannerRenderer().renderBadge(
            textView = badgeView,
            context = badgeView.context,
            text = text,
            textColor = badge.textColor.colorOf(),
            backgroundColor = badge.backgroundColor.colorOf(),
        )
        badgeView.visibility = View.VISIBLE
    }

    private fun bindAspectRatio(bundleDetailItem: BundleAdvertBannerItem) {
        val aspectRatio = bundleDetailItem.imageRatio
        if (aspectRatio != null) {
            binding.ivAdvert.adjustViewBounds = false
            // Height is the parent width scaled by the ratio. For example, width 1080 and ratio
            // 0.5 give 540 pixels.
            binding.ivAdvert.layoutParams.height = (parentWidth * aspectRatio.toFloat()).toInt()
            binding.ivAdvert.requestLayout()
        } else {
            // Without a ratio the height wraps the loaded image, and adjustViewBounds keeps the
            // image's proportions.
            binding.ivAdvert.adjustViewBounds = true
            binding.ivAdvert.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.ivAdvert.requestLayout()
        }
    }

    override fun bind(item: BundleAdvertItem) {
        val context = binding.root.context
        this.item = item

        bindAspectRatio(item.bundleDetailItem)
        bindImage()
        bindBadge()
    }
}
