package gnss.integrity

import android.location.Location
import ir.obredex.domain.entity.location.LocationUsage

/**
 * The integrity filter as the location engines feed it: each registered source gets raw fixes
 * added under its id and receives the filter's results through its callback.
 */
interface GnssLocationObservationSource {
    /**
     * The last fix the filter approved, or null when there is none.
     */
    val lastLocation: Location?

    fun requestObservation(
        locationUsage: LocationUsage,
        onResult: (FilteredLocationResult) -> Unit,
    ): GnssIntegritySourceId

    fun addObservation(
        sourceId: GnssIntegritySourceId,
        location: Location,
        receivedElapsedRealtimeMillis: Long,
        context: GnssIntegrityLocationContext,
    )

    fun removeObservation(sourceId: GnssIntegritySourceId)
}
