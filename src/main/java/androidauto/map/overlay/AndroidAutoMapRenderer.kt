/*
 * Renders a Mapbox map onto an Android Auto surface. It creates a virtual display on that surface
 * and shows a Presentation that hosts a MapView, then draws navigation snapshots into it. apply
 * sets up, resizes or rebuilds the display for a surface spec. After the map and then its style
 * load, route, moving-route, waypoint and street-label sources and layers are added and the latest
 * snapshot is drawn. drawSnapshot pushes location, route and labels into those sources and keeps
 * the camera tracking unless setOffset has started a pan, which recenter ends. Session and style
 * counters make callbacks from a released or replaced map do nothing.
 */
package androidauto.map.overlay

import logging.Logger
import threading.DispatcherProvider
import app.store.SettingsStore
import android.app.Presentation
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Display
import android.view.ViewGroup
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.LocationComponentOptions
import com.mapbox.mapboxsdk.location.modes.CameraMode
import com.mapbox.mapboxsdk.location.modes.RenderMode
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.MapboxMapOptions
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import androidauto.navigation.LocationFix
import androidauto.navigation.NavigationSnapshot
import androidauto.navigation.RoutePoint
import config.LocationConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import ui.R
import util.SystemDnsLookup

/**
 * Owns every mutable resource used by the Android Auto Mapbox surface.
 *
 * All public methods must be called on the main thread.
 */
