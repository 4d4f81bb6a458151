package app.navigation.route2;

import android.location.Location;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.Feature;

import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem;

import java.util.Optional;

import java.util.List;

/**
 * Methods take Android Location and Mapbox Feature and DirectionsRoute types directly.
 */
public interface NavigationView2 {
    void clearRoute();

    boolean isExpanded();

    int getSummaryBottomSheetState();

    void hideAlternatives();

    boolean isRerouting();

    void hideSummary();

    void setFollowing(boolean following);

    void setProgressRange(int start, int end);

    void setNightMode(boolean enabled);

    void updateLayout(boolean visible, boolean animated);

    void updateLocation(Location location);

    void showFeatures(List<Feature> features);

    void setBottomSheetCancelIcon(int iconRes);

    /**
     * Takes java.util.Optional (desugared to j$.util.Optional in the shipped build), so callers
     * must pass that type.
     */
    void setAlternativeRoutesState(Optional<List<RouteDetailsItem>> alternativeRoutes);

    void showRoute(DirectionsRoute route);

    void showAlternativeRoutes(List<RouteDetailsItem> routes);

    void setSummaryBehaviorState(int state);

    void showRouteName(String name);

    boolean isNavigating();

    void showMessage(String message);

    void showLocation(Location location);

    void setBottomSheetPeek(int peekHeight);
}
