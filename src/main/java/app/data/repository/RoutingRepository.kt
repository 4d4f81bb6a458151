package app.data.repository

import com.mapbox.api.directions.v5.models.RouteSource
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RestrictionSettingsEntity
import ir.obredex.domain.entity.RouteResultEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.pt.PtRouteResultEntity
import ir.obredex.domain.entity.pt.WalkingRouteResultEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackRequestEntity
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity
import ir.obredex.domain.entity.routing.feedback.UserFeedbackEntity
import java.util.ArrayList

/**
 * Route queries emit once through Single, while the feedback submits return Completable and carry
 * no result.
 */
interface RoutingRepository {
    fun getRoute(
        routingData: RoutingDataEntity,
        restrictions: RestrictionSettingsEntity,
        source: RouteSource
    ): Single<RouteResultEntity>

    /**
     * travelModes must be a java.util.ArrayList, not any List.
     */
    fun getPtRoute(
        routingData: RoutingDataEntity,
        travelModes: ArrayList<String>
    ): Single<PtRouteResultEntity>

    /**
     * Walking routes take only the two endpoints, with no restrictions or travel modes.
     */
    fun getWalkingRoute(
        source: LatLngEntity,
        destination: LatLngEntity
    ): Single<WalkingRouteResultEntity>

    /** Gets navigation details between two points */
    fun getPointNavigationDetail(
        originId: LatLngEntity?,
        destinationId: LatLngEntity?
    ): Single<PointNavigationDetailEntity>

    /** Gets feedback for a route */
    fun getRouteFeedback(
        routingData: FeedbackRequestEntity
    ): Single<RouteFeedBackEntity>

    /** Submits user feedback */
    fun submitUserFeedback(feedback: UserFeedbackEntity): Completable

    /** Submits feedback for a route */
    fun submitFeedback(feedback: FeedbackEntity): Completable

    /**
     * Drops what the repository keeps for the ended navigation; the implementations keep nothing between
     * requests, so by default there is nothing to drop.
     */
    fun clear() {}
}
