/*
 * Serves routing requests: point navigation details, walking, transit and driving routes, plus
 * route feedback. All of it goes to one remote data source. Most calls pass errors through
 * dataErrorMapper, but submitUserFeedback and getRouteFeedback return the data source's result
 * unchanged. Driving routes follow the longest path. Restriction flags are first written into the
 * request's options, then the response is checked for a too-short first route. Next, timing and
 * connectivity analytics and performance sessions are recorded. Finally the response is mapped
 * together with the first saved favorite within 50.0 of the origin and of the destination.
 */
package app.repository

import app.api.RoutingRemoteDataSource
import app.data.mapper.DataErrorMapper
import app.data.mapper.PointNavigationMapper
import app.data.mapper.RouteResultMapper
import app.data.repository.NavigationRepositories
import app.data.repository.PerformanceMonitor
import app.data.repository.RoutingRepository
import app.store.DeviceStateProvider
import com.mapbox.api.directions.v5.models.RouteSource
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.data.source.db.SavedPlaceDao
import ir.obredex.data.source.device.preference.AppPreferences
import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RestrictionSettingsEntity
import ir.obredex.domain.entity.RouteResultEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.exception.NearOriginDestinationException
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.pt.PtRouteResultEntity
import ir.obredex.domain.entity.pt.WalkingRouteResultEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackRequestEntity
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity
import ir.obredex.domain.entity.routing.feedback.UserFeedbackEntity

class RoutingRepositoryImpl(
    private val routeDataSource: RoutingRemoteDataSource,
    private val routingDataMapper: RouteResultMapper,
    private val dataErrorMapper: DataErrorMapper,
    private val poiMapper: PointNavigationMapper,
    private val appPreferenceHelper: AppPreferences,
    private val analyticsManager: NavigationRepositories,
    private val performanceManager: PerformanceMonitor,
    private val connectivityStateStore: DeviceStateProvider,
    private val savedPlacesDao: SavedPlaceDao
) : RoutingRepository {

    override fun getPointNavigationDetail(
        originLatLng: LatLngEntity?,
        destinationLatLng: LatLngEntity?
    ): Single<PointNavigationDetailEntity> {
        // The !! checks run when this method is called, before any Single exists, so a null
        // coordinate throws directly to the caller instead of passing through dataErrorMapper.
        return routeDataSource.getNavigationInfo(originLatLng!!, destinationLatLng!!)
            .map { result -> poiMapper.toNavigationDetail("point", result) }
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    override fun getWalkingRoute(
        originLatLng: LatLngEntity,
        destinationLatLng: LatLngEntity
    ): Single<WalkingRouteResultEntity> {
        return routeDataSource.getWalkingRoutes(originLatLng, destinationLatLng)
            .onErrorResumeNext { throwable -> Single.error(dataErrorMapper.map(throwable)) }
    }

    override fun getPtRoute(
        routingDataEntity: RoutingDataEntity,
        filters: ArrayList<String>
    ): Single<PtRouteResultEntity> {
        // Any failed check below throws inside doOnSuccess, which turns success into an error that
        // onErrorResumeNext then maps.
        return routeDataSource.getTransitRoutes(routingDataEntity, filters)
            .doOnSuccess { pt ->
                requireNotNull(pt) { "PT must not be null" }
                requireNotNull(pt.routeEntities) { "PT must send at least one route" }
                // A non-null but empty route list is rejected here with the same message as a null
                // one.
                require(pt.routeEntities!!.isNotEmpty()) { "PT must send at least one route" }
            }
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    override fun getRoute(
        routingDataEntity: RoutingDataEntity,
        entity: RestrictionSettingsEntity,
        routeSource: RouteSource
    ): Single<RouteResultEntity> {

        // The cast relies on additionalOptions really being a mutable map, and it writes into the
        // caller's entity, so these keys remain on routingDataEntity after the call.
        val additionalOptions = routingDataEntity.additionalOptions as MutableMap<String, String>
        // Each flag is sent as the string "true" or "false".
        additionalOptions["avoid_restriction_daily"] = entity!!.isDailyAvoided.toString()
        additionalOptions["avoid_restriction_even"] = entity.isEvenOddAvoided.toString()
        additionalOptions["avoid_restriction_pollution"] = entity.isPollutionAvoided.toString()

        // Taken when getRoute is called, not when the Single is subscribed to, so the logged time
        // also includes any delay before subscription.
        val startTime = System.currentTimeMillis()

        // The stages run in this order: validate the first route, record analytics on success, map
        // using nearby favorites, and map any error from an earlier stage.
        return routeDataSource.getDrivingRoutes(routingDataEntity, routeSource)
            .map { responseEntity ->

                val route = responseEntity.routes()

                // The first route's distance must be at least 3. A shorter one fails as
                // NearOriginDestinationException, and an empty routes list fails with
                // IndexOutOfBoundsException; both then go through dataErrorMapper.
                if (route[0].distance()!! < 3) {
                    throw NearOriginDestinationException(null)
                }

                // The response is returned unchanged so that later stages receive the same object.
                responseEntity
            }
            .doOnSuccess { result ->
                val endTime = System.currentTimeMillis()
                // For example, a start of 1000 and an end of 1850 give 850 ms.
                recordConnectivityAnalytics(endTime - startTime)
                // A null isTaxiAvailable counts as false.
                if (result.isTaxiAvailable == true)
                    analyticsManager.logSessionLost()
                // Sessions are recorded only when both navigationConfig and its session list are
                // non-null.
                result.navigationConfig()?.performanceMonitoringSessions?.let {
                    performanceManager.recordSessions(it)
                }
            }
            .map { responseEntity ->
                routingDataMapper.toRouteResult(
                    responseEntity,
                    routingDataEntity,
                    savedPlacesDao.getFavoritesNearby(
                        routingDataEntity.originPoint!!.latLngEntity,
                        50.0
                    ).firstOrNull(),
                    savedPlacesDao.getFavoritesNearby(
                        routingDataEntity.destinationPoint!!.latLngEntity,
                        50.0
                    ).firstOrNull()
                )
            }
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    override fun submitFeedback(feedbackEntity: FeedbackEntity): Completable =
        routeDataSource.sendFeedback(feedbackEntity)
            .onErrorResumeNext {
                // Wraps the mapped error in a Completable so that the return type matches.
                Completable.error(dataErrorMapper.map(it))
            }

    /**
     * This runs inside doOnSuccess, so a throw here turns a successful route into an error.
     */
    private fun recordConnectivityAnalytics(elapsedTime: Long) {
        // A null connectivity state throws NullPointerException here.
        val deviceConnectivityState = connectivityStateStore.getConnectivityState()!!
        // Logs the elapsed time, the fast-connection flag and the numeric network type value.
        analyticsManager.onTripSaved(
            elapsedTime,
            deviceConnectivityState.isFastConnection,
            ConnectivityStateEntity.getNetworkTypeValue(deviceConnectivityState.networkType)
        )
    }

    /**
     * Errors from this call are not passed through dataErrorMapper.
     */
    override fun submitUserFeedback(entity: UserFeedbackEntity): Completable =
        routeDataSource.sendUserFeedback(entity)

    /**
     * Errors from this call are also returned without mapping.
     */
    override fun getRouteFeedback(feedbackRequestEntity: FeedbackRequestEntity): Single<RouteFeedBackEntity> =
        routeDataSource.sendRouteFeedback(feedbackRequestEntity)

}
