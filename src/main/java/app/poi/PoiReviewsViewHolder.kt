/*
 * Binds a GoogleRateItem's POI details into a PoiDetailsReviewsView. It also gives the view eight
 * callbacks: show all reviews, add a comment with a Float value, open an image by list and index,
 * and delete, like or dislike a review. The last two open a user profile or all reviews of a
 * source, given two Strings. The callbacks are copied onto the view once in init, and rebinding
 * never touches them.
 */
package app.poi

import android.view.ViewGroup
import app.poi.model.ShowingPoiDetails
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiReview
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDetailsReviewsView

class PoiReviewsViewHolder(
    vg: ViewGroup,
    private val layoutView: PoiDetailsReviewsView,
    private var onShowAllReviewsClickListener: () -> Unit,
    private var onAddCommentClickListener: (Float) -> Unit,
    private var onImageClickListener: (List<ImageEntity>, Int) -> Unit,
    private var onDeleteClickListener: (PoiReview) -> Unit,
    private var onLikeReviewClickListener: (PoiReview) -> Unit,
    private var onDislikeReviewClickListener: (PoiReview) -> Unit,
    private var onUserProfileClickListener: (ProfileSummaryEntity) -> Unit,
    private var onClickOpenAllReviewsOfSource: (String, String) -> Unit
) :
    BaseItemHolder<GoogleRateItem>(vg, layoutView) {
    /**
     * The view keeps the references copied here, so assigning a new lambda to one of these vars
     * later would not change what the view calls.
     */
    init {
        layoutView.onShowAllReviewsClickListener = onShowAllReviewsClickListener
        layoutView.onAddCommentClickListener = onAddCommentClickListener
        layoutView.onImageClickListener = onImageClickListener
        layoutView.onDeleteClickListener = onDeleteClickListener
        layoutView.onLikeReviewClickListener = onLikeReviewClickListener
        layoutView.onDislikeReviewClickListener = onDislikeReviewClickListener
        layoutView.onUserProfileClickListener = onUserProfileClickListener
        layoutView.onClickOpenAllReviewsOfSource = onClickOpenAllReviewsOfSource
    }

    override fun bind(item: GoogleRateItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        layoutView.bindPoiDetails(item.poiDetails)
    }

    /**
     * Pushes new details into the view without a new item. Unlike bind, it does not call
     * super.bind.
     */
    fun showDetails(showingPoiDetails: ShowingPoiDetails) {
        layoutView.bindPoiDetails(showingPoiDetails)
    }
}