internal class AndroidAutoMapRenderer(
    context: Context,
    private val mapEnvironment: MapEnvironment,
    private val settingsStore: SettingsStore,
    dispatcherProvider: DispatcherProvider
) : MapRenderer {

    /**
     * Layer and colour constants shared by every instance, used when building route layers.
     */
    companion object {
        /**
         * Layer ids that, together with a "navigation_route" source, show the loaded style already
         * draws the route itself; finding any one of them is enough to skip the fallback layers.
         */
        private val routeLayerIds = listOf(
            "navigation-route-line",
            "navigation-v2-route-line",
            "navigation-v2-route-line-sat"
        )
        /**
         * Casing colour for day styles; night styles use SHIELD_DARK_COLOR instead.
         */
        private const val NO_COLOR = Color.WHITE
        private val SHIELD_DARK_COLOR = Color.rgb(0x15, 0x1D, 0x27)
        /**
         * Fallback route line colours, picked by the surface spec's night flag when the fallback
         * layers are built.
         */
        private val LINE_DAY_COLOR = Color.rgb(0x27, 0x62, 0xE5)
        private val LINE_NIGHT_COLOR = Color.rgb(0x4B, 0xAB, 0xFF)
    }

    private val context = context
    /**
     * Used only to create the virtual display that the map presentation draws onto.
     */
    private val displayManager =
        context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    /**
     * The SupervisorJob keeps one failing child coroutine from cancelling the scope; here the
     * scope is handed only to the recenter timer.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.getDefault())
    /**
     * Timer that calls recenter after a pan. Its clock is elapsedRealtime, the same clock used for
     * the camera throttle below.
     */
    private val recenterTimer = RecenterTimer(
        scope = scope,
        currentUptimeMillis = SystemClock::elapsedRealtime,
        recenter = ::recenter
    )

    /**
     * Bumped for every new presentation and every release. onMapLoaded and onStyleLoaded compare
     * their captured value with it to drop callbacks from a map that is gone.
     */
    private var sessionCounter = 0L
    /**
     * Bumped for every style load and every release, so only the newest setStyle callback is
     * applied.
     */
    private var styleCounter = 0L
    /**
     * The spec now on screen. A null value, together with the other display fields, tells release
     * there is nothing to tear down.
     */
    private var surfaceSpec: SurfaceSpec? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var presentation: MapPresentation? = null

    private var mapView: MapView? = null
    private var mapboxMap: MapboxMap? = null
    /**
     * Set only after a style has fully initialised, so reloadStyle skips a style URL that is
     * already live but retries one that failed.
     */
    private var currentStyleUrl: String? = null
    /**
     * False until the first camera jump to the user's position; recenter and release clear it so
     * the next render jumps again.
     */
    private var initialCameraSet = false
    /**
     * Resolved drawable for the location marker now applied, used to skip restyling when the
     * setting has not changed.
     */
    private var lastMarkerStyle: Int? = null
    /**
     * True while the user pans with setOffset. Rendering then updates the marker but leaves the
     * camera alone until recenter clears it.
     */
    private var userPanning = false
    /**
     * Previous snapshot fix, compared in updateLastPosition to decide whether movement should push
     * back the recenter timer.
     */
    private var lastPosition: LocationFix? = null
    private var routeSource: GeoJsonSource? = null
    private var movingRouteSource: GeoJsonSource? = null
    private var waypointSource: GeoJsonSource? = null
    /**
     * Route whose waypoints are now shown. It is compared by identity, so redrawing the same route
     * object does not rebuild the waypoint source.
     */
    private var currentRoute: DirectionsRoute? = null
    private var streetBubbleSource: GeoJsonSource? = null
    /**
     * A var because each style reload and release replaces it with a fresh builder.
     */
    private var routeFeatureBuilder = RouteLabelBuilder()
    private val routePathTracker = RouteSnapper()

    /**
     * Latest position from the location component's change listener, read by the throttled and
     * delayed camera tasks when they run.
     */
    private var followLocation: LatLng? = null
    /**
     * Last position the moving route was drawn for. Used to skip repeats and sub-pixel moves.
     */
    private var lastCameraTarget: LatLng? = null
    /**
     * elapsedRealtime of the last moving-route redraw, the start of the 50 ms throttle window.
     */
    private var lastUpdateTime = 0L
    /**
     * True while a throttled task is posted, so a burst of locations schedules only one task.
     */
    private var cameraUpdatePending = false
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Both tasks are stable Runnable instances, so removeCallbacks can cancel exactly what was
     * posted.
     */
    private val throttledCameraTask = Runnable { flushThrottledCamera() }
    private val delayedCameraTask = Runnable { flushDelayedCamera() }
    private var lastSnapshot: NavigationSnapshot? = null
    /**
     * Route points last written to routeSource, kept so an identical list is not written again.
     */
    private var routePoints: List<RoutePoint> = emptyList()

    /**
     * A spec equal to the current one is ignored. On the same Surface object, a density change
     * rebuilds the presentation while keeping the surface, and any other change is applied in
     * place. A different surface releases everything, including the old surface, and starts over.
     */
    override fun apply(surfaceSpec: SurfaceSpec) {
        checkMainThread()
        if (this.surfaceSpec == surfaceSpec) return
        val currentSpec = this.surfaceSpec
        if (currentSpec != null && currentSpec.surface() === surfaceSpec.surface()) {
            if (currentSpec.dpi() != surfaceSpec.dpi()) {
                // A density change restarts the presentation with the new configuration.
                restartWith(surfaceSpec)
            } else {
                applySurfaceChange(currentSpec, surfaceSpec)
            }
            return
        }
        hide()
        startPresentation(surfaceSpec)
    }

    /**
     * The snapshot is saved before rendering so a style that loads later, or a recenter, can draw
     * it again. A rendering failure is logged, not thrown, so the next snapshot still gets its
     * turn.
     */
    override fun drawSnapshot(snapshot: NavigationSnapshot) {
        checkMainThread()
        lastSnapshot = snapshot
        updateLastPosition(snapshot.location)
        // Marker settings are re-read on every snapshot, so a changed preference shows up without
        // reloading the style.
        applyMarkerStyle()
        try {
            renderSnapshot(snapshot)
        } catch (throwable: Throwable) {
            Logger.e(throwable, "Unable to render the Android Auto navigation snapshot")
        }
    }

    /**
     * Stops the pending recenter and clears both the pan flag and initialCameraSet. Redrawing the
     * last snapshot then moves the camera back to the user and resumes GPS tracking. With no
     * snapshot yet, only the flags change.
     */
    override fun recenter() {
        checkMainThread()
        recenterTimer.stop()
        userPanning = false
        initialCameraSet = false
        lastSnapshot?.let { lastSnapshot ->
            try {
                renderSnapshot(lastSnapshot)
            } catch (throwable: Throwable) {
                Logger.e(throwable, "Unable to recenter the Android Auto map")
            }
        }
    }

    /**
     * The camera mode is set to NONE first; otherwise GPS tracking would pull the camera straight
     * back after scrollBy. Starting the timer schedules an automatic recenter. Does nothing until
     * the map has loaded.
     */
    override fun setOffset(dx: Float, dy: Float) {
        checkMainThread()
        val map = mapboxMap ?: return
        map.locationComponent?.takeIf { it.isLocationComponentActivated }
            ?.setCameraMode(CameraMode.NONE)
        userPanning = true
        map.scrollBy(dx, dy)
        recenterTimer.start()
    }

    override fun hide() {
        checkMainThread()
        release(releaseSurface = true)
    }

    /**
     * Used when Android Auto keeps the same Surface. Only a width or height change resizes the
     * virtual display and relayouts the map. Padding is always re-applied because the safe area
     * may have moved. The style is reloaded only when the night flag flips.
     */
    private fun applySurfaceChange(previous: SurfaceSpec, next: SurfaceSpec) {
        check(next.surface().isValid) { "Android Auto supplied an invalid surface" }
        surfaceSpec = next
        if (previous.width() != next.width() || previous.height() != next.height()) {
            virtualDisplay?.resize(next.width(), next.height(), next.dpi())
            mapView?.requestLayout()
        }
        applyPadding()
        if (previous.isNight() != next.isNight()) reloadStyle()
    }

    /**
     * Keeps the Surface alive, because the same surface is handed straight to the new
     * presentation.
     */
    private fun restartWith(spec: SurfaceSpec) {
        release(releaseSurface = false)
        startPresentation(spec)
    }

    /**
     * surfaceSpec is assigned before the checks so that, if any of them fails, release sees a
     * non-null spec and releases the surface too. The style URL is checked here only to fail
     * early; the map loads it later in reloadStyle.
     */
    private fun startPresentation(spec: SurfaceSpec) {
        surfaceSpec = spec
        try {
            check(spec.surface().isValid) { "Android Auto supplied an invalid surface" }
            check(mapEnvironment.isInitialized) { "Map SDK initialization failed" }
            val styleUrl = mapEnvironment.getMapStyle(spec.isNight())
            check(!styleUrl.isNullOrBlank()) { "No Android Auto map style is configured" }

            requireNotNull(
                displayManager.createVirtualDisplay(
                    "Routely Android Auto map",
                    spec.width(),
                    spec.height(),
                    spec.dpi(),
                    spec.surface(),
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY
                )
            ) { "Unable to create the Android Auto virtual display" }.also { display ->
                virtualDisplay = display
                // show() runs MapPresentation.onCreate, which builds the MapView, so mapView can
                // only be read after this call.
                val presentationView = MapPresentation(context, display.display, buildMapOptions(spec))
                presentation = presentationView
                presentationView.show()
                val view = presentationView.mapView
                mapView = view
                // The MapView is taken through create, start and resume by hand because no
                // activity lifecycle drives it on a virtual display. The session captured here
                // ties the async map callback to this presentation.
                val session = ++sessionCounter
                view.onCreate(null)
                view.onStart()
                view.onResume()
                view.getMapAsync { map -> onMapLoaded(session, view, map) }
            }
        } catch (throwable: Throwable) {
            // Release everything, including the surface, before rethrowing.
            release(releaseSurface = true)
            throw throwable
        }
    }

    /**
     * Drops the callback if a newer presentation or a release happened since getMapAsync. The
     * maximum zoom is 18; padding and style wait for a live map, so they are applied here.
     */
    private fun onMapLoaded(session: Long, view: MapView, map: MapboxMap) {
        if (session != sessionCounter || view !== mapView) return
        mapboxMap = map
        map.setMaxZoomPreference(18.0)
        applyPadding()
        reloadStyle()
    }

    /**
     * Returns early when the style URL is unchanged, so a spec change that maps to the same style
     * costs nothing. Otherwise it clears every source reference and all route state before
     * setStyle, because the old style's sources go away with it. Until onStyleLoaded runs,
     * renderSnapshot finds no route sources and skips route drawing.
     */
    private fun reloadStyle() {
        val map = mapboxMap ?: return
        val spec = surfaceSpec ?: return
        val styleUrl = mapEnvironment.getMapStyle(spec.isNight())
        if (styleUrl.isNullOrBlank()) {
            Logger.e("No Android Auto map style is configured")
            return
        }
        if (styleUrl == currentStyleUrl) return
        val session = sessionCounter
        val styleGeneration = ++styleCounter
        clearLocationListener()
        routeSource = null
        movingRouteSource = null
        waypointSource = null
        currentRoute = null
        streetBubbleSource = null
        routeFeatureBuilder = RouteLabelBuilder()
        routePathTracker.reset()
        followLocation = null
        routePoints = emptyList()
        map.setStyle(styleUrl) { style ->
            onStyleLoaded(session, styleGeneration, map, spec, styleUrl, style)
        }
    }

    /**
     * Ignores callbacks for an older session, an older style generation or a replaced map. Order
     * matters here. addMovingRouteLayers needs the routeSource set by addNavigationRouteLayers,
     * and the street labels are placed below the waypoint pins, so the waypoint layer must exist
     * first. A failure is logged and currentStyleUrl stays unset, so the same URL can be retried.
     */
    private fun onStyleLoaded(
        session: Long,
        styleGeneration: Long,
        map: MapboxMap,
        spec: SurfaceSpec,
        styleUrl: String,
        style: Style
    ) {
        if (session != sessionCounter || styleGeneration != styleCounter || map !== mapboxMap) return
        try {
            enableLocationComponent(map, style)
            addNavigationRouteLayers(style, spec.isNight())
            addMovingRouteLayers(style)
            addWaypointLayer(style)
            addStreetBubbleLayer(style)
            currentStyleUrl = styleUrl
            lastSnapshot?.let { renderSnapshot(it) }
        } catch (throwable: Throwable) {
            Logger.e(throwable, "Unable to initialize the Android Auto map style")
        }
    }

    /**
     * The default location engine is disabled, so the marker moves only through
     * forceLocationUpdate in renderSnapshot. The change listener then redraws the moving route
     * from the component's own updates. It ignores a replaced map, an idle navigation and a
     * position equal to the last one.
     */
    private fun enableLocationComponent(map: MapboxMap, style: Style) {
        val locationComponent = map.locationComponent
        val markerStyle = readMarkerStyle()
        locationComponent.activateLocationComponent(
            LocationComponentActivationOptions.builder(context, style)
                .locationComponentOptions(buildLocationOptions(markerStyle))
                .useDefaultLocationEngine(false)
                .build()
        )
        lastMarkerStyle = markerStyle
        locationComponent.isLocationComponentEnabled = true
        locationComponent.renderMode = RenderMode.GPS
        locationComponent.setOnLocationChangeListener { location ->
            if (map !== mapboxMap || location == null) return@setOnLocationChangeListener
            val snapshot = lastSnapshot ?: return@setOnLocationChangeListener
            if (!snapshot.navigationActive || location == followLocation) return@setOnLocationChangeListener

            followLocation = LatLng(location.latitude, location.longitude)
            // Updates run at most every 50 ms; the last location is flushed 150 ms after it arrives.
            mainHandler.run {
                // The delayed task is pushed back on every location, so it fires 150 ms after the
                // last one. Example: with locations at 0, 20 and 40 ms, the first redraws at once.
                // The second posts the throttled task for 30 ms later (50 − 20). The third only
                // updates followLocation, which that task draws at 50 ms. The delayed flush then
                // runs at 190 ms.
                removeCallbacks(delayedCameraTask)
                postDelayed(delayedCameraTask, 150L)
                val now = SystemClock.elapsedRealtime()
                val elapsed = now - lastUpdateTime
                if (elapsed >= 50L) {
                    removeCallbacks(throttledCameraTask)
                    cameraUpdatePending = false
                    lastUpdateTime = now
                    updateMovingRoute(location, allowRepeat = false)
                } else if (!cameraUpdatePending) {
                    cameraUpdatePending = true
                    postDelayed(throttledCameraTask, 50L - elapsed)
                }
            }
        }
    }

    /**
     * The pixel ratio is the density over Android's 160 dpi baseline, so 320 dpi gives 2.0. All
     * gestures are off because pans arrive through setOffset, not touch.
     */
    private fun buildMapOptions(spec: SurfaceSpec) = MapboxMapOptions.createFromAttributes(context)
        .pixelRatio(spec.dpi() / 160f)
        .compassEnabled(false)
        .rotateGesturesEnabled(false)
        .scrollGesturesEnabled(false)
        .horizontalScrollGesturesEnabled(false)
        .tiltGesturesEnabled(false)
        .zoomGesturesEnabled(false)
        .doubleTapGesturesEnabled(false)
        .quickZoomGesturesEnabled(false)

    /**
     * Starts from the NavigationLocationComponent theme and overrides the GPS drawable with the
     * chosen marker. Stale state is on, swapping to the stale marker after the configured timeout
     * without updates.
     */
    private fun buildLocationOptions(markerStyle: Int): LocationComponentOptions =
        LocationComponentOptions.createFromAttributes(context, R.style.NavigationLocationComponent)
            .toBuilder()
            .gpsDrawable(markerStyle)
            .enableStaleState(true)
            .staleStateTimeout(LocationConfig.staleStateTimeout())
            .trackingAnimationDurationMultiplier(LocationConfig.trackingAnimationDurationMultiplier())
            .foregroundDrawableStale(R.drawable.navigation_marker_stale)
            .build()

    /**
     * Skipped until the map exists and the spec has a safe area. onMapLoaded and every in-place
     * surface change call it again.
     */
    private fun applyPadding() {
        val map = mapboxMap ?: return
        val spec = surfaceSpec ?: return
        val padding = spec.safeArea() ?: return
        map.setPadding(padding.left(), padding.top(), padding.right(), padding.bottom())
    }

    /**
     * Restyles the marker only once the location component is activated and the resolved drawable
     * has changed.
     */
    private fun applyMarkerStyle() {
        val map = mapboxMap ?: return
        val locationComponent =
            map.locationComponent?.takeIf { it.isLocationComponentActivated } ?: return
        val markerStyle = readMarkerStyle()
        if (markerStyle == lastMarkerStyle) return
        locationComponent.applyStyle(buildLocationOptions(markerStyle))
        lastMarkerStyle = markerStyle
    }

    /**
     * A missing or non-Int preference becomes 0 before being passed to markerDrawable.
     */
    private fun readMarkerStyle(): Int {
        val preferences = settingsStore.getV1()
        return SystemDnsLookup.markerDrawable(preferences["key_navigation_marker"] as? Int ?: 0)
    }

    /**
     * Waypoints and street labels are updated first, even when navigation is inactive, so they are
     * cleared along with the route. When inactive, both route sources are emptied, pending camera
     * tasks are cancelled and the tracker is reset.
     */
    private fun renderSnapshot(snapshot: NavigationSnapshot) {
        val activeRoute = if (snapshot.navigationActive) snapshot.routeIdentity else null
        updateWaypoints(activeRoute)
        streetBubbleSource?.let {
            val activeRouteForFeatures = if (snapshot.navigationActive) snapshot.routeIdentity else null
            routeFeatureBuilder.featuresAt(
                activeRouteForFeatures,
                snapshot.legIndex,
                snapshot.stepIndex
            )?.let { collection -> it.setGeoJson(collection) }
        }

        if (!snapshot.navigationActive) {
            cancelPendingUpdates()
            routeSource?.setGeoJson(FeatureCollection.fromFeatures(emptyArray()))
            movingRouteSource?.setGeoJson(FeatureCollection.fromFeatures(emptyArray()))
            routePathTracker.reset()
            routePoints = emptyList()
            return
        }

        // Before a style has loaded these sources are null; the saved snapshot is drawn again from
        // onStyleLoaded.
        if (routeSource == null || movingRouteSource == null) return

        // The route line and moving route are rewritten only when the tracker reports a change.
        // The moving route prefers the listener's latest position and falls back to the snapshot's
        // fix. allowRepeat forces the draw even at the same point, because the route under it has
        // changed.
        if (routePathTracker.update(
                snapshot.routePoints,
                snapshot.canTrimRoute,
                snapshot.routeIdentity
            )
        ) {
            updateRoutePoints(routePathTracker.getDisplayPoints())
            followLocation?.let { updateMovingRoute(it, allowRepeat = true) } ?: snapshot.location?.let {
                updateMovingRoute(LatLng(it.latitude, it.longitude), allowRepeat = true)
            }
        }

        val map = mapboxMap ?: return
        val locationComponent =
            map.locationComponent?.takeIf { it.isLocationComponentActivated } ?: return
        val location = snapshot.location ?: return
        // The marker is always moved to the snapshot fix. While the user pans, nothing after this
        // point touches the camera.
        locationComponent.forceLocationUpdate(location.toLocation())
        if (userPanning) return
        // The first position gets a direct camera jump to zoom 16 and tilt 45, facing the fix
        // bearing or north when it has none. After that, TRACKING_GPS mode keeps the camera
        // following.
        if (!initialCameraSet) {
            val position = CameraPosition.Builder()
                .target(LatLng(location.latitude, location.longitude))
                .zoom(16.0)
                .bearing(location.bearing?.toDouble() ?: 0.0)
                .tilt(45.0)
                .build()
            map.moveCamera(CameraUpdateFactory.newCameraPosition(position))
            initialCameraSet = true
        }
        if (locationComponent.cameraMode != CameraMode.TRACKING_GPS) {
            locationComponent.cameraMode = CameraMode.TRACKING_GPS
        }
    }

    /**
     * Fewer than two points cannot form a line, so the source is emptied. An equal list is skipped
     * to avoid re-uploading the GeoJSON. The properties added here match those the moving route
     * gets in updateMovingRoute.
     */
    private fun updateRoutePoints(points: List<RoutePoint>) {
        val source = routeSource ?: return
        if (points.size < 2) {
            source.setGeoJson(FeatureCollection.fromFeatures(emptyArray()))
            routePoints = emptyList()
            return
        }
        if (points == routePoints) return
        routePoints = points
        val feature = Feature.fromGeometry(
            LineString.fromLngLats(points.map { Point.fromLngLat(it.longitude, it.latitude) })
        )
        feature.addBooleanProperty("primary-route", true)
        feature.addNumberProperty("leg", 0)
        feature.addNumberProperty("congestion", 0)
        source.setGeoJson(FeatureCollection.fromFeature(feature))
    }

    /**
     * Keeps only Point features whose "waypoint" property is the string origin, intermediate or
     * destination, copied with just that property. A null route empties the source. With no
     * waypoint source yet, currentRoute stays unchanged, so the route is applied once the style
     * loads.
     */
    private fun updateWaypoints(route: DirectionsRoute?) {
        val source = waypointSource ?: return
        if (route === currentRoute) return
        source.setGeoJson(FeatureCollection.fromFeatures(
            route?.featureCollection()?.features().orEmpty().mapNotNull { feature ->
                val geometry = feature.geometry() as? Point ?: return@mapNotNull null
                val type = feature.getProperty("waypoint")
                    ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }
                    ?.asString
                    ?.takeIf {
                        it == "origin" ||
                            it == "intermediate" ||
                            it == "destination"
                    } ?: return@mapNotNull null
                Feature.fromGeometry(geometry).apply {
                    addStringProperty("waypoint", type)
                }
            }
        ))
        currentRoute = route
    }

    /**
     * Reuses the style's own route source when both it and a known route layer exist. Otherwise it
     * builds fallback layers: any earlier fallback layers and source are removed first, so their
     * ids can be added again. The 13 px casing and 9 px line leave 2 px of casing on each side.
     */
    private fun addNavigationRouteLayers(style: Style, isNight: Boolean) {
        val existingSource = style.getSourceAs<GeoJsonSource>("navigation_route")
        val existingLineLayerId = routeLayerIds.firstOrNull { style.getLayer(it) != null }
        if (existingSource != null && existingLineLayerId != null) {
            routeSource = existingSource
            routePoints = emptyList()
            return
        }

        style.getLayer("android-auto-navigation-route-line")
            ?.let { style.removeLayer(it) }
        style.getLayer("android-auto-navigation-route-shield")
            ?.let { style.removeLayer(it) }
        style.getSource("android-auto-navigation-route-source")
            ?.let { style.removeSource(it) }
        val newSource = GeoJsonSource("android-auto-navigation-route-source")
        style.addSource(newSource)
        routeSource = newSource
        routePoints = emptyList()

        val casingLayer = LineLayer(
            "android-auto-navigation-route-shield",
            "android-auto-navigation-route-source"
        ).withProperties(
            PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
            PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
            PropertyFactory.lineColor(if (isNight) SHIELD_DARK_COLOR else NO_COLOR),
            PropertyFactory.lineWidth(13f)
        )
        val routeLayer = LineLayer(
            "android-auto-navigation-route-line",
            "android-auto-navigation-route-source"
        ).withProperties(
            PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
            PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
            PropertyFactory.lineColor(if (isNight) LINE_NIGHT_COLOR else LINE_DAY_COLOR),
            PropertyFactory.lineWidth(9f)
        )

        // The casing goes above the topmost line layer, or on top of everything when the style has
        // none. The route line then goes directly above the casing.
        val anchor = style.layers.lastOrNull { it is LineLayer }?.id
        if (anchor == null) {
            style.addLayer(casingLayer)
        } else {
            style.addLayerAbove(casingLayer, anchor)
        }
        style.addLayerAbove(routeLayer, "android-auto-navigation-route-shield")

        Logger.w(
            "Routely route layers were unavailable; using Android Auto fallback route layers"
        )
    }

    /**
     * Clones every line layer fed by routeSource into a "-moving" layer on the moving-route
     * source. Each copy takes the original's zoom range, filter, visibility and every line paint
     * and layout property, as an expression or a literal value. Each copy goes directly above its
     * original; with the fallback layers this gives shield, shield-moving, line, line-moving.
     * Nothing is added when routeSource is null.
     */
    private fun addMovingRouteLayers(style: Style) {
        val routeSource = routeSource ?: return
        movingRouteSource = GeoJsonSource("android-auto-moving-route")
        style.addSource(movingRouteSource!!)
        
        val routeLayers = style.layers.filterIsInstance<LineLayer>()
            .filter { it.sourceId == routeSource.id }
        for (routeLayer in routeLayers) {
            val movingLayer = LineLayer(
                routeLayer.id + "-moving",
                "android-auto-moving-route"
            ).apply {
                minZoom = routeLayer.minZoom
                maxZoom = routeLayer.maxZoom
                routeLayer.filter?.let { setFilter(it) }
                
                val lineCap = routeLayer.lineCap
                if (lineCap.isExpression) {
                    setProperties(PropertyFactory.lineCap(lineCap.expression!!))
                } else {
                    (lineCap.value as? String?)?.let {
                        setProperties(PropertyFactory.lineCap(it))
                    }
                }
                
                val lineJoin = routeLayer.lineJoin
                if (lineJoin.isExpression) {
                    setProperties(PropertyFactory.lineJoin(lineJoin.expression!!))
                } else {
                    (lineJoin.value as? String?)?.let {
                        setProperties(PropertyFactory.lineJoin(it))
                    }
                }
                
                val lineMiterLimit = routeLayer.lineMiterLimit
                if (lineMiterLimit.isExpression) {
                    setProperties(PropertyFactory.lineMiterLimit(lineMiterLimit.expression!!))
                } else {
                    (lineMiterLimit.value as? Float?)?.let {
                        setProperties(PropertyFactory.lineMiterLimit(it))
                    }
                }
                
                val lineRoundLimit = routeLayer.lineRoundLimit
                if (lineRoundLimit.isExpression) {
                    setProperties(PropertyFactory.lineRoundLimit(lineRoundLimit.expression!!))
                } else {
                    (lineRoundLimit.value as? Float?)?.let {
                        setProperties(PropertyFactory.lineRoundLimit(it))
                    }
                }
                
                val lineSortKey = routeLayer.lineSortKey
                if (lineSortKey.isExpression) {
                    setProperties(PropertyFactory.lineSortKey(lineSortKey.expression!!))
                } else {
                    (lineSortKey.value as? Float?)?.let {
                        setProperties(PropertyFactory.lineSortKey(it))
                    }
                }
                
                val lineOpacity = routeLayer.lineOpacity
                if (lineOpacity.isExpression) {
                    setProperties(PropertyFactory.lineOpacity(lineOpacity.expression!!))
                } else {
                    (lineOpacity.value as? Float?)?.let {
                        setProperties(PropertyFactory.lineOpacity(it))
                    }
                }
                
                val lineColor = routeLayer.lineColor
                if (lineColor.isExpression) {
                    setProperties(PropertyFactory.lineColor(lineColor.expression!!))
                } else {
                    (lineColor.value as? String?)?.let {
                        setProperties(PropertyFactory.lineColor(it))
                    }
                }
                
                val lineTranslate = routeLayer.lineTranslate
                if (lineTranslate.isExpression) {
                    setProperties(PropertyFactory.lineTranslate(lineTranslate.expression!!))
                } else {
                    (lineTranslate.value as? Array<Float>?)?.let {
                        setProperties(PropertyFactory.lineTranslate(it))
                    }
                }
                
                val lineTranslateAnchor = routeLayer.lineTranslateAnchor
                if (lineTranslateAnchor.isExpression) {
                    setProperties(PropertyFactory.lineTranslateAnchor(lineTranslateAnchor.expression!!))
                } else {
                    (lineTranslateAnchor.value as? String?)?.let {
                        setProperties(PropertyFactory.lineTranslateAnchor(it))
                    }
                }
                
                val lineWidth = routeLayer.lineWidth
                if (lineWidth.isExpression) {
                    setProperties(PropertyFactory.lineWidth(lineWidth.expression!!))
                } else {
                    (lineWidth.value as? Float?)?.let {
                        setProperties(PropertyFactory.lineWidth(it))
                    }
                }
                
                val lineGapWidth = routeLayer.lineGapWidth
                if (lineGapWidth.isExpression) {
                    setProperties(PropertyFactory.lineGapWidth(lineGapWidth.expression!!))
                } else {
                    (lineGapWidth.value as? Float?)?.let {
                        setProperties(PropertyFactory.lineGapWidth(it))
                    }
                }
                
                val lineOffset = routeLayer.lineOffset
                if (lineOffset.isExpression) {
                    setProperties(PropertyFactory.lineOffset(lineOffset.expression!!))
                } else {
                    (lineOffset.value as? Float?)?.let {
                        setProperties(PropertyFactory.lineOffset(it))
                    }
                }
                
                val lineBlur = routeLayer.lineBlur
                if (lineBlur.isExpression) {
                    setProperties(PropertyFactory.lineBlur(lineBlur.expression!!))
                } else {
                    (lineBlur.value as? Float?)?.let {
                        setProperties(PropertyFactory.lineBlur(it))
                    }
                }
                
                val lineDasharray = routeLayer.lineDasharray
                if (lineDasharray.isExpression) {
                    setProperties(PropertyFactory.lineDasharray(lineDasharray.expression!!))
                } else {
                    (lineDasharray.value as? Array<Float>?)?.let {
                        setProperties(PropertyFactory.lineDasharray(it))
                    }
                }
                
                val linePattern = routeLayer.linePattern
                if (linePattern.isExpression) {
                    setProperties(PropertyFactory.linePattern(linePattern.expression!!))
                } else {
                    (linePattern.value as? String?)?.let {
                        setProperties(PropertyFactory.linePattern(it))
                    }
                }
                
                val lineGradient = routeLayer.lineGradient
                if (lineGradient.isExpression) {
                    setProperties(PropertyFactory.lineGradient(lineGradient.expression!!))
                } else {
                    (lineGradient.value as? String?)?.let {
                        setProperties(PropertyFactory.lineGradient(it))
                    }
                }
                
                (routeLayer.visibility.value as? String?)?.let {
                    setProperties(PropertyFactory.visibility(it))
                }
            }
            // The copy shares its original's look, so the moving route draws over the static route
            // in the same style.
            style.addLayerAbove(movingLayer, routeLayer.id)
        }
    }

    /**
     * A fresh, empty source is created for every style load. Pins are chosen by matching the
     * "waypoint" property written in updateWaypoints and offset upward so the pin sits above its
     * point. Overlap is allowed so no waypoint is hidden. The pins go above the style's own
     * waypoint layer if it exists, or on top otherwise.
     */
    private fun addWaypointLayer(style: Style) {
        val source = GeoJsonSource(
            "android-auto-waypoints",
            FeatureCollection.fromFeatures(emptyArray())
        )
        style.addSource(source)
        waypointSource = source
        val layer = SymbolLayer(
            "android-auto-waypoint-pins",
            "android-auto-waypoints"
        ).withProperties(
            PropertyFactory.iconImage(
                Expression.match(
                    Expression.get("waypoint"),
                    Expression.literal(""),
                    Expression.stop(
                        "origin",
                        "Pin-origin"
                    ),
                    Expression.stop(
                        "intermediate",
                        "Pin-intermediate"
                    ),
                    Expression.stop(
                        "destination",
                        "Pin-destination"
                    )
                )
            ),
            PropertyFactory.iconOffset(arrayOf(0f, -22f)),
            PropertyFactory.iconAllowOverlap(true)
        )
        if (style.getLayer("navigation-route-way-point") != null) {
            style.addLayerAbove(layer, "navigation-route-way-point")
        } else {
            style.addLayer(layer)
        }
    }

    /**
     * Labels show each feature's "name" on a bubble icon sized around the text, from zoom 13 only.
     * Because textOptional is false and overlap is off, a label whose icon or text collides is
     * hidden whole. The layer sits below the waypoint pins, so that layer must already exist.
     */
    private fun addStreetBubbleLayer(style: Style) {
        val source = GeoJsonSource(
            "android-auto-street-bubbles",
            FeatureCollection.fromFeatures(emptyArray())
        )
        style.addSource(source)
        streetBubbleSource = source
        style.addLayerBelow(
            SymbolLayer(
                "android-auto-street-bubble-labels",
                "android-auto-street-bubbles"
            ).withProperties(
                PropertyFactory.iconImage("Bubble-01"),
                PropertyFactory.textField(Expression.get("name")),
                PropertyFactory.textFont(arrayOf("Vazir Regular")),
                PropertyFactory.textColor(Color.WHITE),
                PropertyFactory.textSize(16f),
                PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM),
                PropertyFactory.textAnchor(Property.TEXT_ANCHOR_BOTTOM_LEFT),
                PropertyFactory.textOffset(
                    arrayOf(
                        1.8f,
                        -1.2f
                    )
                ),
                PropertyFactory.iconTextFit(Property.ICON_TEXT_FIT_BOTH),
                PropertyFactory.iconTextFitPadding(
                    arrayOf(
                        15f,
                        20f,
                        30f,
                        30f
                    )
                ),
                PropertyFactory.textOptional(false),
                PropertyFactory.iconAllowOverlap(false),
                PropertyFactory.textAllowOverlap(false)
            ).apply { minZoom = 13f },
            "android-auto-waypoint-pins"
        )
    }

    /**
     * Runs the throttled task: it starts a new 50 ms window and draws the latest position.
     * allowRepeat is false, so an unchanged or sub-pixel move is skipped.
     */
    private fun flushThrottledCamera() {
        cameraUpdatePending = false
        lastUpdateTime = SystemClock.elapsedRealtime()
        followLocation?.let { updateMovingRoute(it, allowRepeat = false) }
    }

    /**
     * The final flush after locations stop. It cancels any throttled task and draws with
     * allowRepeat set, so the last position always reaches the map.
     */
    private fun flushDelayedCamera() {
        mainHandler.removeCallbacks(throttledCameraTask)
        cameraUpdatePending = false
        followLocation?.let { updateMovingRoute(it, allowRepeat = true) }
    }

    private fun checkMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) {
            "Car map resources must be accessed on the main thread"
        }
    }

    /**
     * Clears throttle state before detaching the listener, so no posted task runs against a style
     * being replaced. The listener is removed only when the component is activated.
     */
    private fun clearLocationListener() {
        cancelPendingUpdates()
        mapboxMap?.locationComponent?.takeIf { it.isLocationComponentActivated }
            ?.setOnLocationChangeListener(null)
    }

    /**
     * Optional fields are set only when present, since setting them on a Location marks them as
     * available.
     */
    private fun LocationFix.toLocation() = Location("android-auto-navigation").apply {
        latitude = this@toLocation.latitude
        longitude = this@toLocation.longitude
        this@toLocation.altitude?.let { altitude = it.toDouble() }
        this@toLocation.bearing?.let { bearing = it.toFloat() }
        this@toLocation.speed?.let { speed = it.toFloat() }
        this@toLocation.accuracy?.let { accuracy = it.toFloat() }
        time = timeMillis
        elapsedRealtimeNanos = this@toLocation.elapsedRealtimeNanos
    }

    /**
     * When allowRepeat is false, it skips a position equal to the last one drawn, and a move of
     * under one screen pixel. Example: dx 0.6 and dy 0.7 give 0.85, below 1, so nothing is drawn.
     * If snapToRoute returns null, lastCameraTarget is left unchanged. Fewer than two snapped
     * points empty the moving source.
     */
    private fun updateMovingRoute(location: LatLng, allowRepeat: Boolean = true) {
        val source = movingRouteSource ?: return
        if (lastCameraTarget == location) {
            if (!allowRepeat) return
        } else if (!allowRepeat && lastCameraTarget != null) {
            val map = mapboxMap ?: return
            val projection = map.projection ?: return
            val previousPixel = projection.toScreenLocation(lastCameraTarget!!)
            val currentPixel = projection.toScreenLocation(location)
            val dx = currentPixel.x - previousPixel.x
            val dy = currentPixel.y - previousPixel.y
            
            if (dx * dx + dy * dy < 1.0f) {
                return
            }
        }

        val snappedPoints = routePathTracker.snapToRoute(location) ?: return
        lastCameraTarget = LatLng(location.latitude, location.longitude)
        lastUpdateTime = SystemClock.elapsedRealtime()

        if (snappedPoints.size < 2) {
            source.setGeoJson(FeatureCollection.fromFeatures(emptyArray()))
            return
        }

        val feature = Feature.fromGeometry(LineString.fromLngLats(snappedPoints))
        feature.addBooleanProperty("primary-route", true)
        feature.addNumberProperty("leg", 0)
        feature.addNumberProperty("congestion", 0)
        source.setGeoJson(FeatureCollection.fromFeature(feature))
    }

    /**
     * lastUpdateTime is reset to 0, so the next location falls outside the 50 ms window and is
     * drawn at once.
     */
    private fun cancelPendingUpdates() {
        mainHandler.removeCallbacks(throttledCameraTask)
        mainHandler.removeCallbacks(delayedCameraTask)
        cameraUpdatePending = false
        lastUpdateTime = 0L
        followLocation = null
        lastCameraTarget = null
    }

    /**
     * The recenter timer is pushed back only while the user is panning, there are two fixes in a
     * row, speed is above 9 and the position has actually changed. The fix is stored before these
     * checks, so each call compares against the one before.
     */
    private fun updateLastPosition(location: LocationFix?) {
        val previousLocation = lastPosition
        lastPosition = location
        val speed = location?.speed
        if (!userPanning || location == null || previousLocation == null ||
            speed == null || speed <= 9f
        ) {
            return
        }
        if (location.latitude == previousLocation.latitude &&
            location.longitude == previousLocation.longitude
        ) {
            return
        }
        recenterTimer.reschedule()
    }

    /**
     * Returns at once when nothing is held, so repeated hide calls are cheap. Bumping both
     * counters first makes any pending map or style callback do nothing. MapView lifecycle calls
     * run in reverse order of startPresentation, and each teardown step is wrapped separately so
     * one failure does not stop the rest. The surface is released only on request, and surfaceSpec
     * is cleared last in both cases.
     */
    private fun release(releaseSurface: Boolean) {
        if (
            surfaceSpec == null &&
            virtualDisplay == null &&
            presentation == null &&
            mapView == null
        ) {
            return
        }
        sessionCounter++
        styleCounter++
        clearLocationListener()
        routeSource = null
        movingRouteSource = null
        waypointSource = null
        currentRoute = null
        streetBubbleSource = null
        routeFeatureBuilder = RouteLabelBuilder()
        routePathTracker.reset()
        followLocation = null
        mapboxMap = null
        currentStyleUrl = null
        initialCameraSet = false
        recenterTimer.stop()
        userPanning = false
        lastPosition = null
        lastMarkerStyle = null
        lastSnapshot = null
        routePoints = emptyList()

        mapView?.let { view ->
            runCatching { view.onPause() }.onFailure(Logger::e)
            runCatching { view.onStop() }.onFailure(Logger::e)
            runCatching { view.onDestroy() }.onFailure(Logger::e)
        }
        mapView = null
        runCatching { presentation?.dismiss() }.onFailure(Logger::e)
        presentation = null
        runCatching { virtualDisplay?.release() }.onFailure(Logger::e)
        virtualDisplay = null
        if (releaseSurface) {
            runCatching { surfaceSpec?.surface()?.release() }.onFailure(Logger::e)
        }
        surfaceSpec = null
    }

    /**
     * Presentation shown on the virtual display. Its MapView is built with the given options in
     * onCreate, so mapView can be read only after show(). A black window background is set beneath
     * the map.
     */
    private class MapPresentation(
        outerContext: Context,
        display: Display,
        private val mapOptions: MapboxMapOptions
    ) : Presentation(outerContext, display) {
        lateinit var mapView: MapView
            private set

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
            mapView = MapView(context, mapOptions)
            setContentView(mapView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
        }
    }
}
