/*
 * Shows the reviews section of a place's bottom sheet: a list of top reviews, a star-rating
 * breakdown and summary rows for other review sources. Callers assign the public listener
 * properties and then call bindPoiDetails, which copies the review listeners into the adapter and
 * rebuilds every part of the section from the entity. Until a listener is assigned, it only logs a
 * message. The whole view hides itself unless the entity is a Details with a nonzero review count
 * or at least one top review.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.poi.model.ShowingPoiDetails
import app.poi.review.ReviewsAdapter
import app.reports.logMessage
import app.res.DrawableRes
import app.reviews.ui.ReviewSummaryView
import app.ui.binding.ReviewsBinding
import app.ui.util2.hide as hideViewDefaults
import app.ui.util2.makeVisible
import ir.obredex.R
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiReview
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

class PoiDetailsReviewsView : FrameLayout {

    private lateinit var binding: ReviewsBinding

    private val reviewsAdapter = ReviewsAdapter()

    /**
     * The see-all button reads this property when it is clicked, so reassigning it after initViews
     * still takes effect.
     */
    var onShowAllReviewsClickListener: () -> Unit = { defaultShowAllReviewsClick() }
    var onAddCommentClickListener: (rate: Float) -> Unit = { defaultAddCommentClick(it) }
    /**
     * The default ignores both the image list and the index.
     */
    var onImageClickListener: (List<ImageEntity>, Int) -> Unit = { _, _ -> defaultImageClick() }
    var onDeleteClickListener: (PoiReview) -> Unit = { defaultDeleteClick(it) }
    var onLikeReviewClickListener: (PoiReview) -> Unit = { defaultLikeClick(it) }
    var onDislikeReviewClickListener: (PoiReview) -> Unit = { defaultDislikeClick(it) }
    var onUserProfileClickListener: (ProfileSummaryEntity) -> Unit = { defaultUserProfileClick(it) }
    /**
     * Called from each additional review-source row with the place id and that row's source
     * identifier.
     */
    var onClickOpenAllReviewsOfSource: (poiId: String, reviewSource: String) -> Unit = { poiId, reviewSource ->
        defaultOpenSourceReviews(poiId, reviewSource)
    }

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    private fun initViews() {
        // Inflates and attaches to this view in one step, so no separate addView is needed.
        binding = ReviewsBinding.inflate(LayoutInflater.from(context), this, true)

        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.apply {
            rvReviews.adapter = reviewsAdapter
            // The list does not take part in nested scrolling with its parent.
            rvReviews.isNestedScrollingEnabled = false
            // With no item animator, resubmitted reviews appear without change animations.
            this.rvReviews.itemAnimator = null
            rvReviews.layoutManager = LinearLayoutManager(context)
            rvReviews.addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    // The non-null assertion throws at construction if the divider drawable cannot
                    // be resolved.
                    setDrawable(ContextCompat.getDrawable(context, DrawableRes.divider)!!)
                }
            )

            seeAllButton.setOnClickListener { onShowAllReviewsClickListener.invoke() }
        }
    }

    private fun defaultShowAllReviewsClick() {
        "Please Implement onShowAllReviewsClickListener".logMessage()
    }

    private fun defaultAddCommentClick(it: Float) {
        "Please Implement onAddCommentClickListener".logMessage()
    }

    private fun defaultOpenSourceReviews(poiId: String, reviewSource: String) {
        "Please Implement onUserProfileClickListener".logMessage()
    }

    private fun defaultDeleteClick(it: PoiReview) {
        "Please Implement onDeleteClickListener".logMessage()
    }

    private fun defaultDislikeClick(it: PoiReview) {
        "Please Implement onDislikeReviewClickListener".logMessage()
    }

    private fun defaultImageClick() {
        "Please Implement onImageClickListener".logMessage()
    }

    private fun defaultLikeClick(it: PoiReview) {
        "Please Implement onLikeReviewClickListener".logMessage()
    }

    private fun defaultUserProfileClick(it: ProfileSummaryEntity) {
        "Please Implement onUserProfileClickListener".logMessage()
    }

    fun bindPoiDetails(showingPoiDetails: ShowingPoiDetails) {
        val poiEntity = showingPoiDetails.poiEntity
        // A null entity counts as zero reviews.
        val reviewCount = poiEntity?.reviewCount ?: 0
        // The section shows if either condition holds: reviewCount 0 with two top reviews shows
        // it, and so does reviewCount 5 with null topReviews, which then shows only the no-review
        // text.
        if (poiEntity is PoiEntity.Details && (reviewCount != 0 || (poiEntity.topReviews?.size ?: 0) >= 1)) {
            isVisible = true
            // The see-all row shows only for more than four top reviews: four hides it and five
            // shows it. The bottom divider follows the same state.
            binding.flSeeAllComments.isGone = (poiEntity.topReviews?.size ?: 0) <= 4
            binding.dividerBottomReview.isGone = binding.flSeeAllComments.isGone

            val reviews = poiEntity.topReviews ?: emptyList()
            binding.tvNoReviewSubmitted.isGone = reviews.isNotEmpty()
            if (reviews.isNotEmpty()) {
                binding.rvReviews.isVisible = true
                binding.tvReviewsHeader.isVisible = true
                // The adapter gets a new list only when there are reviews. In the empty case the
                // old items stay in the adapter, but the list is hidden.
                reviewsAdapter.submitReviews(reviews)
            } else {
                binding.rvReviews.isVisible = false
                binding.tvReviewsHeader.isVisible = false
            }

            // The rating breakdown needs both a positive review count and an overview object.
            if (reviewCount > 0 && poiEntity.reviewsOverview != null) {
                binding.reviewsOverview.isVisible = true
                val totalReviewsText = context.resources.getString(R.string.from_n_people, poiEntity.reviewsOverview!!.count)
                binding.reviewsOverview.updateStats(
                    poiEntity.reviewsOverview!!.oneStar,
                    poiEntity.reviewsOverview!!.twoStar,
                    poiEntity.reviewsOverview!!.threeStar,
                    poiEntity.reviewsOverview!!.fourStar,
                    poiEntity.reviewsOverview!!.fiveStar,
                    poiEntity.reviewsOverview!!.rate,
                    totalReviewsText
                )
            } else {
                binding.reviewsOverview.isGone = true
            }

            // The listeners are copied at bind time, so reassigning the view's properties later
            // reaches the adapter only on the next bind.
            reviewsAdapter.apply {
                imageClickListener = onImageClickListener
                deleteClickListener = onDeleteClickListener
                likeClickListener = onLikeReviewClickListener
                dislikeClickListener = onDislikeReviewClickListener
                onProfileClicked = onUserProfileClickListener
            }
            // The container is hidden and cleared on every bind so that rows do not pile up across
            // rebinds. It becomes visible again only if at least one source passes the filter.
            binding.llAdditionalReviewSourcesContainer.hideViewDefaults()
            binding.llAdditionalReviewSourcesContainer.removeAllViews()
            // A null reviewSources or detail adds no rows.
            poiEntity.reviewSources?.detail?.filter {
                it.showInPoiDetail
            }?.forEach {
                val view = ReviewSummaryView(context)
                view.bindReviewSummary(
                    rate = it.reviewsOverview.rate.toString(),
                    rateCount = it.reviewsOverview.count.toString(),
                    actionText = it.showAllTitle,
                    description = it.description,
                    iconUrl = it.icon
                ) {
                    // Here it is the source item from the enclosing forEach, captured per row.
                    onClickOpenAllReviewsOfSource(poiEntity.id, it.source)
                }
                binding.llAdditionalReviewSourcesContainer.addView(view)
                binding.llAdditionalReviewSourcesContainer.makeVisible()
            }
        } else {
            // Hides the whole section for a non-Details entity or one with no reviews.
            this.isVisible = false
        }
    }
}
