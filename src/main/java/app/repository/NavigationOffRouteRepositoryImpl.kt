/*
 * Asks the directions service whether a driver should keep the current route or get a new one.
 * checkOffRoute encodes the request's waypoints and bearings as semicolon-separated strings and
 * calls NavigationApi inside a timeout taken from NavigationConfigSource. It turns the reply into
 * either Snap or Reroute. A Reroute carries a route picked by RouteSelector, with RouteOptions
 * built from fixed driving defaults plus the request's own waypoints, locations and bearings. Each
 * successful reply and each failure is logged and reported to NavigationEventListener, together
 * with the elapsed time and the current connectivity state.
 */
package app.repository

import app.api.NavigationApi
import app.data.mapper.DataErrorMapper
import app.data.repository.NavigationConfigSource
import app.data.repository.NavigationEventListener
import app.data.repository.OffRouteRepository
import app.dispatch.DispatcherProvider
import app.navigation.encoding.NavigationRequestEncoder
import app.navigation.route2.RouteSelector
import app.receivers.ElapsedRealtimeSource
import app.receivers.MapUrlConfig
import app.reports.AppLogger
import app.store.DeviceStateProvider
import com.mapbox.core.utils.TextUtils
import com.mapbox.api.directions.v5.DirectionsCriteria
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity
import ir.obredex.domain.entity.navigation.NavigationRequestEntity
import ir.obredex.domain.entity.navigation.NavigationWayPoint
import java.util.Locale
import kotlinx.coroutines.withTimeout

/**
 * Error mapping and dispatching are passed to BaseRepository, which also supplies executeRequest
 * used by checkOffRoute.
 */
