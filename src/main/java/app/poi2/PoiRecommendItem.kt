/*
 * Wraps one recommended place entity as a list item. It builds its own view holder by inflating a
 * rating card and hands the click and badge callbacks through unchanged.
 */
package app.poi2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.inlineicon.InlineIcon
import app.poi.recommend.AbsItem
import app.poi.recommend.AbsItemViewHolder
import app.res.LayoutRes
import app.ui.binding.RatingCardBinding
import ir.obredex.domain.entity.poi.PoiRecommendEntity

class PoiRecommendItem(
        val entity: PoiRecommendEntity,
        private val itemClickListener: (PoiRecommendEntity) -> Unit,
        private val onBadgeClick: ((PoiRecommendEntity?, InlineIcon) -> Unit)?
) : AbsItem() {

    /**
     * Unchecked because the created holder is typed for PoiRecommendItem, while the factory must
     * return the AbsItem form.
     */
    @Suppress("UNCHECKED_CAST")
    override val factory: (ViewGroup) -> AbsItemViewHolder<AbsItem>
        get() = {
                val binding = RatingCardBinding.inflate(LayoutInflater.from(it.context), it, false)
                PoiRecommendViewHolder(itemClickListener, onBadgeClick, binding) as AbsItemViewHolder<AbsItem>
            }

    override val viewType: Int
        get() = LayoutRes.itemPoiRecommend
}
