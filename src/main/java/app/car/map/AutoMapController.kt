/*
 * Draws a Mapbox map onto a car-supplied Surface by creating a virtual display over that Surface
 * and showing a Presentation that hosts a MapView. setSpec creates, resizes or rebuilds that
 * display as the spec changes. Once the map is ready, padding and style are applied, and the style
 * callback activates the location component, adds or reuses route layers and replays the last
 * snapshot. drawSnapshot stores each navigation snapshot, updates the route line and forces the
 * puck position, and the camera follows GPS unless the user has panned. mapGeneration and
 * styleRequestId are bumped on each rebuild or release so late async callbacks from a replaced map
 * or style are dropped.
 */
package app.car.map

import android.app.Presentation
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.Display
import android.view.ViewGroup
import android.view.Window
import androidauto.AndroidAutoMapLocation
import androidauto.AndroidAutoNavigationSnapshot
import androidauto.RoutePoint
import app.dispatch.DispatcherProvider
import app.geo.LabeledIndex
import app.navigation.config.DefaultNavigationConfig
import app.resource.ids.AnalyticsTracker
import app.resource.ids.NotificationIcons
import app.store.SettingsState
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
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import logging.Logger2

/**
 * mapEnvironment is used only through isActive() and getLabel(isDarkMode), which yields the style
 * URL; settingsStore is read only for the navigation marker index.
 */
