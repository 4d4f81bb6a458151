/*
 * Fills a place card from a PoiCardItem: name, category, thumbnail, rating with review count, and
 * price range. Each group is shown or hidden depending on whether its data is present. Every
 * branch sets visibility both ways so a recycled view keeps nothing from its previous item. The
 * click listener is replaced on each bind so it calls the current item's callback.
 */
package app.bundle.detail

import android.graphics.drawable.ColorDrawable
import android.view.View
import app.listing.ItemViewHolder
import app.res.DimenIds
import app.res.DrawableRes
import app.res.StringResources
import app.ui.binding.AvatarLabelsBinding
import app.ui.util2.getThemeColor
import app.ui.util2.hide as hideView
import app.ui.util2.loadImage
import app.ui.util2.setMargins

class PlaceSummaryViewHolder(
    private val binding: AvatarLabelsBinding
) :
    ItemViewHolder<PoiCardItem>(binding) {

    override fun bind(item: PoiCardItem) {
        binding.sixthText.text = item.name
        binding.firstText.text = item.category
        if (!item.thumbnail.isNullOrEmpty()) {
            binding.ivThumbnail.loadImage(item.thumbnail, placeHolderResId = DrawableRes.thumbnail_placeholder)
        } else {
            val defaultBackgroundColor = itemView.context.getThemeColor(DimenIds.dimenRadius)
            binding.ivThumbnail.setImageDrawable(ColorDrawable(defaultBackgroundColor))
        }
        // Rating, count and star appear only together, when both values are present; if either is
        // missing, all three are hidden.
        if (item.rating != null && item.reviewCount != null) {
            binding.tvRate.text = item.rating.toString()
            binding.tvRateCount.text = binding.root.context.getString(StringResources.rate_count, item.reviewCount.toString())
            binding.star.visibility = View.VISIBLE
            binding.tvRate.visibility = View.VISIBLE
            binding.tvRateCount.visibility = View.VISIBLE
        } else {
            binding.tvRate.visibility = View.GONE
            binding.tvRateCount.visibility = View.GONE
            binding.star.visibility = View.GONE
        }

        if (item.priceRange != null) {
            binding.tvPriceRange.text = item.priceRange.title
            binding.tvPriceRangeIcon.text = item.priceRange.symbol
            binding.tvPriceRange.visibility = View.VISIBLE
            binding.tvPriceRangeIcon.visibility = View.VISIBLE
        } else {
            binding.tvPriceRange.visibility = View.GONE
            binding.tvPriceRangeIcon.hideView(true)
        }
        // The separator and the 10dp right margin on the price icon (20 px at density 2.0) appear
        // only when both the rating group and the price group are shown. Otherwise the margin is
        // reset to 0.
        if (item.priceRange != null && item.rating != null && item.reviewCount != null) {
            binding.separator.visibility = View.VISIBLE
            binding.tvPriceRangeIcon.setMargins(
                right = (10 * binding.root.context.resources.displayMetrics.density).toInt()
            )
        } else {
            binding.tvPriceRangeIcon.setMargins(right = 0)
            binding.separator.visibility = View.GONE
        }

        binding.root.setOnClickListener {
            item.onItemClicked()
        }
    }
}