class NavigationOffRouteRepositoryImpl(
    private val navigationDataSource: NavigationApi,
    private val connectivityStateStore: DeviceStateProvider,
    private val analyticsManager: NavigationEventListener,
    private val baladLogger: AppLogger,
    private val systemClock: ElapsedRealtimeSource,
    private val config: NavigationConfigSource,
    private val servicesConfig: MapUrlConfig,
    dispatcherProvider: DispatcherProvider,
    dataErrorMapper: DataErrorMapper
) : BaseRepository(dataErrorMapper, dispatcherProvider), OffRouteRepository {

    /**
     * One selector and one encoder are created per repository instance and reused for every
     * request.
     */
    private val routeMapper = RouteSelector()
    private val requestMapper = NavigationRequestEncoder()

    /**
     * Holds only the fixed driving settings; buildRoute adds the per-request coordinates, bearings
     * and identifiers before building.
     */
    private fun buildRouteOptions(): RouteOptions.Builder {
        return RouteOptions.builder()
            .profile(DirectionsCriteria.PROFILE_DRIVING_TRAFFIC)
            .continueStraight(true)
            .annotations("congestion,distance")
            .alternatives(false)
            .language("en")
            .user(DirectionsCriteria.PROFILE_DEFAULT_USER)
            .bannerInstructions(true)
            .voiceInstructions(true)
            .roundaboutExits(true)
            .geometries(DirectionsCriteria.GEOMETRY_POLYLINE6)
            .overview(DirectionsCriteria.OVERVIEW_FULL)
            .steps(true)
            .voiceUnits(DirectionsCriteria.METRIC)
    }

    // Picks the route from the response and attaches the options describing this request to it.
    private fun buildRoute(
        bearings: String,
        request: NavigationRequestEntity,
        response: DirectionsResponse
    ): DirectionsRoute {
        // The `!!` turns a null selection into a NullPointerException instead of a Reroute.
        val routeCandidate = routeMapper.selectRoute(response, request.currentRoute)!!
        return routeCandidate.toBuilder()
            .routeOptions(buildRouteOptions()
                .coordinates(request.waypoints.map {
                    // Point takes longitude first, matching the lng,lat order used by
                    // formatLngLat.
                    Point.fromLngLat(it.longitude, it.latitude)
                })
                .latestLocations(request.latestLocations.map { it.rawPoint })
                .latestWayId(request.latestWayId)
                .bearings(bearings)
                .accessToken("")
                .requestUuid(routeCandidate.uuid() ?: "")
                .baseUrl(servicesConfig.directionUrl!!).build())
            .build()
    }

    private fun logFailure(
        t: Throwable,
        startTime: Long
    ) {
        // Failures take the debug log level, while coded replies in logResponseCode take the error
        // level.
        baladLogger.debug("DirectionsResponse failed $t")
        // Duration runs from the clock reading taken before the request was encoded, so it covers
        // encoding, the call and any wait up to the timeout; e.g. start 10000 and now 10350 give
        // 350.
        val responseDuration = systemClock.getElapsedRealtime() - startTime
        // The connectivity state must be non-null here, or the `!!` throws while reporting.
        val connectivityState = connectivityStateStore.getConnectivityState()!!
        analyticsManager.onNavigationReport(
            responseDuration,
            t.message,
            connectivityState.isConnected,
            connectivityState.isFastConnection,
            ConnectivityStateEntity.getNetworkTypeValue(connectivityState.networkType)
        )
    }

    /**
     * Called only on the success path, with the code returned by executeRequest.
     */
    private fun logResponseCode(
        code: Int,
        startTime: Long
    ) {
        baladLogger.error("DirectionsResponse code: %s", code)
        val responseDuration = systemClock.getElapsedRealtime() - startTime
        val connectivityState = connectivityStateStore.getConnectivityState()!!
        // The network type is computed once and shared by both analytics events below.
        val networkType = ConnectivityStateEntity.getNetworkTypeValue(connectivityState.networkType)
        analyticsManager.onTripSaved(responseDuration, connectivityState.isFastConnection, networkType)
        analyticsManager.onRouteSummary(
            responseDuration,
            code,
            connectivityState.isConnected,
            connectivityState.isFastConnection,
            networkType
        )
    }

    /**
     * Locale.US keeps a dot as the decimal mark, so the comma only separates longitude from
     * latitude.
     */
    private fun formatLngLat(point: NavigationWayPoint): CharSequence {
        return String.format(
            Locale.US, "%s,%s",
            TextUtils.formatCoordinate(point.longitude), TextUtils.formatCoordinate(point.latitude)
        )
    }

    /**
     * A waypoint yields a bearing pair only when both bearing and accuracy are present; otherwise
     * its slot is left empty.
     */
    private fun formatBearing(point: NavigationWayPoint): CharSequence {
        val bearing = point.bearing
        val tolerance = point.bearingAccuracy
        return if (bearing != null && tolerance != null) {
            String.format(
                Locale.US, "%s,%s",
                TextUtils.formatCoordinate(bearing), TextUtils.formatCoordinate(tolerance)
            )
        } else {
            ""
        }
    }

    override suspend fun checkOffRoute(request: NavigationRequestEntity): Result<NavigationOffRouteResultEntity> {
        val startTime = systemClock.getElapsedRealtime()

        // Gives "lng,lat;lng,lat;..." in waypoint order, one entry per waypoint.
        val waypoints =
            request.waypoints.joinToString(separator = ";", transform = this::formatLngLat)
        // Has the same number of slots as the coordinates string, so each bearing stays aligned
        // with its waypoint; e.g. two waypoints where only the first has bearing data give
        // "bearing,accuracy;" with an empty second slot.
        val bearings =
            request.waypoints.joinToString(separator = ";", transform = this::formatBearing)

        // executeRequest returns the wrapped result paired with the response code.
        val (result, code) = executeRequest {
            // Limits the call to config.maxAgeMillis; withTimeout cancels the call when that time
            // runs out.
            withTimeout(config.maxAgeMillis) {
                navigationDataSource.getDirections(
                    coordinates = waypoints,
                    bearings = bearings,
                    steps = false,
                    alternatives = false,
                    geometry = true,
                    isGNSSSpoofingDetected = request.isGNSSSpoofingDetected,
                    avoidRestrictionDaily = request.avoidRestrictionDaily,
                    avoidRestrictionEven = request.avoidRestrictionEven,
                    avoidRestrictionPollution = request.avoidRestrictionPollution,
                    tag = request.tag,
                    voiceVersion = request.voiceVersion,
                    voiceId = request.voiceId,
                    latestWayId = request.latestWayId?.run {
                        // A null latestWayId skips run and passes null; otherwise it is sent as
                        // "wayId,direction".
                        String.format(Locale.US, "%s,%s", wayId, direction)
                    },
                    wayIds = request.currentRoute.edges(),
                    currentRouteUUID = request.currentRoute.uuid(),
                    elevation = requestMapper.buildRequestBody(request.latestLocations)
                )
            }
        }

        return when (result) {
            is Result.Success -> {
                // The success data is read as a DirectionsResponse for building a route.
                val response = (result as Result.Success<DirectionsResponse>).data

                // A successful result is expected to carry a code; the `!!` throws if it does not.
                logResponseCode(code!!, startTime)
                // The snap code means the current route is kept and no new route is built.
                if (code == OffRouteRepository.threshold) {
                    // Any other code falls through to the Reroute branch below.
                    Result.Success(NavigationOffRouteResultEntity.Snap)
                } else {
                    // The same bearings string sent to the service is stored in the new route's
                    // options.
                    Result.Success(
                        NavigationOffRouteResultEntity.Reroute(
                            route = buildRoute(
                                bearings,
                                request,
                                response
                            )
                        )
                    )
                }
            }
            is Result.Failed -> {
                // The failure is reported, and then the original Failed result is returned
                // unchanged.
                logFailure(result.exception, startTime)
                result
            }
        }
    }

}
