/*
 * Pairs the overall review source with the per-detail sources, mapped from JSON.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class PoiReviewSources(
    @SerializedName("all") val all: ReviewSource,
    @SerializedName("detail") val detail: List<ReviewSource>
) {
    fun getReviewSourcesWithAll(): List<ReviewSource> {
        // The list starts with all, then the detail sources in their order.
        return listOf(all, *detail.toTypedArray())
    }
}
