/*
 * Fills a compact card showing a title, subtitle, thumbnail, optional rating and optional price
 * range for a RatedItem. Each section sets its views for both the present and the absent case,
 * because recycled holders keep earlier state. The separator and the price icon's margin depend on
 * price and rating data both being present.
 */
package app.ui.adapter

import android.graphics.drawable.ColorDrawable
import android.view.View
import app.binding.RatedItemBinding
import app.resource.AppColor
import app.resource.AppDrawable
import app.resource.StringRes
import app.ui.list.CardListViewHolder
import app.util.getColor
import app.ui.util2.loadImage
import app.util.setInvisible
import app.ui.util2.setMargins

class RatedItemViewHolder(private val binding: RatedItemBinding) :
    CardListViewHolder<RatedItem>(binding) {

    override fun bind(item: RatedItem) {
        binding.tvTitle.text = item.title
        binding.tvSubtitle.text = item.subtitle

        // A null or empty URL falls back to a solid placeholder color, so an old thumbnail is not
        // left in place.
        if (!item.imageUrl.isNullOrEmpty()) {
            binding.ivThumbnail.loadImage(
                item.imageUrl,
                AppDrawable.defaultThumbnail

            )
        } else {
            binding.ivThumbnail.setImageDrawable(
                ColorDrawable(getColor(itemView.context, AppColor.placeholder))
            )
        }

        // Rating text shows only when both rating and count exist; one alone hides the whole
        // group.
        if (item.rating != null && item.ratingCount != null) {
            binding.tvRate.text = item.rating.toString()
            binding.tvRateCount.text = binding.root.context.getString(
                StringRes.ratingCountFormat,
                item.ratingCount.toString()
            )
            binding.star.visibility = View.VISIBLE
            binding.tvRate.visibility = View.VISIBLE
            binding.tvRateCount.visibility = View.VISIBLE
        } else {
            binding.star.visibility = View.GONE
            binding.tvRate.visibility = View.GONE
            binding.tvRateCount.visibility = View.GONE
        }

        if (item.priceRange != null) {
            binding.tvPriceRange.text = item.priceRange?.title
            binding.tvPriceRangeIcon.text = item.priceRange?.symbol
            binding.tvPriceRange.visibility = View.VISIBLE
            binding.tvPriceRangeIcon.visibility = View.VISIBLE
        } else {
            binding.tvPriceRange.visibility = View.GONE
            binding.tvPriceRangeIcon.setInvisible(true)
        }

        // The separator sits between the price and rating groups, so it needs both of them. At
        // density 2.75 the end margin is 27 px.
        if (item.priceRange != null && item.rating != null && item.ratingCount != null) {
            binding.separator.visibility = View.VISIBLE
            binding.tvPriceRangeIcon.setMargins(
                marginEnd = (10 * binding.root.context.resources.displayMetrics.density).toInt()
            )
        } else {
            binding.tvPriceRangeIcon.setMargins(marginEnd = 0)
            binding.separator.visibility = View.GONE
        }

        // The listener is replaced on every bind and captures this item, so clicks always reach
        // the current one.
        binding.root.setOnClickListener { onCardClick(item, it) }
    }

    private fun onCardClick(item: RatedItem, view: View) {
        item.onClick()
    }
}
