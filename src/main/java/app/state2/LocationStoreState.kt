/*
 * Holds location state from three sources: a fresh fix, the OS last-known fallback and a location
 * stored on disk. It also keeps GNSS status, bounded histories of recent points and whether
 * location is enabled. The getters pick among the sources in a fixed order: fresh first, then OS,
 * then disk.
 */
package app.state2

import android.location.Location
import app.reports.BoundedDeque
import com.mapbox.geojson.PointWithBearing
import ir.obredex.domain.entity.GnssStatusEntity
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.navigation.RawAndSnappedPointsEntity

data class LocationStoreState(
    val freshLocation: Location? = null,
    private val latLng: LatLngEntity? = null,
    val osLastKnownFallback: Location? = null,
    val diskLastKnownLocation: Location? = null,
    val gnssStatusEntities: List<GnssStatusEntity> = emptyList(),
    val latestPoints: BoundedDeque<PointWithBearing> = BoundedDeque(maxSize = 10),
    val sampledLatestPoints: BoundedDeque<RawAndSnappedPointsEntity> = BoundedDeque(maxSize = 50),
    val isLocationEnabled: Boolean = false,
) {

    /**
     * latLng is used first; when it is absent the fallbacks are converted, but freshLocation is
     * never consulted here.
     */
    fun getLatLng(): LatLngEntity? =
        latLng
            ?: osLastKnownFallback?.toLatLng()
            ?: diskLastKnownLocation?.toLatLng()

    val location: Location?
        get() = bestLocation

    /**
     * Non-null only when there is no fresh fix and a disk location exists, even if an OS fallback
     * is also present.
     */
    val diskFallbackLocation: Location?
        get() = if (isOnlyDiskLocation) diskLastKnownLocation else null

    val hasLocation: Boolean
        get() = osLastKnownFallback != null || diskLastKnownLocation != null

    /**
     * The OS fallback first, then the disk one; a fresh fix is not a last-known location.
     */
    val lastKnownLocation: Location?
        get() = osLastKnownFallback ?: diskLastKnownLocation

    val hasFreshLocation: Boolean
        get() = freshLocation != null

    val bestLocation: Location?
        get() = freshLocation ?: osLastKnownFallback ?: diskLastKnownLocation

    private val isOnlyDiskLocation: Boolean
        get() = !hasFreshLocation && diskLastKnownLocation != null

    private fun Location.toLatLng() = LatLngEntity(latitude, longitude, altitude)
}
