/*
 * Fetches all trips for a source, a destination and a days string. `class` is backquoted because
 * it is a Kotlin keyword, and it may be null.
 */
package analytics

import io.reactivex.Single
import ir.obredex.domain.entity.pt.poi.PtAllTripsEntity

interface PtTripApi {
    fun getAllTrips(src: String, dst: String, days: String, `class`: Int?): Single<PtAllTripsEntity>
}
