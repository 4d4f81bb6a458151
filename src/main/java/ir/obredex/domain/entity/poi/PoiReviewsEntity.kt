/*
 * Holds one page of POI reviews: the "comments" array plus the "pagination" block that
 * PaginatedEntity expects subclasses to supply.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

import ir.obredex.domain.entity.PaginatedEntity
import ir.obredex.domain.entity.PaginationData

data class PoiReviewsEntity(
    @SerializedName("pagination") override var paginationData: PaginationData,
    @SerializedName("comments") val poiReviews: List<PoiReview>
) : PaginatedEntity()
