/*
 * Tells DiffUtil how to compare POI section rows: the identity check decides whether an old and
 * new row are the same entry, and the content check decides whether that entry must be rebound.
 * Both methods first reject rows of different concrete classes, then compare per-type keys such as
 * ids, titles, list sizes or whole lists. Row kinds not listed fall back to full equality for
 * identity, but are always reported as changed for contents.
 */
package app.poi

import androidx.recyclerview.widget.DiffUtil
import ir.obredex.domain.entity.poi.PoiEntity

class PoiSectionDiffCallback : DiffUtil.ItemCallback<PoiSectionItem>() {
    /**
     * make sure to change [areContentsTheSame] method as well
     */
    override fun areItemsTheSame(oldItem: PoiSectionItem, newItem: PoiSectionItem): Boolean {
        // items of different kinds are never the same item
        if (oldItem::class.java != newItem::class.java)
            // Because the class check runs first, the unchecked casts in the branches below cannot
            // fail.
            return false

        return when (oldItem) {
            is PoiDestinationDetailsItem -> {
                // Rows whose poiEntity is null on both sides count as the same item, because null
                // == null.
                oldItem.entity.poiEntity?.id == (newItem as PoiDestinationDetailsItem).entity.poiEntity?.id
            }
            is PoiInfoItem -> {
                oldItem.poiDetails?.poiEntity?.id == (newItem as PoiInfoItem).poiDetails?.poiEntity?.id
            }
            is PoiTraitsItem -> {
                // The trait lists are compared whole, so any change to the traits makes DiffUtil
                // treat the row as removed and re-inserted rather than updated.
                oldItem.traits == (newItem as PoiTraitsItem).traits
            }
            is PoiSummaryItem -> {
                val newItem = newItem as PoiSummaryItem
                // Images and hasMoreImages are part of identity here, so changing either one
                // replaces the row instead of rebinding it.
                oldItem.poi.id == newItem.poi.id &&
                        oldItem.poi.images == newItem.poi.images &&
                        oldItem.poi.hasMoreImages == newItem.poi.hasMoreImages
            }
            is PoiTabsItem -> {
                oldItem.tabs == (newItem as PoiTabsItem).tabs
            }
            else -> {
                // Other kinds, DynamicQuestionItem among them, rely on their own equals; a
                // DynamicQuestionItem whose state changes is therefore treated as a different
                // item.
                oldItem == newItem
            }
        }
    }

    /**
     * make sure to change [areItemsTheSame] method as well
     */
    override fun areContentsTheSame(oldItem: PoiSectionItem, newItem: PoiSectionItem): Boolean {
        // The same class guard applies here, so each safe cast below succeeds and the ?: false
        // fallbacks are not reached.
        if (oldItem::class.java != newItem::class.java)
            return false

        return when (oldItem) {
            is PoiDestinationDetailsItem -> {
                (newItem as? PoiDestinationDetailsItem)?.let {
                    // Contents are judged by id alone, so other field changes in a matching row do
                    // not trigger a rebind.
                    oldItem.entity.poiEntity?.id == it.entity.poiEntity?.id
                } ?: false
            }
            is PoiInfoItem -> {
                (newItem as? PoiInfoItem)?.let {
                    oldItem.poiDetails?.poiEntity?.id == it.poiDetails?.poiEntity?.id
                } ?: false
            }
            is PoiRatingItem -> {
                (newItem as? PoiRatingItem)?.let {
                    oldItem.poiDetails?.poiEntity?.id == it.poiDetails?.poiEntity?.id
                } ?: false
            }
            is PtInfoItem -> {
                (newItem as? PtInfoItem)?.let { oldItem.info.name == it.info.name } ?: false
            }
            is PoiTraitsItem -> {
                (newItem as? PoiTraitsItem)?.let { oldItem.traits.size == it.traits.size } ?: false
            }
            is PoiSummaryItem -> {
                (newItem as? PoiSummaryItem)?.let { oldItem.poi.id == it.poi.id } ?: false
            }
            is PoiTabsItem -> {
                (newItem as? PoiTabsItem)?.let { oldItem.tabs.size == it.tabs.size } ?: false
            }
            is PoiFieldItem -> {
                (newItem as? PoiFieldItem)?.let { oldItem.poiFieldEntity.text == it.poiFieldEntity.text } ?: false
            }
            is FacilitiesItem -> {
                (newItem as? FacilitiesItem)?.let { oldItem.poi.id == it.poi.id } ?: false
            }
            is ChartItem -> {
                (newItem as? ChartItem)?.let {
                    (oldItem.poiDetails?.poiEntity as? PoiEntity.Details)?.chart?.title == (it.poiDetails?.poiEntity as? PoiEntity.Details)?.chart?.title
                } ?: false
            }
            is DynamicQuestionItem -> {
                (newItem as? DynamicQuestionItem)?.let {
                    // DiffUtil calls this only for pairs that areItemsTheSame accepted, and for
                    // this kind that already requires an equal entity and state.
                    oldItem.entity.id == it.entity.id && oldItem.state == it.state
                } ?: false
            }
            is PoiQuestionAnswerViewItem -> {
                (newItem as? PoiQuestionAnswerViewItem)?.let {
                    // A null question on both sides counts as the same content.
                    oldItem.poiEntity.questionAnswer?.question?.id == it.poiEntity.questionAnswer?.question?.id
                } ?: false
            }
            is ReviewsItem -> {
                (newItem as? ReviewsItem)?.let {
                    (oldItem.poiDetails?.poiEntity as? PoiEntity.Details)?.userReview?.id == (it.poiDetails?.poiEntity as? PoiEntity.Details)?.userReview?.id
                } ?: false
            }
            is PoiPostsPreviewViewItem -> {
                if (newItem !is PoiPostsPreviewViewItem)
                    return false

                // Unlike the other branches, this one uses full equals, so any field change
                // rebinds the row.
                return oldItem == newItem
            }
            is GoogleRateItem -> {
                (newItem as? GoogleRateItem)?.let {
                    val oldDetails: PoiEntity.Details? = oldItem.poiDetails?.poiEntity as? PoiEntity.Details
                    val newDetails: PoiEntity.Details? = (it.poiDetails?.poiEntity) as? PoiEntity.Details

                    // Both rate and count must match; details that are missing on both sides
                    // compare as equal nulls.
                    val isSameRateAndCount = oldDetails?.reviewsOverview?.count == newDetails?.reviewsOverview?.count
                            && oldDetails?.reviewsOverview?.rate == newDetails?.reviewsOverview?.rate

                    val oldReviews = oldDetails?.topReviews
                    val newReviews = newDetails?.topReviews

                    // Worked cases: null against empty gives true; empty against two reviews gives
                    // false; two against two with the same first id gives true, even if the second
                    // review differs.
                    val isSameTopReviews = if (oldReviews.isNullOrEmpty() && newReviews.isNullOrEmpty()) {
                        true
                    } else if (oldReviews.isNullOrEmpty() || newReviews.isNullOrEmpty()) {
                        false
                    } else {
                        // Only the size and the first review's id are compared, so later reviews
                        // can change without a rebind.
                        oldReviews.size == newReviews.size
                                && oldReviews.firstOrNull()?.id == newReviews.firstOrNull()?.id
                    }

                    isSameRateAndCount && isSameTopReviews
                } ?: false
            }
            is RecommendItem -> {
                (newItem as? RecommendItem)?.let {
                    // Recommend rows are judged by their title alone.
                    oldItem.poiRecommend.title == it.poiRecommend.title
                } ?: false
            }

            is TasterItem -> newItem is TasterItem

            else -> false
        }
    }
}
