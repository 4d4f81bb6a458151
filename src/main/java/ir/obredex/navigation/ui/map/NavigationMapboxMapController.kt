package ir.obredex.navigation.ui.map

import android.graphics.Rect
import android.location.Location
import android.os.Bundle
import app.data.repository.NavigationRepositories
import app.geo.geometriesToLatLngs
import app.map2.animateToFitPoints
import app.navigation.arrow.RouteMapPresenter
import app.navigation.config.CameraConfig
import app.navigation.config.NavigationTextConfig
import camera.CameraController
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.LocationComponentOptions
import com.mapbox.mapboxsdk.location.OnCameraTrackingChangedListener
import com.mapbox.mapboxsdk.location.OnLocationChangeListener
import com.mapbox.mapboxsdk.location.modes.CameraMode
import com.mapbox.mapboxsdk.location.modes.RenderMode
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem
import ir.obredex.navigation.core.navigation.MapboxNavigation
import search.SearchTextCallback

/**
 * The navigation screen's map, built once its style has loaded: the route, its alternatives and the route features
 * go to the style's navigation_route source (and the part driven to navigation_consumed_route) through
 * RouteMapPresenter; the location component shows the location the navigation gives, no engine of its own; the
 * camera follows it while tracking. Tracking modes: 2 stops following, any other follows the location.
 */
