/*
 * Tells RecyclerView's DiffUtil whether an old and a new POI bottom-sheet row are the same row,
 * and whether that row's shown content changed. areItemsTheSame first rejects rows of different
 * runtime classes, then matches each subtype on one key, such as an id, name, title, text, token
 * or list size. DiffUtil asks areContentsTheSame only for pairs that passed areItemsTheSame, so
 * the unchecked casts there depend on that call order.
 */
package app.poi.bottomsheet

import androidx.recyclerview.widget.DiffUtil
import ir.obredex.domain.entity.poi.PoiEntity

class PoiDiffCallback : DiffUtil.ItemCallback<PoiItem>() {

    /**
     * Detail and summary rows compare only the poi id here, and list and tag rows compare whole
     * lists with ==. Remaining subtypes fall back to ==, which for data classes such as
     * PoiDynamicQuestionViewItem compares every constructor field.
     */
    override fun areContentsTheSame(oldItem: PoiItem, newItem: PoiItem): Boolean {
        return when (oldItem) {
            is PoiDestinationDetailsItem -> oldItem.entity.poiEntity?.id == (newItem as PoiDestinationDetailsItem).entity.poiEntity?.id
            is PoiSummaryItem -> oldItem.entity.poiEntity?.id == (newItem as PoiSummaryItem).entity.poiEntity?.id
            is PoiListItem -> oldItem.items == (newItem as PoiListItem).items
            is PoiImagesItem -> {
                // A plain as-cast throws ClassCastException if newItem is another subtype; the
                // class check in areItemsTheSame keeps such pairs from reaching this point.
                val newItemEntity = (newItem as PoiImagesItem).entity
                // Image rows count as changed when the image list or the hasMoreImages flag
                // differs, even if the id is the same.
                oldItem.entity.id == newItemEntity.id && oldItem.entity.images == newItemEntity.images && oldItem.entity.hasMoreImages == newItemEntity.hasMoreImages
            }
            is PoiTagListItem -> oldItem.tags == (newItem as PoiTagListItem).tags
            else -> oldItem == newItem
        }
    }

    override fun areItemsTheSame(oldItem: PoiItem, newItem: PoiItem): Boolean {
        // Rows of different runtime classes are never the same row: a PoiTitleItem against a
        // PoiTextItem returns false at once, so each as? cast below sees the matching subtype.
        if (oldItem::    class.java != newItem::    class.java) {
            return false
        }
        // List and tag rows match on size alone: an old and a new list of 3 count as one row and
        // then go on to the content check, while 3 against 4 becomes a removal plus an insertion.
        // Dynamic-question rows need equal id and state. Reviews-overview rows need equal count
        // and rate, plus top reviews that are either both empty or have the same size and first
        // review id. Unlisted subtypes return false, so they are always replaced.
        return when (oldItem) {
            is PoiDestinationDetailsItem -> oldItem.entity.poiEntity?.id == (newItem as? PoiDestinationDetailsItem)?.entity?.poiEntity?.id
            is PoiSummaryItem -> oldItem.entity.poiEntity?.id == (newItem as? PoiSummaryItem)?.entity?.poiEntity?.id
            is PoiRatingItem -> oldItem.entity.poiEntity?.id == (newItem as? PoiRatingItem)?.entity?.poiEntity?.id
            is PoiAttributeItem -> oldItem.entity.name == (newItem as? PoiAttributeItem)?.entity?.name
            is PoiListItem -> oldItem.items.size == (newItem as? PoiListItem)?.items?.size
            is PoiImagesItem -> oldItem.entity.id == (newItem as? PoiImagesItem)?.entity?.id
            is PoiTagListItem -> oldItem.tags.size == (newItem as? PoiTagListItem)?.tags?.size
            is PoiTextItem -> oldItem.entity.text == (newItem as? PoiTextItem)?.entity?.text
            is PoiLinkItem -> oldItem.entity.id == (newItem as? PoiLinkItem)?.entity?.id
            is PoiChartItem -> (oldItem.entity.poiEntity as? PoiEntity.Details)?.chart?.title == ((newItem as? PoiChartItem)?.entity?.poiEntity as? PoiEntity.Details)?.chart?.title
            is PoiDynamicQuestionViewItem -> oldItem.entity.id == ((newItem as? PoiDynamicQuestionViewItem)?.entity?.id) &&
                oldItem.state == ((newItem as? PoiDynamicQuestionViewItem)?.state)
            is PoiQuestionAnswerViewItem -> oldItem.details.questionAnswer?.question?.id == (newItem as? PoiQuestionAnswerViewItem)?.details?.questionAnswer?.question?.id
            is PoiUserReviewItem -> (oldItem.entity.poiEntity as? PoiEntity.Details)?.userReview?.id == (newItem as? PoiUserReviewItem)?.entity?.poiEntity.let { it as? PoiEntity.Details }?.userReview?.id
            is PoiPlaceholderItem -> (oldItem == (newItem as? PoiPlaceholderItem).takeIf { newItem is PoiPlaceholderItem } ?: false)
            is PoiReviewsOverviewItem -> {
                // Same rating summary, and top reviews either both empty or with the same size and first review
                oldItem.entity?.poiEntity.let { it as? PoiEntity.Details }?.reviewsOverview?.count == (newItem as? PoiReviewsOverviewItem)?.entity?.poiEntity.let { it as? PoiEntity.Details }?.reviewsOverview?.count &&
                oldItem.entity?.poiEntity.let { it as? PoiEntity.Details }?.reviewsOverview?.rate == (newItem as? PoiReviewsOverviewItem)?.entity?.poiEntity.let { it as? PoiEntity.Details }?.reviewsOverview?.rate &&

                    (
                        (
                            oldItem.entity?.poiEntity.let { it as? PoiEntity.Details }?.topReviews.isNullOrEmpty() &&
                                (newItem as? PoiReviewsOverviewItem)?.entity?.poiEntity.let { it as? PoiEntity.Details }?.topReviews.isNullOrEmpty()
                            ) || (!oldItem.entity?.poiEntity.let { it as? PoiEntity.Details }?.topReviews.isNullOrEmpty() &&
                            !(newItem as? PoiReviewsOverviewItem)?.entity?.poiEntity.let { it as? PoiEntity.Details }?.topReviews.isNullOrEmpty() &&
                            oldItem.entity?.poiEntity.let { it as? PoiEntity.Details }?.topReviews?.size == (newItem as? PoiReviewsOverviewItem)?.entity?.poiEntity.let { it as? PoiEntity.Details }?.topReviews?.size &&
                            oldItem.entity?.poiEntity.let { it as? PoiEntity.Details }?.topReviews?.firstOrNull()?.id == (newItem as? PoiReviewsOverviewItem)?.entity?.poiEntity.let { it as? PoiEntity.Details }?.topReviews?.firstOrNull()?.id
                            )
                        )
            }
            is PoiTitleItem -> oldItem.entity.title == (newItem as? PoiTitleItem)?.entity?.title
            is PoiCatalogPreviewItem -> newItem is PoiCatalogPreviewItem && oldItem.poiToken == newItem.poiToken
            is PoiEmptyItem -> newItem is PoiEmptyItem
            else -> false
        }
    }
}
