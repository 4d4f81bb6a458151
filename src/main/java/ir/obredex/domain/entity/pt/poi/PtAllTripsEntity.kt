/*
 * Holds one page of trips: the JSON "results" array fills incomingTrips and "pagination" fills
 * ptTimingPagination.
 */
package ir.obredex.domain.entity.pt.poi

import com.google.gson.annotations.SerializedName

data class PtAllTripsEntity (
    val poiId: String? = null,
    @SerializedName("source_message") val sourceMessage: String?,
    @SerializedName("pagination") val ptTimingPagination: PtTimingPaginationEntity?,
    @SerializedName("results") val incomingTrips: List<IncomingTripEntity>?,
)
