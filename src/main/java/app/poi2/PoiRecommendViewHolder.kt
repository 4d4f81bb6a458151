/*
 * Fills a rating card for one recommended place: the thumbnail or a themed placeholder, the name
 * with inline badge icons, the category, and a rating block. bind stores the entity in a field
 * that both the card click and the badge callback read, so each click reports the most recently
 * bound entity. The icon spanner is created lazily on first use, with its two pixel sizes derived
 * from screen density. bindRating must run after the entity is stored.
 */
package app.poi2

import android.graphics.drawable.ColorDrawable
import app.data.mapper.toBadgeModel
import app.inlineicon.InlineIcon
import app.inlineicon.InlineIconSpanner
import app.poi.recommend.AbsItemViewHolder
import app.res.AttrResources
import app.res.DrawableRes
import app.res.StringResources
import app.ui.binding.RatingCardBinding
import app.ui.util2.getThemeColor
import app.ui.util2.loadImage
import app.ui.util2.setVisible
import ir.obredex.domain.entity.poi.PoiRecommendEntity

class PoiRecommendViewHolder(
    itemClickListener: (PoiRecommendEntity) -> Unit,
    onBadgeSelectListener: ((PoiRecommendEntity?, InlineIcon) -> Unit)?,
    private val binding: RatingCardBinding
) : AbsItemViewHolder<PoiRecommendItem>(binding) {

    /**
     * Null until the first bind, so clicks before then are ignored.
     */
    private var entity: PoiRecommendEntity? = null
    private val ratingHelper: InlineIconSpanner by lazy {
        // Both sizes are density-scaled and truncated; at density 2.5 they become 45 and 5 pixels.
        InlineIconSpanner(binding.tvPoiTitle, binding.root.context.resources.displayMetrics.density.run { (18 * this).toInt() },
            binding.root.context.resources.displayMetrics.density.run { (2 * this).toInt() },
            { icon: InlineIcon -> onBadgeSelectListener?.invoke(entity, icon) })
    }

    init {
        binding.root.setOnClickListener {
            entity?.let { entity ->
                itemClickListener.invoke(entity)
            }
        }
    }

    private fun bindRating() {
        // Stars, average and review count are hidden together when there is no rating. The !!
        // reads depend on bind having set entity first.
        val isVisible = entity!!.rating != null
        binding.rbPoiRate.setVisible(isVisible)
        binding.tvAverageRating.setVisible(isVisible)
        binding.tvReviewCount.setVisible(isVisible)
        if (isVisible) {
            binding.run {
                tvAverageRating.text = entity!!.rating!!.score.toString()
                rbPoiRate.rating = entity!!.rating!!.score
                tvReviewCount.text = tvReviewCount.context.getString(StringResources.reviewCountFormat,
                    entity!!.rating!!.count.toString())
            }
        }
    }

    override fun bind(item: PoiRecommendItem) {
        entity = item.entity
        entity!!.also { entity ->
            if (entity.thumbnail.isNotEmpty()) {
                binding.ivPoiImage.loadImage(entity.thumbnail, DrawableRes.poiImagePlaceholder)
                binding.ivNoImage.setVisible(false)
            } else {
                binding.ivPoiImage.setImageDrawable(ColorDrawable(itemView.context.getThemeColor(AttrResources.placeholderColor)))
                binding.ivNoImage.setVisible(true)
            }
            ratingHelper.setIconText(entity.name.orEmpty(),
                entity.poiBadges?.map { it.toBadgeModel() })
            binding.tvPoiCategory.text = entity.category
        }
        // Called last because it dereferences the entity stored above.
        bindRating()
    }
}
