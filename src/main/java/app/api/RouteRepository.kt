/*
 * Gathers the routing calls: navigation info, transit, walking and driving routes, and route
 * feedback. Transit and walking requests are sent as a GeoJSON FeatureCollection of an origin and
 * a destination point, and any failure is replaced with dataErrorMapper's error. Driving
 * directions are built with DirectionsRequest and run when the returned Single is subscribed. The
 * other methods forward to their services without changing the result.
 */
package app.api

import app.receivers.MapUrlConfig
import app.navigation4.DirectionsRequest
import app.data.mapper.DataErrorMapper

import android.content.Context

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
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity
import ir.obredex.domain.entity.routing.feedback.UserFeedbackEntity

import okhttp3.OkHttpClient

class RouteRepository constructor(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val routeApiServices: RoutingApiServices,
    private val ptApiServices: PtRouteService,
    private val walkApiServices: WalkingRouteApi,
    private val dataErrorMapper: DataErrorMapper,
    private val appApiServices: RouteFeedbackApi,
    private val obvoToDataSource: ObvoToApi,
    private val servicesConfig: MapUrlConfig
) {

    /**
     * Keeps the Single type of the transit stream while swapping the raw failure for the mapped
     * one. onWalkErrorResume does the same for walking routes.
     */
    private fun onPtErrorResume(throwable: Throwable): Single<PtRouteResultEntity> {
        return Single.error(dataErrorMapper.map(throwable))
    }

    private fun onWalkErrorResume(throwable: Throwable): Single<WalkingRouteResultEntity> {
        return Single.error(dataErrorMapper.map(throwable))
    }

    /**
     * Runs the built request and unwraps the response. A success gives its body, status 422 throws
     * NoRouteFoundException carrying the error body text, and any other status throws a plain
     * Exception with that text. For example, a 500 reply with body "timeout" throws
     * Exception("timeout").
     */
    private fun DirectionsRequest.parseDirectionsResponse() =
        this.executeCall().run {
            when {
                isSuccessful -> body()!!
                code() == 422 -> throw NoRouteFoundException(errorBody()!!.string())
                else -> throw Exception(errorBody()!!.string())
            }
        }

    /**
     * Coordinates go longitude first to match the path template. An origin at latitude 35.7 and
     * longitude 51.4 fills the first pair as 51.4,35.7.
     */
    fun getNavigationInfo(
        origin: LatLngEntity,
        dst: LatLngEntity
    ): Single<NavigationInfoEntity>? {
        return routeApiServices.getNavigationInfo(
            origin.longitude,
            origin.latitude,
            dst.longitude,
            dst.latitude
        )
    }

    fun getPtRoutes(
        routingDataEntity: RoutingDataEntity,
        filters: ArrayList<String>
    ): Single<PtRouteResultEntity> {
        // Only the origin feature carries these properties. For filters ["bus", "subway"] they
        // become {"mode":"transit","filter":["bus","subway"]}, and an empty list still sends an
        // empty filter array.
        val properties = JsonObject().apply {
            addProperty("mode", "transit")
            val filtersJsonArray = JsonArray()
            filters.forEach {
                filtersJsonArray.add(it)
            }
            add("filter", filtersJsonArray)
        }

        // The !! checks run when the method is called, so a missing origin or destination throws
        // at once instead of arriving as an error in the Single.
        val originPoint = routingDataEntity.originPoint!!.latLngEntity
        val destinationPoint = routingDataEntity.destinationPoint!!.latLngEntity
        val features = mutableListOf(
            Feature.fromGeometry(
                Point.fromLngLat(originPoint.longitude, originPoint.latitude),
                properties
            ),
            Feature.fromGeometry(
                Point.fromLngLat(destinationPoint.longitude, destinationPoint.latitude)
            )
        )
        val featureCollection = FeatureCollection.fromFeatures(features)
        // Subscribers receive dataErrorMapper's error in place of whatever the transit service
        // failed with.
        return ptApiServices.getRoute(featureCollection)
            .onErrorResumeNext { onPtErrorResume(it) }
    }

    fun getDirections(
        routingDataEntity: RoutingDataEntity,
        routeSource: RouteSource
    ): Single<DirectionsResponse> {
        val originPoint = routingDataEntity.originPoint!!.latLngEntity
        val destinationPoint = routingDataEntity.destinationPoint!!.latLngEntity

        // The base URL and the Mapbox API key are both asserted non-null, so either one being
        // unset throws before the request is built. A null latestLocations is sent as an empty
        // list.
        val routeCall = DirectionsRequest.builder(context, routeSource)
            .baseUrl(servicesConfig.directionUrl!!)
            .profile("driving-traffic")
            .accessToken(Mapbox.getApiKey()!!)
            .origin(Point.fromLngLat(originPoint.longitude, originPoint.latitude))
            .destination(Point.fromLngLat(destinationPoint.longitude, destinationPoint.latitude))
            .alternatives(routingDataEntity.isAlternativesEnabled)
            .okHttpClient(okHttpClient)
            .bearing(routingDataEntity.angle, routingDataEntity.tolerance)
            .additionalOptions(routingDataEntity.additionalOptions)
            .latestLocations(routingDataEntity.latestLocations ?: listOf())
            .currentWayId(routingDataEntity.currentWayId)
            .apply {
                // A waypoint is added only when stopNameToLatLng holds a coordinate in its second
                // slot; otherwise the route runs straight from origin to destination.
                routingDataEntity.stopNameToLatLng?.second?.let {
                    this.addWaypoint(Point.fromLngLat(it.longitude, it.latitude))
                }
            }
            .build()

        // The request object is built here, but map runs parseDirectionsResponse only when the
        // Single is subscribed, and an exception thrown there reaches the subscriber as an error.
        // These errors are not passed through dataErrorMapper.
        return Single.just(routeCall).map { it.parseDirectionsResponse() }
    }

    fun submitRouteFeedback(feedbackRequestEntity: FeedbackRequestEntity): Single<RouteFeedBackEntity> {
        return appApiServices.getRouteFeedback(
            feedbackRequestEntity.routeProgress,
            feedbackRequestEntity.routeId
        )
    }

    fun getNavigationInfoWithStop(
        origin: LatLngEntity,
        stop: LatLngEntity,
        dst: LatLngEntity
    ): Single<NavigationInfoEntity>? {
        // Stop coordinates are passed latitude first because that is the order of
        // getNavigationInfoWithStop's parameters. Retrofit places them by name, so the URL still
        // reads stopLng,stopLat.
        return routeApiServices.getNavigationInfoWithStop(
            origin.longitude,
            origin.latitude,
            stop.latitude,
            stop.longitude,
            dst.longitude,
            dst.latitude
        )
    }

    fun getWalkingRoutes(
        originLatLng: LatLngEntity,
        destinationLatLng: LatLngEntity
    ): Single<WalkingRouteResultEntity> {
        // The origin and destination features share this one properties object, with mode set to
        // walk.
        val properties = JsonObject().apply {
            addProperty("mode", "walk")
        }

        val features = mutableListOf(
            Feature.fromGeometry(
                Point.fromLngLat(originLatLng.longitude, originLatLng.latitude),
                properties
            ),
            Feature.fromGeometry(
                Point.fromLngLat(destinationLatLng.longitude, destinationLatLng.latitude),
                properties
            )
        )
        val featureCollection = FeatureCollection.fromFeatures(features)
        return walkApiServices.getWalkingRoute(featureCollection)
            .onErrorResumeNext { onWalkErrorResume(it) }
    }

    fun submitFeedback(feedbackEntity: FeedbackEntity): Completable {
        return obvoToDataSource.submitObvoTo(feedbackEntity)
    }

    fun submitUserFeedback(userFeedbackEntity: UserFeedbackEntity): Completable {
        return appApiServices.postRouteFeedback(userFeedbackEntity)
    }
}
