/*
 * A FrameLayout that inflates its own binding and fills in a rating breakdown. updateStats turns
 * five star counts into a percentage for each bar, and it shows the rating and a count text the
 * caller has already formatted.
 */
package ir.obredex.boom.view.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.ReviewsDetailOverviewBinding

class ReviewsDetailOverview(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * With attachToParent set to true, the inflated views become children of this FrameLayout.
     */
    private val binding =
        ReviewsDetailOverviewBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateStats(
        oneStar: Int, twoStar: Int, threeStar: Int,
        fourStar: Int, fiveStar: Int, rating: Float, countText: String
    ) {
        val totalCount = oneStar + twoStar + threeStar + fourStar + fiveStar

        // Integer division truncates, so the percentages can add up to less than 100: counts 1, 1,
        // 1, 0, 0 give 33, 33, 33, 0, 0. A total of zero sets every bar to 0, which avoids
        // dividing by zero.
        val very_bad =
            if (totalCount == 0) 0 else (oneStar * 100) / totalCount
        val bad = if (totalCount == 0) 0 else (twoStar * 100) / totalCount
        val normal =
            if (totalCount == 0) 0 else (threeStar * 100) / totalCount
        val good = if (totalCount == 0) 0 else (fourStar * 100) / totalCount
        val very_good =
            if (totalCount == 0) 0 else (fiveStar * 100) / totalCount

        binding.oneStar.progress = very_bad
        binding.twoStar.progress = bad
        binding.threeStar.progress = normal
        binding.fourStar.progress = good
        binding.fiveStar.progress = very_good

        // Float.toString formats the rating, so 4.5 shows as "4.5" and 4 shows as "4.0".
        binding.ratingCount.text = rating.toString()
        binding.reviewCount.text = countText
        binding.ratingBar.rating = rating
    }
}
