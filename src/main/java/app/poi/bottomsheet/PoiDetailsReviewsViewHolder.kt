/*
 * Shows the reviews section for a place by binding the view from the ShowingPoiDetails of a
 * PoiReviewsOverviewItem. Each user action in the view, such as liking, deleting, opening images
 * or opening a profile, goes straight to one of the nine callbacks given at construction. The
 * holder adds no logic of its own, and each callback is registered on the view once, during
 * construction.
 */
package app.poi.bottomsheet

import android.view.ViewGroup
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiReview
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDetailsReviewsView
import app.poi.model.ShowingPoiDetails
import badge.InlineIcon

class PoiDetailsReviewsViewHolder(
        vg: ViewGroup,
        private val layoutView: PoiDetailsReviewsView,
        private var onShowAllReviewsClickListener: () -> Unit,
        private var onAddCommentClickListener: (Float) -> Unit,
        private var onImageClickListener: (List<ImageEntity>, Int) -> Unit,
        private var onDeleteClickListener: (PoiReview) -> Unit,
        private var onLikeReviewClickListener: (PoiReview) -> Unit,
        private var onDislikeReviewClickListener: (PoiReview) -> Unit,
        private var onUserProfileClickListener: (ProfileSummaryEntity) -> Unit,
        private var onReplyBadgeClickListener: (InlineIcon) -> Unit,
        private var onClickOpenAllReviewsOfSource: (String, String) -> Unit) : BasePoiViewHolder<PoiReviewsOverviewItem>(vg, layoutView) {

    init {
        layoutView.setOnShowAllReviewsClickListener(onShowAllReviewsClickListener)
        layoutView.setOnAddCommentClickListener(onAddCommentClickListener)
        layoutView.setOnImageClickListener(onImageClickListener)
        layoutView.setOnDeleteClickListener(onDeleteClickListener)
        layoutView.setOnLikeReviewClickListener(onLikeReviewClickListener)
        layoutView.setOnDislikeReviewClickListener(onDislikeReviewClickListener)
        layoutView.setOnUserProfileClickListener(onUserProfileClickListener)
        layoutView.setOnReplyBadgeClickListener(onReplyBadgeClickListener)
        layoutView.setOnClickOpenAllReviewsOfSource(onClickOpenAllReviewsOfSource)
    }

    override fun bindItem(item: PoiReviewsOverviewItem, payloads: List<Any?>) {
        super.bindItem(item, payloads)
        layoutView.bind(item.showingPoiDetails)
    }

    /**
     * Rebinds the view from fresh details without needing an item, and skips the base bindItem
     * step, so the section can be refreshed in place.
     */
    fun showDetails(showingPoiDetails: ShowingPoiDetails) {
        layoutView.bind(showingPoiDetails)
    }
}
