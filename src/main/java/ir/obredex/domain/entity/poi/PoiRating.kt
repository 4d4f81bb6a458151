package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

/**
 * score and count become rateAverage and reviewCount in PoiRecommendEntity.
 */
data class PoiRating(
    @SerializedName("score")
    val score: Float,
    @SerializedName("count")
    val count: Int
)
