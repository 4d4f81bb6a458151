package app.data.repository

import io.reactivex.Single
import ir.obredex.domain.entity.pt.poi.PtAllTripsEntity

interface StopTripsRepository {
    /**
     * The first argument is the stop id; the paging arguments may be null (the first page).
     */
    fun getPtAllTrips(
        tMarkers: String,
        startTime: String?,
        avlEnabled: String?,
        count: Int?
    ): Single<PtAllTripsEntity>
}
