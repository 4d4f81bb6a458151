/*
 * Declares Rx routing calls: driving routes, walking and public-transit routes, per-point
 * navigation detail, and route feedback lookup and submission. Fetches return Single and
 * submissions return Completable, so the submit calls report only completion or an error.
 */
package analytics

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

interface RoutingRepository {
    /**
     * restrictionSettingsEntity is nullable, and the Mapbox RouteSource is passed alongside the
     * routing data.
     */
    fun getRoute(routingDataEntity: RoutingDataEntity, restrictionSettingsEntity: RestrictionSettingsEntity?, source: RouteSource): Single<RouteResultEntity>
    fun getNavigationDetail(fromLatLangEntity: LatLngEntity, pointLatLangEntity: LatLngEntity): Single<PointNavigationDetailEntity>
    fun getWalkingRoute(origin: LatLngEntity, destination: LatLngEntity): Single<WalkingRouteResultEntity>
    /**
     * Takes a concrete java.util.ArrayList of provider type names rather than a List, so callers
     * holding a read-only List must copy it first.
     */
    fun getPtRoute(routingDataEntity: RoutingDataEntity, transitLineProviderTypeList: java.util.ArrayList<String>): Single<PtRouteResultEntity>
    fun submitFeedback(feedback: FeedbackEntity): Completable
    /**
     * Fetching feedback takes a request entity and returns a RouteFeedBackEntity, while both
     * submit methods return only a Completable.
     */
    fun getRouteFeedback(feedbackRequestEntity: FeedbackRequestEntity): Single<RouteFeedBackEntity>
    fun submitUserFeedback(userFeedbackEntity: UserFeedbackEntity): Completable
}
