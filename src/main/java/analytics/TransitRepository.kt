/*
 * Declares Rx Single transit calls for nearby stops, point-to-point navigation for a named
 * provider with or without an extra point, and bundle shortcuts.
 */
package analytics

import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.stop.StopEntity

interface TransitRepository {
    /**
     * Takes two coordinates as strings plus a separate LatLngEntity point.
     */
    fun getStopsNearby(minlat: String, minlon: String, point: LatLngEntity): Single<List<StopEntity>>

    fun getPointNavigation(
        transitProvider: String,
        fromLatLangEntity: LatLngEntity,
        toLatLangEntity: LatLngEntity
    ): Single<PointNavigationDetailEntity>

    /**
     * Matches getPointNavigation but adds a fourth LatLngEntity argument after the origin and
     * destination.
     */
    fun getPointNavigationWithWaypoint(
        transitProvider: String,
        fromLatLangEntity: LatLngEntity,
        toLatLangEntity: LatLngEntity,
        latLngEntity: LatLngEntity
    ): Single<PointNavigationDetailEntity>

    fun getBundleShortcuts(): Single<List<BundleShortcutEntity>>
}
