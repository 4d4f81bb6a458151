/*
 * Shows a rating bar, a message and an action button for a point of interest, and passes the
 * user's rating to onSubmitReviewClickListener. showPoiDetails stores the details and chooses the
 * message, the button text and whether the numeric bar shows from the review count and the user's
 * own review. Both listeners read the stored details, so showPoiDetails has to run before the user
 * can touch the bar or the button. A dragged rating is reported and then undone, so the bar keeps
 * showing the saved rating.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RatingBar
import app.ui.binding.ButtonMessageBinding
import app.ui.binding.RatingBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import ir.obredex.domain.entity.poi.PoiEntity
import app.poi.model.ShowingPoiDetails
import app.reports.logAndReturn
import res.StringRes

class PoiDetailsSubmitReviewView : FrameLayout {

    private val binding = ButtonMessageBinding.inflateInto(LayoutInflater.from(context), this)

    /**
     * RatingBinding is bound to the same root that the button-message layout was inflated into, so
     * both bindings find their views in one tree.
     */
    private val ratingBinding = RatingBinding.bind(binding.root)

    /**
     * The default only logs, so callers replace it to receive the chosen rating.
     */
    var onSubmitReviewClickListener: (value: Float) -> Unit = { "Please Implement onSubmitReviewClickListener($it)".logAndReturn() }

    private lateinit var showingPoiDetails: ShowingPoiDetails

    constructor(context: Context) : super(context) {
        setupListeners()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupListeners()
    }

    private fun setupListeners() {
        ratingBinding.ratingBar.setOnRatingBarChangeListener { ratingBar: RatingBar, value: Float, isUserInput: Boolean
            ->
            if (!isUserInput) return@setOnRatingBarChangeListener
            val selectedPoi = showingPoiDetails.poiEntity as? PoiEntity.Details
            val currentUserRate = selectedPoi?.userReview?.rate ?: 0F
            onSubmitReviewClickListener(value)
            // Restore the rating that was shown before the user's change
            ratingBar.rating = currentUserRate
        }

        binding.actionButton.setOnClickListener {
            val selectedPoi = showingPoiDetails.poiEntity as? PoiEntity.Details
            // The button submits the saved rating, or 0 when there is none, not whatever value the
            // bar shows.
            onSubmitReviewClickListener(selectedPoi?.userReview?.rate ?: 0f)
        }
    }

    private fun hasNoRatings(selectedPoi: PoiEntity.Details) =
        (selectedPoi.reviewCount ?: 0) == 0 && selectedPoi.userReview == null

    private fun hasNoUserReview(selectedPoi: PoiEntity.Details) = selectedPoi.userReview == null

    /**
     * The !! holds because the when in showPoiDetails reaches this check only after
     * hasNoUserReview has returned false.
     */
    private fun hasUserReviewComment(selectedPoi: PoiEntity.Details) = selectedPoi.userReview!!.comment != null

    fun showPoiDetails(showingPoiDetails: ShowingPoiDetails) {
        this.showingPoiDetails = showingPoiDetails
        val selectedPoi = showingPoiDetails.poiEntity as? PoiEntity.Details
        if (selectedPoi != null) {
            ratingBinding.ratingBar.rating = selectedPoi.userReview?.rate ?: 0F
            // The order of the checks matters. A reviewCount of 0 with no user review gives the
            // no-reviews message, and a reviewCount of 5 with no user review gives the
            // no-user-review message. A user review with a comment gives the edit text and hides
            // the numeric bar.
            when {
                hasNoRatings(selectedPoi) -> {
                    binding.messageText.text = context.getString(StringRes.noReviewsMessage)
                    ratingBinding.numericRatingBar.makeVisible()
                    binding.actionButton.text = context.getString(StringRes.submitReview)
                }
                hasNoUserReview(selectedPoi) -> {
                    binding.messageText.text = context.getString(StringRes.noUserReviewMessage)
                    binding.actionButton.text = context.getString(StringRes.submitReview)
                    ratingBinding.numericRatingBar.makeVisible()
                }
                hasUserReviewComment(selectedPoi) -> {
                    binding.messageText.text = context.getString(StringRes.userReviewWithCommentMessage)
                    binding.actionButton.text = context.getString(StringRes.editReview)
                    ratingBinding.numericRatingBar.hideView(false)
                }
                else -> {
                    binding.messageText.text = context.getString(StringRes.userReviewWithoutCommentMessage)
                    binding.actionButton.text = context.getString(StringRes.submitReview)
                    ratingBinding.numericRatingBar.makeVisible()
                }
            }
            this.makeVisible()
        } else {
            ratingBinding.ratingBar.rating = 0F
            this.hideView(false)
        }
    }
}