class NavigationMapboxMapController(
    private val mapView: MapView,
    private val mapboxMap: MapboxMap,
    locationComponentOptions: LocationComponentOptions?,
    isLandscape: Boolean,
    private val analyticsManager: NavigationRepositories?,
    mapConfig: NavigationTextConfig,
    cameraConfig: CameraConfig
) {
    private var routeMap = createRouteMap()
    private var navigation: MapboxNavigation? = null
    private val cameraListeners = mutableListOf<OnCameraTrackingChangedListener>()
    private val mapListeners = mutableListOf<SearchTextCallback>()
    private val camera = CameraController { mode -> updateCameraTrackingMode(mode) }
    private var trackingMode = NAVIGATION_TRACKING_MODE_GPS
    private var wayNameEnabled = true
    private var wayName: String? = null
    private var currentRoute: DirectionsRoute? = null

    /**
     * The features last drawn as the route: a redrawn route, a style change and the end of the alternatives
     * show these again.
     */
    private var routeFeatures: List<Feature> = emptyList()
    private var drawnRoute: DirectionsRoute? = null
    private var routeFeaturesGiven = false

    init {
        mapboxMap.locationComponent.apply {
            activateLocationComponent(
                LocationComponentActivationOptions.builder(mapView.context, mapboxMap.style!!)
                    .locationComponentOptions(locationComponentOptions)
                    .useDefaultLocationEngine(false)
                    .build()
            )
            isLocationComponentEnabled = true
            renderMode = RenderMode.GPS
        }
        updateCameraTrackingMode(trackingMode)
    }

    private fun createRouteMap() = RouteMapPresenter(
        null, mapView, mapboxMap, 0, ROUTE_LAYER_ID, ROUTE_SOURCE_ID, analyticsManager
    )

    fun retrieveMap(): MapboxMap = mapboxMap

    fun retrieveCamera(): CameraController = camera

    fun setZoomLevel(zoom: Int) {
        mapboxMap.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder(mapboxMap.cameraPosition).zoom(zoom.toDouble()).build()
            )
        )
    }

    /**
     * Leaving a following mode for 2 tells the camera listeners tracking was dismissed; every call tells them the
     * location component's camera mode.
     */
    fun updateCameraTrackingMode(mode: Int) {
        val dismissed = trackingMode != NAVIGATION_TRACKING_MODE_NONE && mode == NAVIGATION_TRACKING_MODE_NONE
        trackingMode = mode
        val locationComponent = mapboxMap.locationComponent
        locationComponent.cameraMode = if (mode == NAVIGATION_TRACKING_MODE_NONE) CameraMode.NONE else CameraMode.TRACKING_GPS
        for (listener in cameraListeners) {
            if (dismissed) listener.onCameraTrackingDismissed()
            listener.onCameraTrackingChanged(locationComponent.cameraMode)
        }
    }

    fun updateCameraPadding(padding: Int) {
        mapboxMap.setPadding(padding, padding, padding, padding)
    }

    fun addCameraListener(listener: OnCameraTrackingChangedListener) {
        cameraListeners.add(listener)
    }

    fun removeCameraListener(listener: OnCameraTrackingChangedListener) {
        cameraListeners.remove(listener)
    }

    /**
     * The listeners hear the name of the road under each location while the way name is enabled, once per change.
     */
    fun addMapListener(listener: SearchTextCallback) {
        mapListeners.add(listener)
    }

    fun setWayNameEnabled(enabled: Boolean) {
        wayNameEnabled = enabled
    }

    /**
     * Each location the location component shows goes to the listener; the location updater draws the driven part
     * of the route from it.
     */
    fun addProgressChangeListener(listener: OnLocationChangeListener) {
        mapboxMap.locationComponent.setOnLocationChangeListener(listener)
    }

    fun removeProgressChangeListener() {
        mapboxMap.locationComponent.setOnLocationChangeListener(null)
    }

    /**
     * The navigation's progress moves the maneuver arrow.
     */
    fun attachNavigation(navigation: MapboxNavigation) {
        this.navigation = navigation
        routeMap.setNavigator(navigation)
    }

    fun updateProgress(progress: RouteProgress?) {
        routeMap.onLocation(progress)
    }

    fun updateLocation(location: Location) {
        mapboxMap.locationComponent.forceLocationUpdate(location)
        updateWayName(location)
    }

    /**
     * Shows the location and centres the camera on it, tracking or not.
     */
    fun forceLocationUpdate(location: Location) {
        updateLocation(location)
        mapboxMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
    }

    fun updateLocation(routePoints: List<Point>, location: LatLng) {
        routeMap.updateConsumedRoute(routePoints, location)
    }

    private fun updateWayName(location: Location) {
        if (!wayNameEnabled || mapListeners.isEmpty()) return
        val point = mapboxMap.projection.toScreenLocation(LatLng(location.latitude, location.longitude))
        val name = mapboxMap.queryRenderedFeatures(point)
            .filter { it.geometry() is LineString || it.geometry() is MultiLineString }
            .firstNotNullOfOrNull { feature ->
                feature.getProperty("name")?.takeIf { it.isJsonPrimitive }?.asString
            } ?: return
        if (name == wayName) return
        wayName = name
        for (listener in mapListeners) listener.onSearchText(name)
    }

    fun updateRouteFeatures(features: List<Feature>) {
        routeFeatures = features
        routeFeaturesGiven = true
        routeMap.setFeatures(features)
    }

    fun addFeatures(features: List<Feature>) {
        updateRouteFeatures(features)
    }

    /**
     * The route's own features are drawn only when no route features were given for it.
     */
    fun drawRoute(route: DirectionsRoute) {
        currentRoute = route
        if (routeFeatures.isEmpty() || (route != drawnRoute && !routeFeaturesGiven)) {
            routeFeatures = route.featureCollection()?.features().orEmpty()
        }
        drawnRoute = route
        routeFeaturesGiven = false
        routeMap.setFeatures(routeFeatures)
    }

    fun drawAlternativeRoutes(routes: List<RouteDetailsItem>) {
        routeMap.setRoutes(routes)
    }

    fun removeAlternativeRoutes() {
        routeMap.setFeatures(routeFeatures)
    }

    /**
     * Stops tracking and puts the camera on the point at the zoom, turned to the bearing when one is given.
     */
    fun moveCamera(point: Point, zoom: Double, bearing: Float?) {
        updateCameraTrackingMode(NAVIGATION_TRACKING_MODE_NONE)
        val camera = CameraPosition.Builder(mapboxMap.cameraPosition)
            .target(LatLng(point.latitude(), point.longitude())).zoom(zoom)
        bearing?.let { camera.bearing(it.toDouble()) }
        mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(camera.build()))
    }

    /**
     * Frames the route without moving its drawing.
     */
    fun showRoute(route: DirectionsRoute) {
        currentRoute = route
        showOverview(listOf(route), IntArray(4))
    }

    /**
     * Stops tracking and frames the current route inside the padding (left, top, right, bottom).
     */
    fun showRouteOverview(padding: IntArray, isLandscape: Boolean, isMuted: Boolean) {
        updateCameraTrackingMode(NAVIGATION_TRACKING_MODE_NONE)
        showOverview(listOfNotNull(currentRoute), padding)
    }

    fun showAlternativeRoutesOverview(padding: IntArray, routes: List<DirectionsRoute>) {
        updateCameraTrackingMode(NAVIGATION_TRACKING_MODE_NONE)
        showOverview(routes, padding)
    }

    private fun showOverview(routes: List<DirectionsRoute>, padding: IntArray) {
        val points = routes.flatMap { route ->
            route.featureCollection()?.features().orEmpty().mapNotNull { it.geometry() }
        }.geometriesToLatLngs()
        if (points.isEmpty()) return
        mapboxMap.animateToFitPoints(
            points,
            Rect(padding[0], padding[1], padding[2], padding[3]),
            OVERVIEW_ANIMATION_DURATION_MS
        )
    }

    /**
     * The point goes to the route's features, replacing an earlier one of the same id; nothing shows before a
     * route is drawn.
     */
    fun addMarker(position: LatLng, id: String) {
        routeMap.addWaypoint(position, id)
    }

    fun removeMarker(id: String) {
        routeMap.removeWaypoint(id)
    }

    fun takeSnapshot(callback: MapboxMap.SnapshotReadyCallback) {
        mapboxMap.snapshot(callback)
    }

    /**
     * The style's sources change with it, so the route is drawn again into the new ones.
     */
    fun updateMapStyle(styleUrl: String) {
        mapboxMap.setStyle(styleUrl) {
            routeMap.detach()
            routeMap = createRouteMap()
            navigation?.let(routeMap::setNavigator)
            routeMap.setFeatures(routeFeatures)
        }
    }

    fun saveStateWith(key: String, outState: Bundle) {
        outState.putParcelable(key, NavigationMapboxMapInstanceState(trackingMode, wayNameEnabled))
    }

    fun restoreFrom(state: NavigationMapboxMapInstanceState) {
        setWayNameEnabled(state.isWayNameEnabled)
        updateCameraTrackingMode(state.cameraTrackingMode)
    }

    fun onStart() {
        routeMap.attach()
    }

    fun onStop() {
        routeMap.detach()
    }

    fun onDestroy() {
        routeMap.detach()
        removeProgressChangeListener()
        cameraListeners.clear()
        mapListeners.clear()
    }

    companion object {
        const val NAVIGATION_TRACKING_MODE_GPS = 0
        const val NAVIGATION_TRACKING_MODE_NONE = 2
        private const val ROUTE_SOURCE_ID = "navigation_route"
        private const val ROUTE_LAYER_ID = "navigation_route"
        private const val OVERVIEW_ANIMATION_DURATION_MS = 1000
    }
}
