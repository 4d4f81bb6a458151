package app.location4

import androidx.core.location.LocationListenerCompat
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import app.history2.BaseActivity
import app.location.LocationEngineProvider
import app.module.AppUtils
import app.receivers.MapUrlConfig
import app.res.DrawableRes
import app.res.StringResources
import app.storage2.NetworkLocationEngineFactory
import app.ui.binding.CheckBoxListBinding
import app.ui.binding.MapButtonsBinding
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.annotations.Icon
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import ir.obredex.location.gms.GmsLocationEngineFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.EnumMap
import java.util.Locale
import javax.inject.Inject
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

class LocationDebugActivity : BaseActivity() {

    @Inject
    lateinit var servicesConfig: MapUrlConfig

    @Inject
    lateinit var baladNetworkLocationEngineFactory: NetworkLocationEngineFactory

    @Inject
    lateinit var baladFusedLocationEngineFactory: LocationEngineProvider

    private var map: MapboxMap? = null

    private lateinit var binding: MapButtonsBinding
    private lateinit var locationManager: LocationManager

    private lateinit var fusedLocationEngine: LocationEngine
    private lateinit var baladLocationEngine: LocationEngine
    private lateinit var baladFusedLocationEngine: LocationEngine

    private var infoDialog: AlertDialog? = null
    private var dialogBinding: CheckBoxListBinding? = null
    private var styleLoaded = false
    private var locationUpdatesActive = false
    private var cameraCentered = false
    private var statusText: String = ""

    private val markers = EnumMap<LocationSource, Marker>(LocationSource::class.java)
    private val icons = EnumMap<LocationSource, Icon>(LocationSource::class.java)
    private val lastLocations = EnumMap<LocationSource, Location>(LocationSource::class.java)
    private val sources = EnumMap<LocationSource, GeoJsonSource>(LocationSource::class.java)

    private val statusTexts = EnumMap<LocationSource, String>(LocationSource::class.java)
    private val enabledStates = EnumMap<LocationSource, Boolean>(LocationSource::class.java)

    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

    private val gpsListener = LocationListenerCompat { location -> postLocation(LocationSource.GNSS, location) }
    private val networkListener = LocationListenerCompat { location -> postLocation(LocationSource.NETWORK, location) }

