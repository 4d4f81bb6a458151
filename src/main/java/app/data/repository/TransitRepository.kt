/*
 * Transit contract returning RxJava Singles: nearby stops by name and type around a location,
 * navigation detail between two points with or without a waypoint, and favorite bundles.
 */
package app.data.repository

import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.stop.StopEntity

interface TransitRepository {
    fun getNearbyStops(name: String, type: String, currentLocation: LatLngEntity): Single<List<StopEntity>>
    fun getNavigationDetail(
        from: String,
        origin: LatLngEntity,
        destination: LatLngEntity
    ): Single<PointNavigationDetailEntity>

    /**
     * Unlike getNavigationDetail, origin may be null here, and the leading string parameter is
     * named to rather than from.
     */
    fun getNavigationDetailWithWaypoint(
        to: String,
        origin: LatLngEntity?,
        destination: LatLngEntity,
        waypoint: LatLngEntity
    ): Single<PointNavigationDetailEntity>

    fun getFavoriteBundles(): Single<List<BundleShortcutEntity>>
}