internal class AutoMapController(
    private val context: Context,
    private val mapEnvironment: Labeled,
    private val settingsStore: SettingsState,
    dispatcherProvider: DispatcherProvider
) : CarSurfaceRenderer {

    private val displayManager: DisplayManager =
        context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    /**
     * SupervisorJob keeps one failed child from cancelling the others; work runs on the main
     * dispatcher, matching the main-thread checks below.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcherProvider.main())
    /**
     * Receives the elapsed-realtime clock and resetContentOffset as its callback; it is started on
     * each pan, reset on recenter or release, and shortened while driving fast.
     */
    private val cameraController: RecenterTimer =
        RecenterTimer(scope, SystemClock::elapsedRealtime, this::resetContentOffset)

    /**
     * Holds the points last written to routeSource, so identical snapshots skip the GeoJSON
     * update; it is cleared whenever the source is replaced so the next snapshot redraws.
     */
    private var routePoints: List<RoutePoint> = emptyList()

    private var surface: CarSurfaceSpec? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var presentation: MapPresentation? = null
    private var mapView: MapView? = null
    private var mapboxMap: MapboxMap? = null
    private var routeSource: GeoJsonSource? = null
    private var lastSnapshot: AndroidAutoNavigationSnapshot? = null
    /**
     * Bumped by showSurface and release; getMapAsync and setStyle callbacks carrying an older
     * value are ignored.
     */
    private var mapGeneration: Long = 0L
    /**
     * Bumped per setStyle call and on release, so only the newest style load finishes
     * initialization.
     */
    private var styleRequestId: Long = 0L
    /**
     * Set only after a style is fully initialized; applyStyle skips setStyle while the URL is
     * unchanged, and release nulls it to force a reload.
     */
    private var loadedStyleUrl: String? = null
    /**
     * While false, the next rendered snapshot makes one absolute camera move before GPS tracking
     * takes over.
     */
    private var cameraInitialized: Boolean = false
    /**
     * The marker drawable last applied to the location component; null means none has been applied
     * yet.
     */
    private var markerResId: Int? = null
    /**
     * True from a pan until resetContentOffset, during which renderSnapshot leaves the camera
     * alone.
     */
    private var userPanning: Boolean = false
    private var lastLocation: AndroidAutoMapLocation? = null

    /**
     * Same spec: no-op. Same Surface, new density: full rebuild that keeps the Surface. Same
     * Surface, same density: in-place resize, padding and style update. Any other Surface, or the
     * first call: everything including the old Surface is released, then the new one is shown.
     */
    override fun setSpec(spec: CarSurfaceSpec) {
        checkMainThread()
        val old = surface
        if (old == spec) return
        if (old != null && old.surface == spec.surface) {
            if (old.densityDpi != spec.densityDpi) {
                resetSurface(spec)
            } else {
                updateSurface(old, spec)
            }
        } else {
            releaseSurface()
            showSurface(spec)
        }
    }

    /**
     * Tracking is switched off first so the location component does not pull the camera back while
     * scrolling, then the timer is (re)started.
     */
    override fun setContentOffset(dx: Float, dy: Float) {
        checkMainThread()
        val map = mapboxMap ?: return
        val component = map.locationComponent
        if (component.isLocationComponentActivated) {
            component.cameraMode = CameraMode.NONE
        }
        userPanning = true
        map.scrollBy(dx, dy)
        cameraController.start()
    }

    /**
     * Clearing cameraInitialized makes the replayed snapshot re-issue the initial zoom 16, tilt 45
     * camera move before tracking resumes.
     */
    override fun resetContentOffset() {
        checkMainThread()
        cameraController.reset()
        userPanning = false
        cameraInitialized = false
        val snapshot = lastSnapshot ?: return
        runCatching { renderSnapshot(snapshot) }.onFailure { error ->
            Logger2.Instance.error(error, "Unable to recenter the Android Auto map")
        }
    }

    /**
     * trackLocation runs before rendering so it compares against the previous snapshot's location;
     * refreshLocationStyle picks up a marker setting changed since the last frame.
     */
    override fun drawSnapshot(snapshot: AndroidAutoNavigationSnapshot) {
        checkMainThread()
        lastSnapshot = snapshot
        val l: AndroidAutoMapLocation? = snapshot.location
        trackLocation(l)
        refreshLocationStyle()
        runCatching { renderSnapshot(snapshot) }.onFailure { e ->
            Logger2.Instance.error(e, "Unable to render the Android Auto navigation snapshot")
        }
    }

    override fun releaseSurface() {
        checkMainThread()
        release(true)
    }

    /**
     * release(false) keeps the Surface alive because the same Surface is handed straight back to
     * showSurface.
     */
    private fun resetSurface(spec: CarSurfaceSpec) {
        release(false)
        showSurface(spec)
    }

    /**
     * The Surface object is unchanged, so the existing virtual display is resized rather than
     * recreated; padding is always recomputed, while the style is reloaded only when dark mode
     * toggled.
     */
    private fun updateSurface(old: CarSurfaceSpec, spec: CarSurfaceSpec) {
        if (!spec.surface.isValid) error("Android Auto supplied an invalid surface")
        surface = spec
        if (old.width != spec.width || old.height != spec.height) {
            virtualDisplay?.resize(spec.width, spec.height, spec.densityDpi)
            mapView?.requestLayout()
        }
        applyPadding()
        if (old.isDarkMode != spec.isDarkMode) {
            applyStyle()
        }
    }

    /**
     * Checks the style URL up front so a missing style fails before any display exists; applyStyle
     * reads it again later. MapView lifecycle calls must run before getMapAsync, and the captured
     * generation ties the callback to this map instance.
     */
    private fun showSurface(spec: CarSurfaceSpec) {
        surface = spec
        try {
            if (!spec.surface.isValid) error("Android Auto supplied an invalid surface")
            if (!mapEnvironment.isActive()) error("Map SDK initialization failed")
            mapEnvironment.getLabel(spec.isDarkMode)?.takeIf { it.isNotBlank() }
                ?: error("No Android Auto map style is configured")
            val display = displayManager.createVirtualDisplay(
                "Wayfarer Android Auto map",
                spec.width,
                spec.height,
                spec.densityDpi,
                spec.surface,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY
            ) ?: throw IllegalArgumentException("Unable to create the Android Auto virtual display")
            virtualDisplay = display
            val mapPresentation = MapPresentation(context, display.display, createMapOptions(spec))
            presentation = mapPresentation
            mapPresentation.show()
            val view = mapPresentation.mapView
            mapView = view
            view.onCreate(null)
            view.onStart()
            view.onResume()
            val generation = ++mapGeneration
            view.getMapAsync { map ->
                handleMapReady(generation, view, map)
            }
        } catch (error: Throwable) {
            // Tear down whatever was created before rethrowing.
            release(true)
            throw error
        }
    }

    /**
     * Pixel ratio follows Android's 160 dpi baseline, for example 320 dpi gives 2.0. All touch
     * gestures are off; panning arrives through setContentOffset instead.
     */
    private fun createMapOptions(spec: CarSurfaceSpec): MapboxMapOptions =
        MapboxMapOptions.createFromAttributes(context)
            .pixelRatio(spec.densityDpi / 160f)
            .compassEnabled(false)
            .rotateGesturesEnabled(false)
            .scrollGesturesEnabled(false)
            .horizontalScrollGesturesEnabled(false)
            .tiltGesturesEnabled(false)
            .zoomGesturesEnabled(false)
            .doubleTapGesturesEnabled(false)
            .quickZoomGesturesEnabled(false)

    /**
     * Drops callbacks from a MapView that a later showSurface or release has replaced.
     */
    private fun handleMapReady(generation: Long, view: MapView, map: MapboxMap) {
        if (generation != mapGeneration || view !== mapView) return
        mapboxMap = map
        map.setMaxZoomPreference(18.0)
        applyPadding()
        applyStyle()
    }

    /**
     * Does nothing until both the map and a surface exist; the padding offsets the map center to
     * the content rectangle.
     */
    private fun applyPadding() {
        val map = mapboxMap ?: return
        val rect: ProviderLocation = surface?.contentRect() ?: return
        map.setPadding(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * routeSource and routePoints are cleared before setStyle so updateRouteLine does not write
     * into the outgoing style's source while the new one loads.
     */
    private fun applyStyle() {
        val map = mapboxMap ?: return
        val spec = surface ?: return
        val url = mapEnvironment.getLabel(spec.isDarkMode)?.takeIf { it.isNotBlank() }
        if (url == null) {
            Logger2.Instance.warn("No Android Auto map style is configured")
            return
        }
        if (url != loadedStyleUrl) {
            val generation = mapGeneration
            val requestId = ++styleRequestId
            routeSource = null
            routePoints = emptyList()
            map.setStyle(url) { style ->
                // Ignore styles that finish loading after the map or style request was replaced.
                if (generation != mapGeneration || requestId != styleRequestId || map !== mapboxMap) return@setStyle
                // Each step is wrapped so a failure only logs; loadedStyleUrl stays unset, so a
                // later applyStyle with the same URL retries.
                runCatching {
                    enableLocationComponent(map, style)
                    ensureRouteLayers(style, spec.isDarkMode)
                    loadedStyleUrl = url
                    lastSnapshot?.let { renderSnapshot(it) }
                }.onFailure { error ->
                    Logger2.Instance.error(error, "Unable to initialize the Android Auto map style")
                }
            }
        }
    }

    /**
     * When the style already has the ROUTE_SOURCE_ID source and any of ROUTE_LAYER_IDS, that
     * source is reused and no layers are added. Otherwise leftover fallback layers are removed
     * before their source, since the layers reference it, and a fresh source with two layers is
     * built.
     */
    private fun ensureRouteLayers(style: Style, darkMode: Boolean) {
        val style2 = style.getSourceAs<GeoJsonSource>(ROUTE_SOURCE_ID)
        val routeLayerId = ROUTE_LAYER_IDS.firstOrNull { id -> style.getLayer(id) != null }
        if (style2 != null && routeLayerId != null) {
            routeSource = style2
            routePoints = emptyList()
            return
        }

        style.getLayer(AUTO_ROUTE_LINE_LAYER_ID)?.let { style.removeLayer(it) }
        style.getLayer(AUTO_ROUTE_SHIELD_LAYER_ID)?.let { style.removeLayer(it) }
        style.getSource(AUTO_ROUTE_SOURCE_ID)?.let { style.removeSource(it) }

        val newSource = GeoJsonSource(AUTO_ROUTE_SOURCE_ID)
        style.addSource(newSource)
        routeSource = newSource
        routePoints = emptyList()

        // The 13 px shield under the 9 px line leaves a 2 px border on each side of the route.
        val shield = LineLayer(AUTO_ROUTE_SHIELD_LAYER_ID, AUTO_ROUTE_SOURCE_ID).withProperties(
            PropertyFactory.lineCap("round"),
            PropertyFactory.lineJoin("round"),
            PropertyFactory.lineColor(if (darkMode) SHIELD_COLOR else SHIELD_COLOR_LIGHT),
            PropertyFactory.lineWidth(13f)
        )
        val line = LineLayer(AUTO_ROUTE_LINE_LAYER_ID, AUTO_ROUTE_SOURCE_ID).withProperties(
            PropertyFactory.lineCap("round"),
            PropertyFactory.lineJoin("round"),
            PropertyFactory.lineColor(if (darkMode) ROUTE_COLOR_LIGHT else ROUTE_COLOR),
            PropertyFactory.lineWidth(9f)
        )
        // The shield goes above the style's topmost line layer, or on top of everything when the
        // style has none; the route line always sits directly above the shield.
        val labelAnchor = style.layers.lastOrNull { it is LineLayer }?.id
        if (labelAnchor == null) style.addLayer(shield) else style.addLayerAbove(shield, labelAnchor)
        style.addLayerAbove(line, AUTO_ROUTE_SHIELD_LAYER_ID)
        Logger2.Instance.info("Wayfarer route layers were unavailable; using Android Auto fallback route layers")
    }

    /**
     * The default location engine is disabled, so the puck moves only through forceLocationUpdate
     * in renderSnapshot.
     */
    private fun enableLocationComponent(map: MapboxMap, style: Style) {
        val component = map.locationComponent
        val icon = loadMarkerIcon()
        component.activateLocationComponent(
            LocationComponentActivationOptions.builder(context, style)
                .locationComponentOptions(createLocationOptions(icon))
                .useDefaultLocationEngine(false)
                .build()
        )
        markerResId = icon
        component.isLocationComponentEnabled = true
        component.renderMode = RenderMode.GPS
    }

    /**
     * A missing or non-Int setting falls back to index 0.
     */
    private fun loadMarkerIcon(): Int =
        LabeledIndex.resourceForIndex((settingsStore.settings["key_navigation_marker"] as? Int) ?: 0)

    /**
     * Restyles only when the configured marker differs from the one applied, so unchanged settings
     * cost nothing per snapshot.
     */
    private fun refreshLocationStyle() {
        val map = mapboxMap ?: return
        val component = map.locationComponent ?: return
        if (!component.isLocationComponentActivated) return
        val icon = loadMarkerIcon()
        if (markerResId == null || icon != markerResId) {
            component.applyStyle(createLocationOptions(icon))
            markerResId = icon
        }
    }

    private fun createLocationOptions(iconResId: Int): LocationComponentOptions =
        LocationComponentOptions.createFromAttributes(context, AnalyticsTracker.locationStyle)
            .toBuilder()
            .gpsDrawable(iconResId)
            .enableStaleState(true)
            .staleStateTimeout(DefaultNavigationConfig.staleStateTimeout)
            .trackingAnimationDurationMultiplier(DefaultNavigationConfig.trackingAnimationDurationMultiplier)
            .foregroundDrawableStale(NotificationIcons.staleForeground)
            .build()

    /**
     * The same speed is passed to Location.setSpeed, which takes metres per second, so above 9
     * (about 32 km/h) with a changed position while panned the recenter delay is shortened.
     */
    private fun trackLocation(location: AndroidAutoMapLocation?) {
        val previous = lastLocation
        lastLocation = location
        val speed = location?.speed
        if (userPanning && location != null && previous != null && speed != null && speed > 9f &&
            (location.latitude != previous.latitude || location.longitude != previous.longitude)
        ) {
            cameraController.shortenDelay()
        }
    }

    /**
     * The route line is updated before the map checks, although it is a no-op until a style has
     * supplied routeSource. Example: first snapshot at bearing 90 moves the camera to that point
     * at zoom 16, tilt 45, bearing 90, then switches to TRACKING_GPS; later snapshots only force
     * the location.
     */
    private fun renderSnapshot(snapshot: AndroidAutoNavigationSnapshot) {
        if (!snapshot.navigationActive) return
        updateRouteLine(snapshot.routePoints)
        val map = mapboxMap ?: return
        val component = map.locationComponent
        if (!component.isLocationComponentActivated) return
        val location = snapshot.location ?: return
        component.forceLocationUpdate(location.toLocation())
        if (!userPanning) {
            val init = !cameraInitialized
            if (init) {
                map.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition.Builder()
                            .target(LatLng(location.latitude, location.longitude))
                            .zoom(16.0)
                            .tilt(45.0)
                            .bearing(location.bearing?.toDouble() ?: 0.0)
                            .build()
                    )
                )
                cameraInitialized = true
            }
            if (component.cameraMode != CameraMode.TRACKING_GPS) {
                component.cameraMode = CameraMode.TRACKING_GPS
            }
        }
    }

    /**
     * Optional fields are set only when present, so hasBearing, hasSpeed and the like stay false
     * for missing values.
     */
    private fun AndroidAutoMapLocation.toLocation(): Location =
        Location("android-auto-navigation").also { result ->
            result.latitude = latitude
            result.longitude = longitude
            altitude?.let(result::setAltitude)
            bearing?.let(result::setBearing)
            speed?.let(result::setSpeed)
            accuracy?.let(result::setAccuracy)
            result.time = timeMillis
            result.elapsedRealtimeNanos = elapsedRealtimeNanos
        }

    /**
     * Returns early when nothing is held, which keeps repeated releases cheap. Bumping both
     * counters invalidates pending map and style callbacks. Each teardown step is wrapped
     * separately so one failure does not skip the rest, and MapView lifecycle runs in reverse
     * order of startup.
     */
    private fun release(releaseSurface: Boolean) {
        if (surface == null && virtualDisplay == null && presentation == null && mapView == null) return
        mapGeneration++
        styleRequestId++
        mapboxMap = null
        routeSource = null
        loadedStyleUrl = null
        cameraInitialized = false
        cameraController.reset()
        userPanning = false
        lastLocation = null
        markerResId = null
        lastSnapshot = null
        routePoints = emptyList()
        mapView?.let { view ->
            runCatching { view.onPause() }.onFailure { Logger2.Instance.logError(it) }
            runCatching { view.onStop() }.onFailure { Logger2.Instance.logError(it) }
            runCatching { view.onDestroy() }.onFailure { Logger2.Instance.logError(it) }
        }
        mapView = null
        runCatching { presentation?.dismiss() }.onFailure { Logger2.Instance.logError(it) }
        presentation = null
        runCatching { virtualDisplay?.release() }.onFailure { Logger2.Instance.logError(it) }
        virtualDisplay = null
        // Only set when the Surface will not be reused; resetSurface passes false.
        if (releaseSurface) {
            runCatching { surface?.surface?.release() }.onFailure { Logger2.Instance.logError(it) }
        }
        surface = null
    }

    /**
     * Fewer than two points cannot form a LineString, so the previous line stays drawn.
     */
    private fun updateRouteLine(points: List<RoutePoint>) {
        val source = routeSource ?: return
        if (points.size < 2 || points == routePoints) return
        routePoints = points
        val feature = Feature.fromGeometry(LineString.fromLngLats(points.map { point ->
            Point.fromLngLat(point.longitude, point.latitude)
        }))
        // The single feature always carries these fixed values, whatever the snapshot contains.
        feature.addBooleanProperty("primary-route", true)
        feature.addNumberProperty("leg", 0)
        feature.addNumberProperty("congestion", 0)
        source.setGeoJson(FeatureCollection.fromFeature(feature))
    }

    /**
     * The MapView is created in onCreate, which runs during show(), so showSurface reads mapView
     * only after calling show().
     */
    private class MapPresentation(
        outerContext: Context,
        display: Display,
        private val mapOptions: MapboxMapOptions
    ) : Presentation(outerContext, display) {
        lateinit var mapView: MapView

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val window: Window? = getWindow()
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(
                    Color.BLACK
                ))
            }
            mapView = MapView(context, mapOptions)
            setContentView(mapView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Every public entry point calls this first; a call from any other thread throws
     * IllegalStateException.
     */
    private fun checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            error("Car map resources must be accessed on the main thread")
        }
    }

    /**
     * ROUTE_SOURCE_ID and ROUTE_LAYER_IDS identify route data a style may already carry; the AUTO_
     * ids name the fallback source and layers this class creates itself.
     */
    private companion object {
        const val SHIELD_COLOR_LIGHT = Color.WHITE
        const val ROUTE_SOURCE_ID = "navigation_route"
        const val AUTO_ROUTE_SOURCE_ID = "android-auto-navigation-route-source"
        const val AUTO_ROUTE_LINE_LAYER_ID = "android-auto-navigation-route-line"
        const val AUTO_ROUTE_SHIELD_LAYER_ID = "android-auto-navigation-route-shield"
        val ROUTE_LAYER_IDS = listOf(
            "navigation-route-line",
            "navigation-v2-route-line",
            "navigation-v2-route-line-sat"
        )
        val SHIELD_COLOR = Color.rgb(21, 29, 39)
        val ROUTE_COLOR = Color.rgb(39, 98, 229)
        val ROUTE_COLOR_LIGHT = Color.rgb(75, 171, 255)
    }
}
