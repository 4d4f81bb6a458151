/*
 * Read-only view of routing state, exposed only through getters: origin, destination, stops and
 * their details, car route results and the selected route, public-transport, walking and taxi
 * results, feedback data, route options, and status flags for routing, rerouting and navigating.
 * It declares no setters, so callers cannot change state through it.
 */
package app.store;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

import ir.obredex.domain.entity.NavigationHistoryEntity;
import ir.obredex.domain.entity.RouteResultEntity;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.RoutingPointEntity;
import ir.obredex.domain.entity.bundle.BundleShortcutEntity;
import ir.obredex.domain.entity.deeplink.LatLngZoomDeepLinkEntity;
import ir.obredex.domain.entity.exception.BaladException;
import ir.obredex.domain.entity.navigation.NavigationStopWalkDetailEntity;
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity;
import ir.obredex.domain.entity.pt.PtRouteEntity;
import ir.obredex.domain.entity.pt.PtRouteResultEntity;
import ir.obredex.domain.entity.pt.WalkingRouteResultEntity;
import ir.obredex.domain.entity.routing.feedback.FeedbackRequestEntity;
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity;
import ir.obredex.domain.entity.stop.StopEntity;
import ir.obredex.domain.entity.taxi.TaxiPlanEntity;

import java.util.List;

import app.state2.NavigationRouteState;
import app.pool.Pair2;

public interface RoutingDataSource {
    /**
     * Two untyped error accessors exist, this one returning Exception and getThrowable returning
     * Throwable, next to the typed exception getters for car, public-transport, walking and taxi
     * routes.
     */
    Exception getException();

    BaladException getRouteError();

    List<NavigationHistoryEntity> getNavigationHistory();

    DirectionsRoute getDirectionsRoute();

    RoutingDataEntity getRoutingData();

    Throwable getThrowable();

    BaladException getPtRouteError();

    String getRouteSessionId();

    RoutingPointEntity getOrigin();

    BaladException getWalkingRouteError();

    PtRouteResultEntity getPtRouteResult();

    List<Integer> getRouteIndices();

    Pair2<String, String> getOriginDestinationNames();

    boolean isRouting();

    /**
     * Returns a boxed Boolean, so the value can be null; unboxing it in a condition without a null
     * check throws NullPointerException, unlike primitive flags such as isRouting.
     */
    Boolean getTrafficEnabled();

    NavigationRouteState.SelectedPoint getSelectedPoint();

    PointNavigationDetailEntity getOriginDetail();

    RouteResultEntity getRouteResult();

    PtRouteEntity getSelectedPtRoute();

    boolean isRerouting();

    List<StopEntity> getStops();

    String getSelectedRouteId();

    /**
     * The options come as a pair of boxed Boolean values, so either element may be null.
     */
    Pair2<Boolean, Boolean> getRouteOptions();

    LatLngZoomDeepLinkEntity getLatLngZoomDeepLink();

    Pair2<FeedbackRequestEntity, RouteFeedBackEntity> getRouteFeedback();

    boolean isNavigating();

    NavigationStopWalkDetailEntity getStopWalkDetail();

    DirectionsRoute getPreviewRoute();

    RoutingDataEntity getPreviousRoutingData();

    List<TaxiPlanEntity> getTaxiPlans();

    List<BundleShortcutEntity> getBundleShortcuts();

    RoutingPointEntity getDestination();

    long getRouteRequestTime();

    String getDestinationName();

    WalkingRouteResultEntity getWalkingRouteResult();

    BaladException getTaxiError();

    /**
     * Also boxed and possibly null, as with getTrafficEnabled.
     */
    Boolean getTollAvoided();

    RoutingPointEntity getCurrentLocationPoint();

    Pair2<Boolean, Boolean> getRestrictionOptions();

    PointNavigationDetailEntity getDestinationDetail();

    int getSelectedRouteIndex();

    int getRouteStatus();

    boolean isOnlineTaxi();
}