    private val fusedCallback = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult) {
            // Results without a location are ignored.
            result.lastLocation?.let { postLocation(LocationSource.FUSED, it) }
        }

        override fun onFailure(exception: Exception) {
            // A null exception message is shown as "failed".
            setStatus(LocationSource.FUSED, "${getSourceTitle(LocationSource.FUSED)}: ${exception.message ?: "failed"}")
        }
    }

    private val baladCallback = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult) {
            result.lastLocation?.let { postLocation(LocationSource.BALAD, it) }
        }

        override fun onFailure(exception: Exception) {
            setStatus(LocationSource.BALAD, "${getSourceTitle(LocationSource.BALAD)}: ${exception.message ?: "failed"}")
        }
    }

    private val baladFusedCallback = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult) {
            result.lastLocation?.let { postLocation(LocationSource.BALAD_FUSED, it) }
        }

        override fun onFailure(exception: Exception) {
            setStatus(LocationSource.BALAD_FUSED, "${getSourceTitle(LocationSource.BALAD_FUSED)}: ${exception.message ?: "failed"}")
        }
    }

    private enum class LocationSource(val titleRes: Int, @ColorInt val color: Int) {
        /**
         * Opaque ARGB colours; toInt is needed because these literals exceed the Int range.
         */
        GNSS(StringResources.gnss_source_title, 0xFF1976D2.toInt()),
        NETWORK(StringResources.network_source_title, 0xFF2E7D32.toInt()),
        FUSED(StringResources.fused_source_title, 0xFFEF6C00.toInt()),
        BALAD(StringResources.network_engine_source_title, 0xFF9C27B0.toInt()),
        BALAD_FUSED(StringResources.fused_network_engine_source_title, 0xFFC62828.toInt())
    }

    companion object {
        private const val REQUEST_CODE_PERMISSIONS = 4201
        private val PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the layout with the MapView is inflated.
        AppUtils.ensureMapboxInitialized(this)
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        binding = MapButtonsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.mapView.onCreate(savedInstanceState)

        binding.firstButton.setOnClickListener { finish() }
        binding.secondButton.setOnClickListener { showInfoDialog() }

        locationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        fusedLocationEngine = GmsLocationEngineFactory.getBestLocationEngine(applicationContext)
        baladLocationEngine = baladNetworkLocationEngineFactory.createEngineCompat(this)
        baladFusedLocationEngine = baladFusedLocationEngineFactory.createObservingEngine(baladLocationEngine)

        statusText = getString(StringResources.status_requesting_permission)
        // Every source starts enabled and shows "waiting" until its first fix or error.
        LocationSource.values().forEach { source ->
            enabledStates[source] = true
            setStatus(source, "${getSourceTitle(source)}: waiting")
        }

        binding.mapView.getMapAsync { mapboxMap ->
            map = mapboxMap
            loadStyle(mapboxMap)
        }
    }

    private fun loadStyle(mapboxMap: MapboxMap) {
        // Without a style URL nothing is loaded, styleLoaded stays false and location updates
        // never start.
        val stylePreviewUrl = servicesConfig.stylePreviewJsonUrl ?: return
        mapboxMap.setStyle(stylePreviewUrl) { style ->
            mapboxMap.minZoomPreference = 2.5
            mapboxMap.maxZoomPreference = 22.0
            // Icons must exist before the first marker is added, and markers are only added after
            // updates start below.
            createIcons()
            setupStyle(style)
            // Set before checkPermissions so that startLocationUpdates gets past its guard.
            styleLoaded = true
            checkPermissions()
        }
    }

    private fun createIcons() {
        val iconFactory = IconFactory.getInstance(this)
        LocationSource.values().forEach { source ->
            icons[source] = iconFactory.fromBitmap(createMarkerBitmap(source.color))
        }
    }

    private fun setupStyle(style: Style) {
        LocationSource.values().forEach { source ->
            val sourceId = getSourceId(source)
            // Reuses a source or layer already in the style so a repeated setup does not add a
            // second one with the same id.
            val geoJsonSource = style.getSource(sourceId) as? GeoJsonSource
                ?: GeoJsonSource(sourceId, createEmptyCollection()).also {
                    style.addSource(it)
                }

            sources[source] = geoJsonSource

            val fillLayerId = getFillLayerId(source)
            if (style.getLayer(fillLayerId) == null) {
                style.addLayer(
                    FillLayer(fillLayerId, sourceId).withProperties(
                        PropertyFactory.fillColor(source.color),
                        PropertyFactory.fillOpacity(0.12f),
                        PropertyFactory.fillAntialias(true)
                    )
                )
            }

            val lineLayerId = getLineLayerId(source)
            if (style.getLayer(lineLayerId) == null) {
                // The line layer is added after the fill layer, so the outline draws on top of the
                // shaded area.
                style.addLayer(
                    LineLayer(lineLayerId, sourceId).withProperties(
                        PropertyFactory.lineColor(source.color),
                        PropertyFactory.lineOpacity(0.8f),
                        PropertyFactory.lineWidth(2f)
                    )
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
        startLocationUpdates()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        stopLocationUpdates()
        binding.mapView.onStop()
        super.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onDestroy() {
        // Usually already stopped in onStop; the guard inside makes this call a no-op then.
        stopLocationUpdates()
        infoDialog?.dismiss()
        // Markers are removed while the map is still alive, before mapView.onDestroy.
        markers.values.forEach { marker -> map?.removeMarker(marker) }
        markers.clear()
        lastLocations.clear()
        sources.clear()
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are left to the superclass.
        if (requestCode != REQUEST_CODE_PERMISSIONS) return
        if (hasLocationPermission()) {
            setStatusResource(StringResources.status_permission_granted)
            startLocationUpdates()
        } else {
            // Updates stay off. They start only if a later check finds a permission granted.
            setStatusResource(StringResources.status_permission_denied)
        }
    }

    private fun checkPermissions() {
        if (hasLocationPermission()) {
            setStatusResource(StringResources.status_permission_granted)
            startLocationUpdates()
        } else {
            setStatusResource(StringResources.status_requesting_permission)
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE_PERMISSIONS)
        }
    }

    private fun hasLocationPermission(): Boolean {
        // Either permission is enough to pass. With only coarse granted, a provider that needs
        // fine location lands in the SecurityException branch of the request methods.
        return PERMISSIONS.any { permission ->
            ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun startLocationUpdates() {
        // This is reached from onStart, from the style callback and from the permission result.
        // The flag stops listeners from being registered twice, and nothing starts until the style
        // has loaded and a permission is granted.
        if (locationUpdatesActive || !styleLoaded || !hasLocationPermission()) return

        locationUpdatesActive = true
        requestManagerUpdates(LocationSource.GNSS, LocationManager.GPS_PROVIDER, gpsListener)
        requestManagerUpdates(LocationSource.NETWORK, LocationManager.NETWORK_PROVIDER, networkListener)
        requestEngineUpdates(LocationSource.FUSED, fusedLocationEngine, fusedCallback, true)
        requestEngineUpdates(LocationSource.BALAD, baladLocationEngine, baladCallback, false)
        requestEngineUpdates(
            LocationSource.BALAD_FUSED,
            baladFusedLocationEngine,
            baladFusedCallback,
            true
        )
    }

    private fun stopLocationUpdates() {
        if (!locationUpdatesActive) return

        locationUpdatesActive = false
        locationManager.removeUpdates(gpsListener)
        locationManager.removeUpdates(networkListener)
        fusedLocationEngine.removeLocationUpdates(fusedCallback)
        baladLocationEngine.removeLocationUpdates(baladCallback)
        baladFusedLocationEngine.removeLocationUpdates(baladFusedCallback)
    }

    private fun requestManagerUpdates(
        source: LocationSource,
        provider: String,
        listener: LocationListenerCompat
    ) {
        try {
            // A disabled provider gets no listener. Because the active flag is still set, enabling
            // it later has no effect until updates are stopped and started again.
            if (!locationManager.isProviderEnabled(provider)) {
                setStatus(source, "${getSourceTitle(source)}: disabled")
                return
            }

            locationManager.getLastKnownLocation(provider)?.let { postLocation(source, it) }
            // A minimum distance of 0 means updates are limited by time only.
            locationManager.requestLocationUpdates(
                provider,
                LOCATION_UPDATE_INTERVAL_MS,
                0f,
                listener,
                Looper.getMainLooper()
            )
        } catch (_: SecurityException) {
            setStatus(source, "${getSourceTitle(source)}: permission error")
        } catch (_: IllegalArgumentException) {
            setStatus(source, "${getSourceTitle(source)}: unavailable")
        }
    }

    private fun requestEngineUpdates(
        source: LocationSource,
        engine: LocationEngine,
        callback: LocationEngineCallback<LocationEngineResult>,
        requestLastLocation: Boolean
    ) {
        // Max wait equals the interval, so updates are not batched beyond one interval.
        val request = LocationEngineRequest.Builder(LOCATION_UPDATE_INTERVAL_MS)
            .setFastestInterval(LOCATION_UPDATE_FASTEST_INTERVAL_MS)
            .setMaxWaitTime(LOCATION_UPDATE_INTERVAL_MS)
            .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
            .setDisplacement(0f)
            .build()

        try {
            // When false, the engine reports only fresh updates, with no cached fix first.
            if (requestLastLocation) {
                engine.getLastLocation(callback)
            }
            engine.requestLocationUpdates(request, callback, Looper.getMainLooper())
        } catch (_: SecurityException) {
            setStatus(source, "${getSourceTitle(source)}: permission error")
        }
    }

    private fun postLocation(source: LocationSource, location: Location) {
        // Map, marker and EnumMap changes are kept on the UI thread whatever thread the callback
        // arrives on.
        runOnUiThread {
            // Stores a copy so the last fix can be redrawn when a hidden source is turned back on.
            // It is stored even while the source is disabled.
            lastLocations[source] = Location(location)
            applyLocation(source, location)
            setStatus(source, formatLocation(source, location))
            moveCameraOnce(location)
        }
    }

    private fun moveCameraOnce(location: Location) {
        // Only the first fix from any source moves the camera. The flag is never reset, so later
        // fixes leave the view where the user put it.
        if (cameraCentered) return
        cameraCentered = true
        map?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(location.latitude, location.longitude),
                INITIAL_CAMERA_ZOOM
            )
        )
    }

    private fun applyLocation(source: LocationSource, location: Location) {
        if (!isSourceEnabled(source)) {
            removeMarker(source)
            refreshSource(source)
            return
        }

        updateMarker(source, location)
        updateSourceGeometry(source, location)
    }

    private fun updateMarker(source: LocationSource, location: Location) {
        // Without a map nothing is drawn, and the marker is created on a later fix once the map
        // exists.
        val mapboxMap = map ?: return
        val position = LatLng(location.latitude, location.longitude)
        val marker = markers[source]
        if (marker == null) {
            markers[source] = mapboxMap.addMarker(
                MarkerOptions()
                    .position(position)
                    .icon(icons[source])
                    .title(getSourceTitle(source))
            )
        } else {
            marker.position = position
        }
    }

    private fun updateSourceGeometry(source: LocationSource, location: Location) {
        // With no accuracy, or zero, the circle is cleared while the marker stays.
        if (!location.hasAccuracy() || location.accuracy <= 0f) {
            refreshSource(source)
            return
        }

        sources[source]?.setGeoJson(
            FeatureCollection.fromFeature(
                Feature.fromGeometry(createAccuracyCircle(location))
            )
        )
    }

    private fun removeMarker(source: LocationSource) {
        val mapboxMap = map ?: return
        markers.remove(source)?.let { marker ->
            mapboxMap.removeMarker(marker)
        }
    }

    private fun refreshSource(source: LocationSource) {
        sources[source]?.setGeoJson(createEmptyCollection())
    }

    private fun createEmptyCollection(): FeatureCollection {
        return FeatureCollection.fromFeatures(emptyList())
    }

    // Builds a closed ring of points at the accuracy distance around the location.
    private fun createAccuracyCircle(location: Location): Polygon {
        // Mean Earth radius in metres; accuracy divided by it gives the circle's radius as an
        // angle in radians.
        val earthRadius = 6_371_008.8
        val latitude = Math.toRadians(location.latitude)
        val longitude = Math.toRadians(location.longitude)
        // For an accuracy of 20 m this is 20 / 6,371,008.8 ≈ 3.14e-6 rad, about 0.00018° of
        // latitude.
        val angularDistance = location.accuracy.toDouble() / earthRadius
        val points = mutableListOf<Point>()
        // The range is inclusive, so 64 steps give 65 points, and the last one (bearing 2π)
        // repeats the first to close the ring as GeoJSON requires.
        for (index in 0..ACCURACY_CIRCLE_STEPS) {
            val bearing = 2 * PI * index / ACCURACY_CIRCLE_STEPS
            // Spherical destination-point formula: the latitude reached after travelling
            // angularDistance from the centre along this bearing.
            val lat = asin(
                sin(latitude) * cos(angularDistance) +
                    cos(latitude) * sin(angularDistance) * cos(bearing)
            )
            // The longitude offset depends on both the start latitude and the new latitude, so the
            // ring widens in degrees of longitude away from the equator.
            val lng = longitude + atan2(
                sin(bearing) * sin(angularDistance) * cos(latitude),
                cos(angularDistance) - sin(latitude) * sin(lat)
            )
            points.add(Point.fromLngLat(Math.toDegrees(lng), Math.toDegrees(lat)))
        }
        return Polygon.fromLngLats(listOf(points))
    }

    private fun createMarkerBitmap(@ColorInt color: Int): Bitmap {
        val displayDensity = resources.displayMetrics.density
        // At density 2.0 this gives 176×272 px with an icon of 160 px and padding (176 − 160) / 2
        // = 8 px. The icon fills the top part and the rest stays transparent.
        val width = (88 * displayDensity).roundToInt()
        val height = (136 * displayDensity).roundToInt()
        val iconSize = (80 * displayDensity).roundToInt()
        val padding = ((width - iconSize) / 2)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val markerDrawable = requireNotNull(
            ContextCompat.getDrawable(
                this,
                DrawableRes.ic_location_marker
            )
        )
        val wrappedDrawable =
            androidx.core.graphics.drawable.DrawableCompat.wrap(markerDrawable.mutate())
        androidx.core.graphics.drawable.DrawableCompat.setTint(wrappedDrawable, color)
        wrappedDrawable.setBounds(padding, 0, padding + iconSize, iconSize)
        wrappedDrawable.draw(canvas)
        return bitmap
    }

    private fun setupSourceControls(dialogBinding: CheckBoxListBinding) {
        LocationSource.values().forEach { source ->
            val statusView = getStatusView(source, dialogBinding)
            statusView.setTextColor(source.color)
            statusView.text = statusTexts[source]

            val checkBox = getCheckBox(source, dialogBinding)
            // Set before the listener is attached, so restoring the state does not call
            // setSourceEnabled.
            checkBox.isChecked = isSourceEnabled(source)
            CompoundButtonCompat.setButtonTintList(
                checkBox,
                ColorStateList.valueOf(source.color)
            )
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                setSourceEnabled(source, isChecked)
            }
        }
    }

    private fun isSourceEnabled(source: LocationSource): Boolean {
        // A source with no entry counts as enabled; only an explicit false hides it.
        return enabledStates[source] != false
    }

    private fun setSourceEnabled(source: LocationSource, enabled: Boolean) {
        enabledStates[source] = enabled
        if (enabled) {
            // Turning a source back on redraws its last stored fix at once instead of waiting for
            // the next update.
            lastLocations[source]?.let { applyLocation(source, it) }
        } else {
            removeMarker(source)
            refreshSource(source)
        }
    }

    private fun getFillLayerId(source: LocationSource): String {
        // Lowercasing uses Locale.US so ids do not change with the device locale.
        return "balad-network-location-debug-accuracy-${source.name.lowercase(Locale.US)}-fill"
    }

    private fun getLineLayerId(source: LocationSource): String {
        return "balad-network-location-debug-accuracy-${source.name.lowercase(Locale.US)}-line"
    }

    private fun getSourceId(source: LocationSource): String {
        return "balad-network-location-debug-accuracy-${source.name.lowercase(Locale.US)}-source"
    }

    private fun getCheckBox(
        source: LocationSource,
        dialogBinding: CheckBoxListBinding
    ): CheckBox {
        return when (source) {
            LocationSource.GNSS -> dialogBinding.cbGnssVisible
            LocationSource.NETWORK -> dialogBinding.cbNetworkVisible
            LocationSource.FUSED -> dialogBinding.cbFusedVisible
            LocationSource.BALAD -> dialogBinding.cbBaladVisible
            LocationSource.BALAD_FUSED -> dialogBinding.cbBaladFusedVisible
        }
    }

    private fun getStatusView(
        source: LocationSource,
        dialogBinding: CheckBoxListBinding
    ): TextView {
        return when (source) {
            LocationSource.GNSS -> dialogBinding.tvGnssStatus
            LocationSource.NETWORK -> dialogBinding.tvNetworkStatus
            LocationSource.FUSED -> dialogBinding.tvFusedStatus
            LocationSource.BALAD -> dialogBinding.tvBaladStatus
            LocationSource.BALAD_FUSED -> dialogBinding.tvBaladFusedStatus
        }
    }

    private fun showInfoDialog() {
        // Prevents a second dialog over an open one.
        if (infoDialog?.isShowing == true) return

        val currentDialogBinding = CheckBoxListBinding.inflate(layoutInflater)
        // Kept while the dialog is open so setStatus and setStatusResource update it live, and
        // cleared on dismiss.
        dialogBinding = currentDialogBinding
        currentDialogBinding.tvPermissionStatus.text = statusText
        setupSourceControls(currentDialogBinding)

        val dialog = AlertDialog.Builder(this)
            .setTitle(StringResources.location_debug_title)
            .setView(currentDialogBinding.root)
            .setPositiveButton(StringResources.close, null)
            .create()
        dialog.setOnDismissListener {
            infoDialog = null
            dialogBinding = null
        }
        dialog.show()

        // Dialog views only exist after show(), so this lookup has to come afterwards.
        dialog.findViewById<TextView?>(
            androidx.appcompat.R.id.alertTitle
        )?.apply {
            textAlignment = View.TEXT_ALIGNMENT_VIEW_END
            (parent as? View)?.let { parent ->
                parent.setPaddingRelative(
                    currentDialogBinding.root.paddingStart,
                    parent.paddingTop,
                    currentDialogBinding.root.paddingEnd,
                    parent.paddingBottom
                )
            }
        }
        infoDialog = dialog
    }

    private fun setStatusResource(@StringRes statusTextRes: Int) {
        statusText = getString(statusTextRes)
        dialogBinding?.tvPermissionStatus?.text = statusText
    }

    private fun setStatus(source: LocationSource, statusText: String) {
        val updateStatus = {
            statusTexts[source] = statusText
            dialogBinding?.let { currentDialogBinding ->
                getStatusView(source, currentDialogBinding).text = statusText
            }
        }
        // Engine failures can be reported off the main thread. Status is written directly on the
        // main thread and posted otherwise.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            updateStatus()
        } else {
            runOnUiThread { updateStatus() }
        }
    }

    private fun formatLocation(source: LocationSource, location: Location): String {
        val accuracy = if (location.hasAccuracy()) {
            // Locale.US keeps a dot as the decimal separator. An accuracy of 12.5 shows as
            // "acc=12.5m", and no accuracy shows as "acc=-".
            String.format(Locale.US, "%.1fm", location.accuracy)
        } else {
            "-"
        }
        // Formatted in the device's default time zone.
        val timestamp = timeFormat.format(Date(location.time))
        return String.format(
            Locale.US,
            "%s: %.6f, %.6f | acc=%s | %s",
            getSourceTitle(source),
            location.latitude,
            location.longitude,
            accuracy,
            timestamp
        )
    }

    private fun getSourceTitle(source: LocationSource): String = getString(source.titleRes)

}

private const val LOCATION_UPDATE_INTERVAL_MS = 3_000L
private const val LOCATION_UPDATE_FASTEST_INTERVAL_MS = 1_000L
private const val INITIAL_CAMERA_ZOOM = 16.0
/**
 * Number of segments in the accuracy ring; a higher value gives a smoother circle with more
 * points.
 */
private const val ACCURACY_CIRCLE_STEPS = 64
