/*
 * Serves transit data for stop bundles and stops by calling remote sources. Route results are
 * mapped into navigation details tagged with the stop id. Every upstream failure is converted
 * through the error mapper before it reaches subscribers.
 */
package app.repository

import app.api.BundleStopApi
import app.api.RoutingRemoteDataSource
import app.api.StopBundleListApi
import app.data.mapper.DataErrorMapper
import app.data.mapper.PointNavigationMapper
import app.data.repository.TransitRepository
import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.stop.StopEntity
import voiceconfig.GetStopsRequest

class StopNavigationRepository(
    private val searchDataSource: BundleStopApi,
    private val searchStopBundleListDataSource: StopBundleListApi,
    private val routeDataSource: RoutingRemoteDataSource,
    private val poiMapper: PointNavigationMapper,
    private val dataErrorMapper: DataErrorMapper
) : TransitRepository {

    override fun getFavoriteBundles(): Single<List<BundleShortcutEntity>> {
        return searchStopBundleListDataSource.getStopBundleList()
            .map { it.getResults() }
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    override fun getNearbyStops(
        bundleSlug: String,
        geometry: String,
        currentLocation: LatLngEntity
    ): Single<List<StopEntity>> {
        // The request carries the slug, the geometry string and the location as formatted by the
        // entity; the response is returned unmapped.
        return searchDataSource.postStops(
            GetStopsRequest(bundleSlug, geometry, currentLocation.formattedLocation)
        )
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    override fun getNavigationDetail(
        stopId: String,
        latLng: LatLngEntity,
        stopLatLng: LatLngEntity
    ): Single<PointNavigationDetailEntity> {
        if (latLng == null) return Single.error(BaladException("origin latLng is null"))
        // Route from the given origin to the stop, turned by the mapper into a detail tagged with
        // stopId.
        return routeDataSource.getNavigationInfo(latLng, stopLatLng)
            .map {
                poiMapper.toNavigationDetail(stopId, it)
            }
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    override fun getNavigationDetailWithWaypoint(
        stopId: String,
        latLng: LatLngEntity?,
        stopLatLng: LatLngEntity,
        destinationLatLng: LatLngEntity
    ): Single<PointNavigationDetailEntity> {
        // A null origin fails at once, with no network call, and this error does not go through
        // the mapper.
        if (latLng == null) return Single.error(BaladException("origin latLng is null"))
        // The route request receives the origin, the stop and the destination, in that order.
        return routeDataSource.getRouteWithStop(latLng, stopLatLng, destinationLatLng)
            .map {
                poiMapper.toNavigationDetail(stopId, it)
            }
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }
}
