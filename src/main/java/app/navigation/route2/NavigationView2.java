/*
 * Declares what the navigation screen's view offers its controller: reading bottom sheet, report
 * panel and mute state, drawing the main and alternative routes, pushing location, route feature
 * and way-name updates, and adjusting the speedometer, sheet peek height, cancel icon and route
 * overview; it holds no state, so each implementation decides how each call renders.
 */
package app.navigation.route2;

import android.location.Location;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.Feature;

import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem;

import java.util.Optional;

import java.util.List;

public interface NavigationView2 {
    void resetSpeedometer();

    boolean isSummaryBottomSheetHidden();

    int getSummaryBottomSheetState();

    void clearAlternativeRoutes();

    boolean isMuted();

    void showRouteOverview();

    void setSummaryBottomSheetShown(boolean following);

    void updateSpeedometer(int start, int end);

    void onInstructionListVisibilityChanged(boolean enabled);

    void updateLayout(boolean visible, boolean animated);

    void updateLocation(Location location);

    void updateRouteFeatures(List<Feature> features);

    void setBottomSheetCancelIcon(int iconRes);

    /**
     * Takes java.util.Optional (desugared to j$.util.Optional in the shipped build), so callers
     * must pass that type.
     */
    void setAlternativeRoutesState(Optional<List<RouteDetailsItem>> alternativeRoutes);

    void drawRoute(DirectionsRoute route);

    void updateAlternativeRoutes(List<RouteDetailsItem> routes);

    void setSummaryBehaviorState(int state);

    void showErrorMessage(String name);

    boolean isReportPanelExpanded();

    void updateWayNameView(String message);

    void forceLocationUpdate(Location location);

    void setBottomSheetPeek(int peekHeight);
}
