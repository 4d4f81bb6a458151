/*
 * Shows a rating summary with five progress bars, each giving one star level's whole-percent share
 * of all ratings, plus the average rate as text and on a rating bar, and a formatted count string.
 * The layout is inflated into this view when it is built, and setReviewsOverview fills it and can
 * be called again to replace the values.
 */
package ir.obredex.presentation.poi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import ha.ReviewsOverviewBinding

import ir.obredex.R
import ir.obredex.domain.entity.poi.ReviewsOverview as ReviewsOverviewEntity

class ReviewsOverview(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {
    private val binding = ReviewsOverviewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setReviewsOverview(reviewsOverview: ReviewsOverviewEntity) {
        // The divisor is summed from the five star counts rather than read from
        // reviewsOverview.count.
        val count =
            (reviewsOverview.oneStar + reviewsOverview.twoStar + reviewsOverview.threeStar + reviewsOverview.fourStar + reviewsOverview.fiveStar)
        binding.apply {
            // Integer division truncates: with 1 of 3 ratings, 100 / 3 gives 33, so the bars can
            // total below 100, and zero ratings leaves every bar at 0.
            oneStarProgress.progress =
                if (count == 0) 0 else (reviewsOverview.oneStar * 100) / count
            twoStarProgress.progress =
                if (count == 0) 0 else (reviewsOverview.twoStar * 100) / count
            threeStarProgress.progress =
                if (count == 0) 0 else (reviewsOverview.threeStar * 100) / count
            fourStarProgress.progress =
                if (count == 0) 0 else (reviewsOverview.fourStar * 100) / count
            fiveStarProgress.progress =
                if (count == 0) 0 else (reviewsOverview.fiveStar * 100) / count
            rateText.text = reviewsOverview.rate.toString()
            countText.text =
                context.resources.getString(R.string.rates_count_text, reviewsOverview.count)

            ratingBar.rating = reviewsOverview.rate
        }

    }
}
