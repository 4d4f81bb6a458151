package app.data.repository

import io.reactivex.Single
import ir.obredex.domain.entity.pt.poi.PtAllTripsEntity

interface ZenneTroRepository {
    /**
     * Every filter except count is passed as a String, and count may be null.
     */
    fun getPtAllTrips(
        tMarkers: String,
        startTime: String,
        avlEnabled: String,
        count: Int?
    ): Single<PtAllTripsEntity>
}
