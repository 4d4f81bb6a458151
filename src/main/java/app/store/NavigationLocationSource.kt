package app.store

import android.location.Location
import com.mapbox.geojson.PointWithBearing
import ir.obredex.domain.entity.GnssStatusEntity
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.navigation.RawAndSnappedPointsEntity

/**
 * The location store as readers see it: the latest fixes, the fallbacks and the recent points.
 */
interface NavigationLocationSource {
    fun isRouteReady(): Boolean

    /**
     * Whether a location provider (GPS or network) is on, as last reported by the GPS state.
     */
    fun isEnabled(): Boolean

    val location: LatLngEntity?

    val location2: Location?

    val bestLocation: Location?

    val lastKnownLocation: Location?

    val freshLocation: Location?

    val diskFallbackLocation: Location?

    val osFallbackLocation: Location?

    val gnssStatuses: List<GnssStatusEntity>

    val latestPointsWithBearing: List<PointWithBearing>

    val sampledLatestPoints: List<RawAndSnappedPointsEntity>
}
