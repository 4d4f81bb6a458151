/*
 * Draws a public-transport route on a Mapbox map. The constructor reads screen paddings from
 * resources and prepares the style. It gathers every existing layer whose id starts with "pt-" and
 * finds or creates the "pt_route" GeoJSON source. showPtRoute turns those layers on and swaps the
 * source data, and hidePtLayers turns them off. Origin and destination markers are each held in
 * one field and replaced by remove-then-add. Route list, selection, listener and stop calls pass
 * straight to the RouteMapObserver. fitBounds and animateToBox move the camera with a 300 ms
 * animation.
 */
package app.mapscreen;

import app.module.AppUtils;

import app.navigation5.RouteMapObserver;
import app.navigation5.RouteSelectionListener;

import app.res.DimenRes;
import app.res.DrawableRes;

import android.content.Context;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.BoundingBox;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import ir.obredex.domain.entity.LatLngEntity;

import java.util.ArrayList;
import java.util.List;

public class PtRouteOverlay {
    public LatLngBounds lastBounds = null;
    private Context context;
    private int headerPadding;
    private MapboxMap map;
    private Marker destinationMarker;
    private Marker originMarker;
    /**
     * Filled once in setupStyle; layers added to the style later are never shown or hidden by this
     * class.
     */
    private List<Layer> ptLayers = new ArrayList();
    private RouteMapObserver routeController;
    private GeoJsonSource routeSource;
    private int minPadding;
    private int sidePadding;
    private int topPadding;

    /**
     * The map's style must already be loaded, since setupStyle walks its layers and sources right
     * away.
     */
    public PtRouteOverlay(Context context, MapboxMap map, RouteMapObserver routeController) {
        this.context = context;
        this.map = map;
        // Bottom panel height plus its margin; fitBounds uses it as the bottom padding so the
        // route is not drawn under the panel.
        this.sidePadding = context.getResources().getDimensionPixelSize(DimenRes.bottomPanelHeight) + context.getResources().getDimensionPixelSize(DimenRes.bottomPanelMargin);
        this.headerPadding = context.getResources().getDimensionPixelSize(DimenRes.headerHeight);
        // getDimensionPixelOffset truncates the pixel value, unlike getDimensionPixelSize, which
        // rounds.
        this.minPadding = context.getResources().getDimensionPixelOffset(DimenRes.minPadding);
        this.routeController = routeController;
        setupStyle(map.getStyle());
    }

    private void showOriginMarker(LatLng origin) {
        if (origin != null) {
            Icon icon = IconFactory.getInstance(this.context).fromResource(DrawableRes.originMarker);
            this.originMarker = this.map.addMarker(new MarkerOptions().icon(icon).position(origin));
        }
    }

    private void showDestinationMarker(LatLng destination) {
        if (destination != null) {
            Icon icon = IconFactory.getInstance(this.context).fromResource(DrawableRes.destinationMarker);
            this.destinationMarker = this.map.addMarker(new MarkerOptions().icon(icon).position(destination));
        }
    }

    private void setupStyle(Style style) {
        for (Layer layer : style.getLayers()) {
            // Matches the prefix that hidePtLayers and showPtRoute pass to AppUtils.
            if (layer.getId().startsWith("pt-")) {
                this.ptLayers.add(layer);
            }
        }
        // An existing source is reused because adding a second source with the same id to the
        // style would fail.
        GeoJsonSource geoJsonSource = this.map.getStyle().getSourceAs("pt_route");
        this.routeSource = geoJsonSource;
        if (geoJsonSource == null) {
            // Starts empty; showPtRoute supplies the real features later.
            this.routeSource = new GeoJsonSource("pt_route", FeatureCollection.fromFeatures(new Feature[0]));
            this.map.getStyle().addSource(this.routeSource);
        }
    }

    public void hidePtLayers() {
        AppUtils.setLayersVisibleByPrefix(this.ptLayers, "pt-", false);
    }

    public void resetRoute() {
        this.routeController.stop();
    }

    public void removeOriginMarker() {
        // The null check and the reset to null let this be called any number of times.
        if (this.originMarker != null) {
            this.map.removeMarker(this.originMarker);
            this.originMarker = null;
        }
    }

    public void removeDestinationMarker() {
        if (this.destinationMarker != null) {
            this.map.removeMarker(this.destinationMarker);
            this.destinationMarker = null;
        }
    }

    /**
     * Only stored; it takes effect on the next fitBounds call, not on the current camera.
     */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setRouteListener(RouteSelectionListener listener) {
        this.routeController.setRouteSelectionListener(listener);
    }

    public void selectRouteIndex(int selected) {
        this.routeController.selectRoute(selected);
    }

    public void setRoutes(List<DirectionsRoute> routes) {
        this.routeController.setRoutes(routes);
    }

    public void showPtRoute(FeatureCollection featureCollection, LatLngEntity origin) {
        AppUtils.setLayersVisibleByPrefix(this.ptLayers, "pt-", true);
        // Replaces all route features at once; nothing from the previous route is kept.
        this.routeSource.setGeoJson(featureCollection);
        // A null origin leaves any existing origin marker where it is.
        if (origin != null) {
            setOrigin(new LatLng(origin.getLatitude(), origin.getLongitude()));
        }
    }

    public void setOrigin(LatLng origin) {
        // Removing first keeps at most one origin marker on the map; passing null just clears it.
        removeOriginMarker();
        showOriginMarker(origin);
    }

    public void setDestination(LatLng destination) {
        removeDestinationMarker();
        showDestinationMarker(destination);
    }

    void fitBounds(List<LatLng> list) {
        // With fewer than two points no bounds are built and the camera does not move.
        if (list != null && list.size() >= 2) {
            LatLngBounds bounds = new LatLngBounds.Builder().includes(list).build();
            // 48dp around the route, plus the header and top offsets above it
            int padding = (int) (this.context.getResources().getDisplayMetrics().density * 48.0f);
            // Example with density 2.0, headerPadding 120 and topPadding 40: padding is 96, so
            // left and right are 96, top is 96+120+40=256, and bottom is sidePadding alone.
            this.map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding, padding + this.headerPadding + this.topPadding, padding, this.sidePadding), 300);
        }
    }

    void animateToBox(BoundingBox box, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // GeoJSON stores coordinates as longitude then latitude, so index 1 becomes the LatLng
        // latitude and index 0 its longitude.
        LatLngBounds latLngBounds = new LatLngBounds.Builder()
                .include(new LatLng(box.southwest().coordinates().get(1).doubleValue(), box.southwest().coordinates().get(0).doubleValue()))
                .include(new LatLng(box.northeast().coordinates().get(1).doubleValue(), box.northeast().coordinates().get(0).doubleValue()))
                .build();
        // The padding is used exactly as the caller passes it; no header or panel offsets are
        // added here.
        this.map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, paddingLeft, paddingTop, paddingRight, paddingBottom), 300);
    }
}
