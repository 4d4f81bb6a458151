/*
 * Gson-mapped review summary: total count from review_cnt, average rate from review_rate, and the
 * number of reviews at each star level.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class ReviewsOverview(
    @SerializedName("review_cnt") val count: Int,
    @SerializedName("review_rate") val rate: Float,
    @SerializedName("one_star") val oneStar: Int,
    @SerializedName("two_star") val twoStar: Int,
    @SerializedName("three_star") val threeStar: Int,
    @SerializedName("four_star") val fourStar: Int,
    @SerializedName("five_star") val fiveStar: Int
)
