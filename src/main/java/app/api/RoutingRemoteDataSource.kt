/*
 * Collects the routing network calls in one class: feedback submissions, navigation info with or
 * without a stop, and walking, transit and driving routes. Walking and transit requests are sent
 * as a GeoJSON FeatureCollection of origin and destination features whose properties select the
 * mode, and their errors pass through DataErrorMapper. Driving routes are built with
 * DirectionsRequest and executed synchronously once the returned Single is subscribed. The class
 * holds no mutable state; each method only reads its constructor dependencies.
 */
package app.api

import android.content.Context
import app.data.mapper.DataErrorMapper
import app.navigation4.DirectionsRequest
import app.receivers.MapUrlConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.RouteSource
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.Mapbox
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.NavigationInfoEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.exception.NoRouteFoundException
import ir.obredex.domain.entity.pt.PtRouteResultEntity
import ir.obredex.domain.entity.pt.WalkingRouteResultEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackRequestEntity
import ir.obredex.domain.entity.routing.feedback.UserFeedbackEntity
import okhttp3.OkHttpClient
import retrofit2.Response

class RoutingRemoteDataSource(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val routeApiServices: RoutingApiServices,
    private val ptApiServices: PtRouteApi,
    private val walkApiServices: WalkingRouteApi,
    private val dataErrorMapper: DataErrorMapper,
    private val appApiServices: RouteFeedbackApi,
    private val obvoToDataSource: ObvoToApi,
    private val servicesConfig: MapUrlConfig
) {

    fun sendFeedback(feedbackEntity: FeedbackEntity): Completable {
        return obvoToDataSource.submitObvoTo(feedbackEntity)
    }

    fun sendUserFeedback(userFeedbackEntity: UserFeedbackEntity): Completable {
        return appApiServices.postRouteFeedback(userFeedbackEntity)
    }

    /**
     * Passes the request's routeProgress and routeId as separate arguments; the return type is
     * whatever RouteFeedbackApi.getRouteFeedback declares.
     */
    fun sendRouteFeedback(feedbackRequestEntity: FeedbackRequestEntity) =
        appApiServices.getRouteFeedback(
            feedbackRequestEntity.routeProgress,
            feedbackRequestEntity.routeId
        )

    fun getRouteWithStop(
        origin: LatLngEntity,
        stop: LatLngEntity,
        dst: LatLngEntity
    ): Single<NavigationInfoEntity> {
        // If the service returns null, the non-null assertion throws NullPointerException at call
        // time rather than as an error on a Single.
        return routeApiServices.getNavigationInfoWithStop(
            origin.longitude,
            origin.latitude,
            stop.latitude,
            stop.longitude,
            dst.longitude,
            dst.latitude
        )!!
    }

    fun getNavigationInfo(
        origin: LatLngEntity,
        dst: LatLngEntity
    ): Single<NavigationInfoEntity> {
        return routeApiServices.getNavigationInfo(
            origin.longitude,
            origin.latitude,
            dst.longitude,
            dst.latitude
        )!!
    }

    fun getWalkingRoutes(
        originLatLng: LatLngEntity,
        destinationLatLng: LatLngEntity
    ): Single<WalkingRouteResultEntity> {
        // The same properties object, which selects walking, is attached to both the origin and
        // destination features.
        val properties = JsonObject()
        properties.addProperty("mode", "walk")

        // Point.fromLngLat takes longitude first, as GeoJSON does; a LatLngEntity with latitude
        // 35.7 and longitude 51.4 becomes the point (51.4, 35.7).
        val originFeature = Feature.fromGeometry(
            Point.fromLngLat(
                originLatLng.longitude,
                originLatLng.latitude
            ), properties
        )
        val destinationFeature = Feature.fromGeometry(
            Point.fromLngLat(
                destinationLatLng.longitude,
                destinationLatLng.latitude
            ), properties
        )
        val waypoints: List<Feature> = listOf(originFeature, destinationFeature)
        // Any failure from the walking service is replaced by the DataErrorMapper result, so
        // subscribers receive the mapped error instead of the raw throwable.
        return walkApiServices.getWalkingRoute(FeatureCollection.fromFeatures(waypoints)).onErrorResumeNext { throwable ->
            Single.error(
                dataErrorMapper.map(
                    throwable
                )
            )
        }
    }

    fun getTransitRoutes(
        routingDataEntity: RoutingDataEntity,
        filters: ArrayList<String>
    ): Single<PtRouteResultEntity> {
        val properties = JsonObject()
        properties.addProperty(
            "mode",
            "transit"
        )
        // Each filter string is copied into a JSON array, so filters ["a", "b"] give the
        // properties {"mode": "transit", "filter": ["a", "b"]}; an empty list still sends an empty
        // filter array.
        val filterArray = JsonArray()
        for (item in filters) filterArray.add(item)
        properties.add(
            "filter",
            filterArray
        )
        // A missing origin or destination point throws NullPointerException at call time, before
        // any Single exists.
        val originLatLng = routingDataEntity.originPoint!!.latLngEntity
        val destinationLatLng = routingDataEntity.destinationPoint!!.latLngEntity
        val origin =
            Feature.fromGeometry(
                Point.fromLngLat(
                    originLatLng.longitude,
                    originLatLng.latitude
                ),
                properties
            )
        // Unlike the origin, the destination feature has no properties, so mode and filter are
        // sent only on the first feature.
        val destination =
            Feature.fromGeometry(
                Point.fromLngLat(
                    destinationLatLng.longitude,
                    destinationLatLng.latitude
                )
            )
        val waypoints: List<Feature> = listOf(origin, destination)
        return ptApiServices.getPtRoute(FeatureCollection.fromFeatures(waypoints))
            .onErrorResumeNext { throwable -> Single.error(dataErrorMapper.map(throwable)) }
    }

    fun getDrivingRoutes(
        routingDataEntity: RoutingDataEntity,
        routeSource: RouteSource
    ): Single<DirectionsResponse> {
        // The whole builder chain runs eagerly as the argument to Single.just. A missing origin,
        // destination, direction URL or Mapbox API key therefore throws at call time rather than
        // through the Single.
        val originLatLng = routingDataEntity.originPoint!!.latLngEntity
        val destinationLatLng = routingDataEntity.destinationPoint!!.latLngEntity
        return Single.just(
            DirectionsRequest.builder(
                context,
                routeSource
            )
                .baseUrl(servicesConfig.directionUrl!!)
                .profile("driving-traffic")
                .accessToken(Mapbox.getApiKey()!!)
                .origin(
                    Point.fromLngLat(originLatLng.longitude, originLatLng.latitude)
                )
                .destination(
                    Point.fromLngLat(destinationLatLng.longitude, destinationLatLng.latitude)
                )
                .alternatives(routingDataEntity.isAlternativesEnabled)
                .okHttpClient(okHttpClient)
                .bearing(routingDataEntity.angle, routingDataEntity.tolerance)
                .additionalOptions(routingDataEntity.additionalOptions)
                .latestLocations(routingDataEntity.latestLocations ?: emptyList())
                .currentWayId(routingDataEntity.currentWayId)
                .let {
                    // the stop, when present, is added as an extra waypoint
                    routingDataEntity.stopNameToLatLng?.second?.let { stopPoint ->
                        it.addWaypoint(Point.fromLngLat(stopPoint.longitude, stopPoint.latitude))
                    }
                    // The builder is returned whether or not a waypoint was added, so build() runs
                    // on it in both cases.
                    it
                }.build()
        )
            .map { directionsRequest ->
                val response: Response<DirectionsResponse> =
                    directionsRequest.executeCall()
                // executeCall has already returned a finished Response at this point, so the
                // request blocked whichever thread runs this map after subscription; anything
                // thrown below becomes the Single's error.
                if (response.isSuccessful()) {
                    return@map response.body()!!
                } else if (response.code() == 422) {
                    throw NoRouteFoundException(response.errorBody()!!.string())
                }
                // These errors are not passed through DataErrorMapper, unlike the walking and
                // transit errors.
                throw Exception(response.errorBody()!!.string())
            }
    }

}
