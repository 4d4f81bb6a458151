/*
 * Shows a banner advert in search results and reports taps to the search action handler. It sets a
 * background colour, sizes the image from an aspect ratio, and adds an optional text badge. bind
 * stores the item and resets each of these parts for it, falling back to defaults when a value is
 * absent, so a recycled holder does not keep the previous advert's look.
 */
package app.search.advert

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import app.search2.SearchActions
import app.search.ui.BaseBindingViewHolder
import app.ui.binding.LinearImageBinding
import app.ui.util2.TextViewBuilder
import app.ui.util2.parseColorOrNull
import search.items.SearchAdvertBannerItem

class SearchAdvertViewHolder(
    private val parent: ViewGroup,
    private val binding: LinearImageBinding,
    private val searchActionHandler: SearchActions
) : BaseBindingViewHolder<SearchAdvertBannerItem>(binding) {
    private var item: SearchAdvertBannerItem? = null
    /**
     * This width is read once, when the holder is created, so the height calculation does not see
     * later width changes of the parent.
     */
    private val parentWidth: Int = parent.width
    /**
     * Kept so bind can restore it when an advert's colour does not parse.
     */
    private val defaultAdvertBackground = binding.advertBackground.background

    init {
        itemView.setOnClickListener { onAdvertClick() }
    }

    /**
     * Created once per holder and added to flAdvert with empty text. bind restyles this same view
     * rather than adding new ones.
     */
    private var badgeView: TextView =
        with(TextViewBuilder()) { binding.flAdvert.addTextView(binding.flAdvert.context, "") }

    private fun onAdvertClick() {
        // Nothing happens before the first bind or when the advert has no click action.
        val action = item?.clickAction ?: return
        searchActionHandler.onEntityAction(item!!.id, action, item!!)
    }

    override fun bind(item: SearchAdvertBannerItem) {
        super.bind(item)
        this.item = item
        val backgroundColor = item.advertProperties.backgroundColor
        // Set only when a valid colour is given; otherwise the default background is restored.
        val parsedBackgroundColor = backgroundColor.parseColorOrNull()
        if (parsedBackgroundColor != null) {
            binding.advertBackground.setBackgroundColor(parsedBackgroundColor)
        } else {
            binding.advertBackground.background = defaultAdvertBackground
        }
        val heightRatio = item.imageAspectRatio
        if (heightRatio != null) {
            binding.ivAdvert.adjustViewBounds = false
            // Image height follows the parent's width scaled by the advert's ratio
            binding.ivAdvert.layoutParams.height = (parentWidth * heightRatio.toFloat()).toInt()
            binding.ivAdvert.requestLayout()
        } else {
            binding.ivAdvert.adjustViewBounds = true
            binding.ivAdvert.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.ivAdvert.requestLayout()
        }
        val image = item.advertProperties.image
        if (image != null) {
            ImageLoader.load(
                binding.ivAdvert.context,
                binding.ivAdvert,
                ImageRequest.ImageRequestBuilder().setImageSource(ImageSource.Url(image)).build()
            )
        } else {
            // Clearing stops a recycled image view from showing the previous advert's picture.
            ImageLoader.clear(binding.ivAdvert)
        }
        val badge = item.advertProperties.badge
        val text = badge?.text
        // Only non-blank badge text shows the badge. Colours that fail to parse are passed on as
        // null.
        if (!text.isNullOrBlank()) {
            with(TextViewBuilder()) { badgeView.styleTextView(
                badgeView.context,
                badge?.text!!,
                badge!!.textColor.parseColorOrNull(),
                badge.backgroundColor.parseColorOrNull()
            ) }
            badgeView.visibility = View.VISIBLE
            return
        }
        badgeView.visibility = View.GONE
    }
}
