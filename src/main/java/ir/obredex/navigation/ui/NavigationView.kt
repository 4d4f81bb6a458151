/*
 * Hosts the whole turn-by-turn navigation screen inside one FrameLayout: the map, instruction
 * banner, summary bottom sheet, speedometer, sound selector, warnings, traffic-jam panel and views
 * inflated from stubs on demand. The host calls initialize() with a NavigationViewModel, which
 * registers LiveData observers and requests the map; onMapReady sets the style, and onStyleLoaded
 * builds the NavigationMapboxMapController that most map calls go through. That controller is null
 * before the style loads and after teardown, so calls made through ?. do nothing then.
 * startNavigation then sets formatters, binds the event dispatcher and attaches a location
 * updater. The host forwards its lifecycle through onCreateView, onStartView, onResumeView and
 * onDestroyView, which drive the MapView and this view's own lifecycle, the owner of most
 * observers. The flags alternativeRoutesShown and previewBottomSheetDisabled, plus the
 * reroute-question visibility that isMuted() reports, decide which widgets are shown.
 */
package ir.obredex.navigation.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.PerformanceMonitor
import app.auth.LanguageResolver
import bitmap.callback.BitmapListener
import navigation.instruction.InstructionViewModel
import app.data.repository.NavigationRepositories
import app.di.providers.NavigationParkingViewModel
import app.di.providers.NavigationParkingViewState
import app.format.DistanceFormatter
import app.format.LayerVisibilityUtils
import app.navigation.config.DefaultNavigationConfig
import app.navigation.route2.GestureAnalyticsListener
import app.navigation.route2.NavigationLocationUpdater
import navigation.NavigationMessage
import navigation.NavigationStartConfig
import app.navigation.route2.NavigationPresenter
import app.navigation.route2.NavigationSnapshotCapturer
import app.navigation.route2.NavigationView2
import app.navigation.route2.RenderTimeReporter
import app.navigation.route2.ToggleListener
import app.reporting.CrashReporter
import app.settings2.NavigationRerouteViewModel
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import app.traffic.TrafficJamProgress
import app.ui.util2.UiText
import app.ui.util2.getThemeColor
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import app.ui.util2.resolveText
import app.ui.util2.setVisible
import app.warning.ResultType
import app.warning.WarningItem
import app.warning.WarningMessageQueue
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteSource
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.location.LocationComponentOptions
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import ir.obredex.boom.view.BoomCompassView
import ir.obredex.boom.view.fab.ExpandableFabLayout
import ir.obredex.boom.view.speedometer.Speedometer
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem
import ir.obredex.navigation.core.navigation.MapboxNavigation
import ir.obredex.navigation.ui.fasterroute.FasterRouteAlertView
import ir.obredex.navigation.ui.instruction.InstructionView
import ir.obredex.navigation.ui.map.NavigationMapboxMapInstanceState
import ir.obredex.navigation.ui.map.NavigationMapboxMapController
import ir.obredex.navigation.ui.map.WayNameView
import ir.obredex.navigation.ui.parking.NavigationParkingView
import ir.obredex.navigation.ui.report.LanraToMessageView
import ir.obredex.navigation.ui.report.LanraToPanelButton
import ir.obredex.navigation.ui.questionnaire.LanraToView
import ir.obredex.navigation.ui.report.NavigationReportViewModel
import ir.obredex.navigation.ui.reroutequestion.NavigationRerouteQuestionView
import ir.obredex.navigation.ui.story.EvriTraView
import ir.obredex.navigation.ui.story.NavigationStoryViewModel
import ir.obredex.navigation.ui.summary.SummaryBottomSheet
import ir.obredex.navigation.ui.summary.SummaryPilotView
import ir.obredex.navigation.ui.summary.SummaryState
import ir.obredex.navigation.ui.trafficjam.TrafficJamView
import ir.obredex.navigation.ui.warning.WarningView
import java.util.ArrayList
import java.util.Optional

/**
 * Implements NavigationView2 so the presenter can call back into the override methods below. As a
 * LifecycleOwner, it makes observers registered with `this` receive values only while the host has
 * moved the registry to at least STARTED, which is standard LiveData behaviour.
 */
open class NavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = -1
) : FrameLayout(context, attrs, defStyleRes), LifecycleOwner, OnMapReadyCallback, NavigationView2 {

    // View Models
    private lateinit var navigationViewModel: NavigationViewModel
    /**
     * Must be set through setInstructionViewModel before initialize(), because setupObservers
     * passes it straight to instructionView.subscribe and reading an unset lateinit throws.
     */
    private lateinit var instructionViewModel: InstructionViewModel
    private lateinit var navigationStoryViewModel: NavigationStoryViewModel
    private lateinit var navigationParkingViewModel: NavigationParkingViewModel
    private lateinit var navigationReportViewModel: NavigationReportViewModel
    /**
     * isMuted() checks whether this is initialized and reports false until it is set.
     * onStyleLoaded reads it without that check, so setNavigationRerouteQuestionViewModel has to
     * run before the map style finishes loading.
     */
    private lateinit var navigationRerouteQuestionViewModel: NavigationRerouteViewModel

    /**
     * The presenter is given this view as its NavigationView2 and drives many of the overrides
     * further down, such as setBottomSheetPeek, updateLayout and showRouteOverview.
     */
    private val presenter: NavigationPresenter = NavigationPresenter(this)
    /**
     * The same dispatcher is shared by the sheet callback, the cancel listener, the reroute
     * question view and the view model's route guidance, and releaseMapResources destroys it with
     * the current navigation.
     */
    private val eventDispatcher = NavigationViewController()

    private lateinit var distanceFormatter: DistanceFormatter
    private var analyticsManager: NavigationRepositories? = null

    /**
     * Created only in initMapboxMapInstance and cleared at the end of releaseMapResources.
     * attachLocationUpdater and updateArrivalLayers dereference it with !!, so they need the style
     * to have loaded first.
     */
    private var navigationMapInstance: NavigationMapboxMapController? = null
    /**
     * Null until setWarningMessageManager; error, navigation and thank-you messages added before
     * that are dropped by the ?. call.
     */
    private var warningMessageManager: WarningMessageQueue? = null

    private val lifecycleRegistry = LifecycleRegistry(this)
    private var navigationReadyCallback: ToggleListener? = null
    private var gestureListener: GestureAnalyticsListener? = null
    /**
     * Kept only so releaseMapResources can unregister the same camera listener that
     * setupMapListeners added.
     */
    private var freshnessTimer: CameraTrackingDismissListener? = null

    // UI
    private lateinit var mapView: MapView
    /**
     * Bound in bindViews, which runs from onFinishInflate. Every lateinit view here must exist in
     * the layout before any other method touches it.
     */
    private lateinit var instructionView: InstructionView
    private lateinit var instructionViewLayout: ViewGroup
    private lateinit var mainContentsLayout: ViewGroup
    private lateinit var summaryBottomSheet: SummaryBottomSheet
    private lateinit var summaryPilotView: SummaryPilotView
    private lateinit var warningView: WarningView
    private lateinit var soundButton: ExpandableFabLayout
    private lateinit var reportPanelButton: LanraToPanelButton
    private lateinit var compassButton: BoomCompassView
    /**
     * Stays null unless setupReportPanel inflates the confirm button from its stub, so every use
     * of it is null-safe.
     */
    private var alternativeRoutesButton: MaterialButton? = null
    private lateinit var wayNameView: WayNameView
    private lateinit var speedometer: Speedometer
    private lateinit var trafficJamView: TrafficJamView
    /**
     * Assigned in bindViews with findViewById but kept nullable, so the story view is optional in
     * the layout and all calls to it use ?. .
     */
    private var evriTraView: EvriTraView? = null
    /**
     * The parking view and the reroute question view are inflated lazily from stubs on first need
     * and stay null until then; onBackPressed treats a null view as not handling the press.
     */
    private var navigationParkingView: NavigationParkingView? = null
    private var navigationRerouteQuestionView: NavigationRerouteQuestionView? = null
    private lateinit var lanraToMessageView: LanraToMessageView
    private lateinit var lanraToView: LanraToView
    private lateinit var fasterRouteAlertView: FasterRouteAlertView
    /**
     * Looked up by id once the style has loaded. Report features delivered before that, or when
     * the style has no such source, are not drawn.
     */
    private var userFeedbacksSource: GeoJsonSource? = null

    /**
     * Updated from offRouteState in toggleTrafficJam and passed to the summary sheet on each
     * setBottomSheetPeek call.
     */
    private var trafficJamShown: Boolean = false
    /**
     * Set at the end of onStyleLoaded rather than in onMapReady. A call to onNavigationReady that
     * arrives between the two therefore requests the map again instead of answering at once.
     */
    private var mapReady: Boolean = false

    /**
     * Guards the one-time part of setupNavigation, so calling startNavigation again does not add
     * the report panel listeners, map listeners or LiveData subscriptions a second time.
     */
    private var navigationViewSubscribed: Boolean = false
    private var alternativeRoutesShown: Boolean = false
    /**
     * While true, the summary sheet is kept collapsed and untouchable, and the speedometer, report
     * panel and confirm button stay hidden; set through setPreviewBottomSheetDisabled.
     */
    private var previewBottomSheetDisabled: Boolean = false
    /**
     * Held here so that a value set before initialize() can still be forwarded to the view model
     * when it arrives.
     */
    private var androidAutoDriveEnabled: Boolean = false
    private var addStopActive: Boolean = false

    private lateinit var summaryBehavior: BottomSheetBehavior<*>
    /**
     * Holds the last peek value passed to setBottomSheetPeek, which updateBottomSheetPeek compares
     * against. The starting value 3 matches none of the values this class passes itself (0, 2 and
     * 4).
     */
    private var summaryBottomSheetState = 3
    private var locationComponentOptions: LocationComponentOptions? = null
    private var cameraMoveListener: MapboxMap.OnCameraMoveListener? = null
    private var mapboxMap: MapboxMap? = null
    /**
     * Chosen between the day and night style in initialize(), before onNavigationReady can lead to
     * onMapReady, which reads it.
     */
    private lateinit var mapStyleUrl: String

    private val renderTimeReporter = RenderTimeReporter()

    /**
     * Registered in onStyleLoaded against the activity's lifecycle. It toggles every style layer
     * whose id starts with "arrival-".
     */
    private var trafficDataObserver: Observer<Boolean> = Observer { visible ->
        updateArrivalLayers(visible)
    }
    private var onAlertOnlyChanged: ((Boolean) -> Unit)? = null
    private var onMuteChanged: ((Boolean) -> Unit)? = null

    /**
     * Created in initialize(); its observeLiveData runs once, guarded by navigationViewSubscribed.
     */
    private lateinit var navigationViewSubscriber: NavigationLifecycleObserver
    private var initialCameraPosition: CameraPosition? = null
    /**
     * Filled by restoreViewState and applied when the controller is built. It only takes effect if
     * the restore happens before the style finishes loading.
     */
    private var mapboxMapInstanceState: NavigationMapboxMapInstanceState? = null
    /**
     * Kept so releaseMapResources can remove the same move listener from the map.
     */
    private var providerLocation: CameraMoveListener? = null

    /**
     * The theme is applied before inflating, so the inflated children resolve the navigation
     * attributes. The cast requires the context to be a FragmentActivity and throws
     * ClassCastException otherwise.
     */
    init {
        NavigationThemeUtils.applyNavigationTheme(context, attrs)
        inflate(context, R.layout.mapbox_navigation_view_layout, this)
        (context as FragmentActivity).let {
            // The presenter is resumed once at construction, independent of the host's
            // onResumeView calls.
            presenter.onResume()
        }
    }

    /**
     * Runs on every startNavigation and gives fresh formatters to the instruction view, the
     * summary sheet, the pilot view and the report view.
     */
    private fun setupFormatters(options: NavigationStartConfig) {
        initDistanceFormatter(LanguageResolver(), options)
        setTimeFormat(options)
    }

    private fun initDistanceFormatter(
        languageResolver: LanguageResolver,
        options: NavigationStartConfig
    ) {
        // The language comes from the route options' voice language, passed through the resolver;
        // the units come from the navigation options unchanged.
        val language = getLanguageFor(languageResolver, options)
        val unitsMode = getUnitsMode(options)
        distanceFormatter = DistanceFormatter(context, language, unitsMode)
        instructionView.setDistanceFormatter(distanceFormatter)
        summaryBottomSheet.setDistanceFormatter(distanceFormatter)
        summaryPilotView.setDistanceFormatter(distanceFormatter)
        lanraToView.setDistanceFormatter(distanceFormatter)
    }

    private fun getLanguageFor(languageResolver: LanguageResolver, options: NavigationStartConfig): String {
        return languageResolver.getNonEmptyLanguage(context, options.routeOptions.voiceLanguage())
    }

    private fun getUnitsMode(options: NavigationStartConfig): Int {
        return options.navigationOptions.unitType
    }

    /**
     * The same time format type goes to both summary views so that their arrival times agree.
     */
    private fun setTimeFormat(options: NavigationStartConfig) {
        val timeFormat = options.navigationOptions.timeFormatType
        summaryBottomSheet.setTimeFormat(timeFormat)
        summaryPilotView.setTimeFormat(timeFormat)
    }

    // Falls back to the bundled location layer style when the theme attribute does not resolve to a resource
    private fun resolveDefaultColor(context: Context): Int {
        // The attribute is resolved to a style resource id, and isValidColor then checks that id's
        // bytes rather than a colour value.
        val resourceId = NavigationThemeUtils.resolveResourceId(context, R.attr.navigationLocationLayerStyle)
        return if (isValidColor(resourceId)) {
            resourceId
        } else {
            R.style.NavigationLocationLayerStyle
        }
    }

    /**
     * Accepts a value that is not -1 and has nonzero bits in both the top byte (bits 24–31) and
     * the next byte (bits 16–23). For example, 0x7F0E0123 passes, while 0 and 0x00120000 fail
     * because their top byte is zero.
     */
    private fun isValidColor(color: Int): Boolean {
        return color != -1 && color and 0xFF000000.toInt() != 0x00 && color and 0x00FF0000 != 0x00
    }

    /**
     * Maps the sound selector's index to two flags and fires both callbacks on every change. For
     * example, index 1 gives mute false and alert-only true, index 2 gives mute true and
     * alert-only false, and index 0 gives false for both.
     */
    private fun notifySelectedItem(i: Int) {
        val isMuted = i == 2
        onMuteChanged?.invoke(isMuted)
        val isAlertOnly = i == 1
        onAlertOnlyChanged?.invoke(isAlertOnly)
        when (i) {
            // Sound on
            0 -> analyticsManager?.onStopped()
            // Alerts only
            1 -> analyticsManager?.onMapReady()
            // Muted
            2 -> analyticsManager?.onRecalculated()
        }
    }

    /**
     * Called from onFinishInflate, so the lateinit views are usable only after inflation has
     * finished. The stub-based views are not bound here.
     */
    private fun bindViews() {
        mapView = findViewById(R.id.mapView)
        instructionView = findViewById(R.id.instructionView)
        instructionViewLayout = findViewById(R.id.instructionViewLayout)
        mainContentsLayout = findViewById(R.id.mainContentsLayout)
        summaryBottomSheet = findViewById(R.id.summaryBottomSheet)
        summaryPilotView = findViewById(R.id.summaryPilotView)
        warningView = findViewById(R.id.warningView)
        soundButton = findViewById(R.id.soundButton)
        // Every selection from the sound button goes through notifySelectedItem, which fires the
        // mute and alert-only callbacks and the analytics call.
        soundButton.setOnSelectedItemChanged { i: Int -> notifySelectedItem(i) }
        reportPanelButton = findViewById(R.id.reportPanelButton)
        // The compass stays visible even when facing north, and a click goes to onCompassClicked.
        compassButton = findViewById<BoomCompassView>(R.id.compassButton).apply {
            setHideOnFacingNorth(false)
            setOnClickListener(::onCompassClicked)
        }
        lanraToView = findViewById(R.id.lanraToView)
        fasterRouteAlertView = findViewById(R.id.fasterRouteAlertView)
        wayNameView = findViewById(R.id.wayNameView)
        speedometer = findViewById(R.id.speedometer)
        trafficJamView = findViewById(R.id.trafficJamView)
        evriTraView = findViewById(R.id.evriTraView)
        lanraToMessageView = findViewById(R.id.lanraToMessageView)
    }

    /**
     * Animates only the bearing back to 0, which is north, and leaves zoom and target as they are.
     * It does nothing before the controller exists.
     */
    private fun onCompassClicked(view: View) {
        navigationMapInstance?.retrieveMap()?.animateCamera(CameraUpdateFactory.bearingTo(0.0))
    }

    /**
     * BottomSheetBehavior.from throws IllegalArgumentException unless the summary sheet's layout
     * params carry a BottomSheetBehavior. The sheet starts as not hideable.
     */
    private fun setupSummaryBehavior() {
        summaryBehavior = BottomSheetBehavior.from(summaryBottomSheet)
        summaryBehavior.addBottomSheetCallback(
            SheetStateCallback(
                presenter,
                eventDispatcher
            )
        )
        setSummaryBehaviorHideable(false)
    }

    /**
     * Returns camera padding in the order left, top, right, bottom for the alternative-routes
     * overview. The top sum is truncated once. For example, an instruction height of 96.0, a
     * margin of 8.6 and a top padding of 24.0 give 96 + 16 + 24 = 136, where the margin is first
     * truncated to 8 and then doubled.
     */
    private fun createRoutePadding(context: Context): IntArray {
        return IntArray(4).apply {
            with(context.resources) {
                val left = getDimension(R.dimen.alternative_routes_padding_left).toInt()
                val right = getDimension(R.dimen.alternative_routes_padding_right).toInt()
                val margin = getDimension(R.dimen.navigation_view_margin).toInt()
                val bottomBase = getDimension(R.dimen.alternative_routes_padding_bottom).toInt()
                val doubleMargin = margin * 2
                val top = (getDimension(R.dimen.instruction_view_height) + doubleMargin +
                    getDimension(R.dimen.alternative_routes_padding_top)).toInt()
                val bottom = bottomBase + doubleMargin

                set(0, left)
                set(1, top)
                set(2, right)
                set(3, bottom)
            }
        }
    }

    /**
     * Returns overview padding in the same order: horizontal on both sides, top equal to
     * instruction height plus overview top padding plus twice the margin, and bottom equal to
     * overview bottom padding plus twice the margin. For example, 96 + 32 + 16 = 144 on top.
     */
    private fun createOverviewPadding(context: Context): IntArray {
        return IntArray(4).apply {
            with(context.resources) {
                val margin = getDimension(R.dimen.navigation_view_margin).toInt()
                val horizontal = getDimension(R.dimen.overview_padding_horizontal).toInt()
                val topBase =
                    getDimension(R.dimen.instruction_view_height) + getDimension(R.dimen.overview_padding_top)
                val doubleMargin = margin * 2

                set(0, horizontal)
                set(1, (topBase + doubleMargin).toInt())
                set(2, horizontal)
                set(3, getDimension(R.dimen.overview_padding_bottom).toInt() + doubleMargin)
            }
        }
    }

    /**
     * Called from onStyleLoaded right after the controller is created, so the ?. call reaches a
     * live controller.
     */
    private fun addNavigationMapListener() {
        val listener = SearchTextListener(presenter)
        navigationMapInstance?.addMapListener(listener)
    }

    /**
     * Runs once from setupNavigation, after onFinishInflate has set summaryBehavior. Both
     * listeners are stored in fields so releaseMapResources can remove exactly these instances.
     */
    private fun setupMapListeners() {
        val timer = CameraTrackingDismissListener(presenter, summaryBehavior)
        freshnessTimer = timer
        navigationMapInstance?.addCameraListener(timer)
        providerLocation = CameraMoveListener(presenter, navigationMapInstance?.retrieveCamera())
        navigationMapInstance?.retrieveMap()?.addOnMoveListener(providerLocation!!)
    }

    /**
     * A null off-route value is treated as false, both for the stored flag and for the presenter.
     */
    private fun toggleTrafficJam(shown: Boolean?) {
        trafficJamShown = shown ?: false
        presenter.onTrafficJamShownChanged(shown ?: false)
    }

    /**
     * Queued as a timed warning that carries the message's own status; it is dropped if no warning
     * queue has been set.
     */
    private fun showNavigationMessage(message: NavigationMessage) {
        warningMessageManager?.add(
            WarningItem.TimedWarningItem(
                UiText.Raw(message.text),
                message.status
            )
        )
    }

    /**
     * The same permission value both enables the compass in settings and allows it to show.
     */
    private fun onCompassPermissionChanged(permitted: Boolean) {
        compassButton.setEnabledInSettings(permitted)
        compassButton.setPermittedToShow(permitted)
    }

    /**
     * Counter-rotates the compass against the camera, so a camera bearing of 30 gives a compass
     * value of -30.
     */
    private fun updateCompassBearing(map: MapboxMap) {
        compassButton.update(-map.cameraPosition.bearing)
    }

    /**
     * Builds a coloured title. In portrait it is the traffic-jam label followed by a newline in
     * the title colour, then the formatted remaining minutes in the delay colour. Landscape leaves
     * out the first line.
     */
    fun showTrafficJam(trafficJam: TrafficJamProgress) {
        trafficJamView.makeVisible()
        trafficJamView.setProgress(trafficJam.progress)
        val spannable = SpannableStringBuilder()
        spannable.apply {

            if (!isLandscapeOrientation()) {
                context.getThemeColor(R.attr.trafficJamTitleColor).let { colorTrafficJam ->
                    val span = ForegroundColorSpan(colorTrafficJam)
                    // Each span runs from the length before its append to the length after, so it
                    // covers only the text just appended. With SPAN_INCLUSIVE_EXCLUSIVE, text
                    // inserted at the span's start would join it, but text added at its end would
                    // not.
                    val start = length
                    append(resources.getString(R.string.traffic_jam) + "\n")
                    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }

            context.getThemeColor(R.attr.trafficJamDelayColor)
                .let { colorTrafficJamRemainingTime ->
                    val span = ForegroundColorSpan(colorTrafficJamRemainingTime)
                    val start = length
                    append(
                        resources.getString(
                            R.string.plus_minutes,
                            trafficJam.minutesRemaining
                        )
                    )
                    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
        }
        trafficJamView.setTitle(spannable)
    }

    fun hideTrafficJam() {
        trafficJamView.hideView(false)
    }

    /**
     * Applies the new peek only if the last recorded peek equals the expected one. For example,
     * after Idle has set peek 2, the first Data update sets 0; later Data updates see 0 ≠ 2 and
     * leave the peek alone.
     */
    fun updateBottomSheetPeek(l0: Int, i1: Int) {
        if (summaryBottomSheetState != l0) {
            return
        }
        setBottomSheetPeek(i1)
    }

    open fun <T : RecyclerView.ViewHolder> setSummaryAdapters(
        optionsAdapter: RecyclerView.Adapter<T>,
        stopsAdapter: RecyclerView.Adapter<T>,
        optionsAndStopsAdapter: RecyclerView.Adapter<T>
    ) {
        summaryBottomSheet.setAdapters(optionsAdapter, stopsAdapter, optionsAndStopsAdapter)
    }

    open fun setSummaryLayoutManagers(
        optionsLayoutManager: RecyclerView.LayoutManager,
        stopsLayoutManager: RecyclerView.LayoutManager,
        optionsAndStopsLayoutManager: RecyclerView.LayoutManager
    ) {
        summaryBottomSheet.setLayoutManagers(
            optionsLayoutManager,
            stopsLayoutManager,
            optionsAndStopsLayoutManager
        )
    }

    /**
     * Sets the initial camera before the controller wraps the map. restoreFrom runs after
     * setZoomLevel, so any restored state is applied last.
     */
    private fun initMapboxMapInstance(
        mapView: MapView,
        map: MapboxMap
    ) {
        initialCameraPosition?.let { map.cameraPosition = it }

        navigationMapInstance = NavigationMapboxMapController(
            mapView,
            map,
            locationComponentOptions,
            isLandscapeOrientation(),
            analyticsManager,
            navigationViewModel.getMapConfig(),
            navigationViewModel.getCameraConfig()
        ).apply {
            setZoomLevel(ZOOM_LEVEL)
            mapboxMapInstanceState?.let(::restoreFrom)
        }
    }

    /**
     * The order here matters. The controller must exist before the map listener is added and
     * before the arrival-layer observer is registered, because updateArrivalLayers uses !!. Both
     * observers follow the activity's lifecycle rather than this view's registry.
     */
    private fun onStyleLoaded(
        trace: PerformanceMonitor.Trace?,
        performanceMonitor: PerformanceMonitor?,
        map: MapboxMap
    ) {
        if (trace != null) {
            performanceMonitor?.stopTrace(trace)
        }
        initMapboxMapInstance(getMapView(), map)
        map.setMinZoomPreference(3.5)
        map.setMaxZoomPreference(20.0)
        addNavigationMapListener()
        navigationViewModel.arrivalLayersVisible.observe(context as LifecycleOwner, trafficDataObserver)
        navigationRerouteQuestionViewModel.getRerouteQuestionVisibleLiveData().observe(
            context as LifecycleOwner,
            Observer { updateViewVisibility() }
        )
        // The ready callback receives whether navigation has already started. mapReady only
        // becomes true after this callback and the recenter request.
        navigationReadyCallback?.onStateChanged(navigationViewModel.isNavigationStarted())
        presenter.onRecenter()
        mapReady = true
        userFeedbacksSource = map.style?.getSource("user_created_feedbacks") as GeoJsonSource?
    }

    /**
     * Called once from initialize(). All observers use this view as owner, so they get values only
     * while the host has moved the lifecycle to STARTED or RESUMED.
     */
    private fun setupObservers() {
        instructionView.subscribe(this, navigationViewModel, instructionViewModel)
        fasterRouteAlertView.subscribe(this, navigationViewModel)
        navigationViewModel.offRouteState.observe(this, Observer(::toggleTrafficJam))
        navigationViewModel.summaryLiveData.observe(
            this,
            Observer(::onSummaryStateChanged)
        )

        // Detects transitions using the previous value kept in the view model's status. The shown
        // event is logged only when moving from no remaining time to some, and the hidden event on
        // the reverse move, with its duration measured from creationTime. For example, shown at
        // t=1000 and hidden at t=61000 gives 60000 ms.
        navigationViewModel.currentStepLiveData.observe(this, object : Observer<TrafficJamProgress?> {
            override fun onChanged(trafficJam: TrafficJamProgress?) {
                val now = System.currentTimeMillis()
                if (trafficJam != null && trafficJam.hasRemainingTime) {
                    showTrafficJam(trafficJam)
                    if (!navigationViewModel.status.hasRemainingTime) {
                        navigationViewModel.creationTime = now
                        analyticsManager?.logTrafficJamShown(
                            trafficJam.legIndex,
                            trafficJam.type,
                            trafficJam.trafficJam.startDistanceAlong,
                            trafficJam.trafficJam.endDistanceAlong,
                            trafficJam.trafficJam.duration.toLong()
                        )
                    }
                } else {
                    hideTrafficJam()
                    if (navigationViewModel.status.hasRemainingTime) {
                        val shownDuration = now - navigationViewModel.creationTime
                        val previous = navigationViewModel.status
                        analyticsManager?.logTrafficJamHidden(
                            previous.legIndex,
                            previous.type,
                            previous.trafficJam.startDistanceAlong,
                            previous.trafficJam.endDistanceAlong,
                            previous.trafficJam.duration.toLong(),
                            shownDuration
                        )
                    }
                }
                // The previous state is stored after handling, with null stored as EMPTY, so the
                // next value is compared against this one.
                navigationViewModel.status = trafficJam ?: TrafficJamProgress.EMPTY
            }
        })
        // Uses the same transition logic as the traffic-jam observer, but keeps its previous state
        // in lastStatus and lastLocationTime and shows no view. Instead it tells the story view
        // model when a story starts, with the current location, way and distance, and when it
        // ends.
        navigationViewModel.trafficStoryLiveData.observe(this, object : Observer<TrafficJamProgress?> {
            override fun onChanged(trafficJam: TrafficJamProgress?) {
                val now = System.currentTimeMillis()
                if (trafficJam != null && trafficJam.hasRemainingTime) {
                    if (!navigationViewModel.lastStatus.hasRemainingTime) {
                        navigationViewModel.lastLocationTime = now
                        analyticsManager?.logTrafficStoryShown(
                            trafficJam.legIndex,
                            trafficJam.type,
                            trafficJam.trafficJam.startDistanceAlong,
                            trafficJam.trafficJam.endDistanceAlong,
                            trafficJam.trafficJam.duration.toLong()
                        )
                        navigationStoryViewModel.onTrafficStoryStarted(
                            navigationViewModel.getLocationLiveData().value,
                            navigationViewModel.getWayIdLiveData().value,
                            navigationViewModel.getWayNameLiveData().value,
                            trafficJam.minutesRemaining,
                            navigationViewModel.getCurrentState().distanceTraveled()
                        )
                    }
                } else {
                    if (navigationViewModel.lastStatus.hasRemainingTime) {
                        val shownDuration = now - navigationViewModel.lastLocationTime
                        val previous = navigationViewModel.lastStatus
                        analyticsManager?.logTrafficStoryHidden(
                            previous.legIndex,
                            previous.type,
                            previous.trafficJam.startDistanceAlong,
                            previous.trafficJam.endDistanceAlong,
                            previous.trafficJam.duration.toLong(),
                            shownDuration
                        )
                        navigationStoryViewModel.onTrafficStoryEnded()
                    }
                }
                navigationViewModel.lastStatus = trafficJam ?: TrafficJamProgress.EMPTY
            }
        })
        // Each navigation message becomes a timed warning through showNavigationMessage.
        navigationViewModel.messageLiveData.observe(
            this,
            Observer(::showNavigationMessage)
        )
        navigationViewModel.getNorthTrackingState()
            .observe(this, Observer(::onCompassPermissionChanged))
        navigationViewModel.getWayNameLiveData().observe(
            this,
            Observer(::onWayNameChanged)
        )
        // The overview LiveData controls whether the sound button is shown.
        navigationViewModel.getOverviewVisibleLiveData()
            .observe(this, createVisibilityObserver(soundButton))
        // A true value from the muted LiveData shows the speedometer, unless the preview sheet is
        // disabled.
        navigationViewModel.getMutedLiveData().observe(
            this,
            Observer(::onTrafficJamVisibilityChanged)
        )
        // The tracking LiveData controls the report panel and confirm button, through the rules in
        // onReportPanelVisibilityChanged.
        navigationViewModel.getTrackingLiveData().observe(
            this,
            Observer(::onReportPanelVisibilityChanged)
        )
        // distinctUntilChanged passes on only values that differ from the last one, so the
        // presenter is not asked to set the same bottom-sheet visibility repeatedly.
        navigationViewModel.retrieveBottomSheetVisibilityLiveData().distinctUntilChanged().observe(
            this,
            Observer(::onBottomSheetVisibilityChanged)
        )
    }

    /**
     * A null view turns the observer into a no-op rather than failing.
     */
    private fun createVisibilityObserver(view: View?): Observer<Boolean> {
        return Observer { visible ->
            if (visible) {
                view?.makeVisible()
            } else {
                view?.hideView(false)
            }
        }
    }

    /**
     * Idle sets peek 2. Data refreshes both summary views and, through updateBottomSheetPeek,
     * drops the peek to 0 only when it is still 2. A null state is ignored.
     */
    private fun onSummaryStateChanged(summaryState: SummaryState?) {
        when (summaryState) {
            SummaryState.Idle -> setBottomSheetPeek(2)
            is SummaryState.Data -> {
                summaryBottomSheet.update(summaryState)
                summaryPilotView.update(summaryState)
                updateBottomSheetPeek(2, 0)
            }
            null -> Unit
        }
    }

    /**
     * Ignored while the preview sheet is disabled; setPreviewBottomSheetDisabled(false) re-reads
     * the LiveData value when it is enabled again.
     */
    private fun onBottomSheetVisibilityChanged(visible: Boolean) {
        if (!previewBottomSheetDisabled) {
            presenter.setBottomSheetVisible(visible)
        }
    }

    /**
     * Both buttons show only when tracking is true, the reroute question is hidden and the preview
     * sheet is enabled; otherwise they are GONE. The confirm button is skipped while it has not
     * been inflated.
     */
    private fun onReportPanelVisibilityChanged(visible: Boolean) {
        var showLandEtc = false
        if (visible && !isMuted() && !this.previewBottomSheetDisabled) {
            showLandEtc = true
        }
        this.reportPanelButton.setVisibility(if (showLandEtc) View.VISIBLE else View.GONE)
        this.alternativeRoutesButton?.setVisibility(if (showLandEtc) View.VISIBLE else View.GONE)
    }

    private fun onWayNameChanged(wayName: String) {
        presenter.onWayNameChanged(wayName)
    }

    private fun onTrafficJamVisibilityChanged(shouldShow: Boolean) {
        if (shouldShow && !previewBottomSheetDisabled) {
            speedometer.makeVisible()
        } else {
            speedometer.hideView(false)
        }
    }

    /**
     * Passes each parking state to showParkingView, which inflates the parking view only on the
     * first visible state.
     */
    private fun onParkingStateChanged(parkingState: NavigationParkingViewState) {
        showParkingView(parkingState)
    }

    /**
     * The bridge connects opening and closing the instruction list to the presenter and the event
     * dispatcher.
     */
    private fun setupInstructionListener() {
        instructionView.setInstructionListListener(
            PreviewVisibilityBridge(
                presenter,
                this.eventDispatcher
            )
        )
    }

    /**
     * Formatters are set before the route request and before binding. startNavigation has to wait
     * until the style has loaded, because attachLocationUpdater uses !! on the controller. Mute
     * and volume are applied after reset(), and the sound button is synced between them.
     */
    private fun setupNavigation(options: NavigationStartConfig) {
        setupFormatters(options)
        navigationViewModel.onRouteRequest(options)
        applyNavigation(options, navigationViewModel)
        setupNavigationMapboxMap(options)
        if (!navigationViewSubscribed) {
            setupReportPanel(options)
            setupMapListeners()
            navigationViewSubscriber.observeLiveData()
            navigationViewSubscribed = true
        }
        resetNavigationViewModelState()
        navigationViewModel.setMuted(options.soundOptions.isMuted)
        updateSoundButtonSelection()
        navigationViewModel.setVolume(options.soundOptions.volume)
        attachLocationUpdater()
    }

    private fun resetNavigationViewModelState() {
        navigationViewModel.reset()
    }

    /**
     * Each call adds a new updater that feeds route progress into the map and view model. It is
     * called from setupNavigation, updateViewVisibility and setAlternativeRoutesState.
     */
    private fun attachLocationUpdater() {
        navigationMapInstance!!.addProgressChangeListener(
            NavigationLocationUpdater(
                navigationMapInstance!!,
                navigationViewModel
            )
        )
    }

    /**
     * The controller is attached only when the view model already has a navigation instance, but
     * the dispatcher is bound to the options either way.
     */
    private fun applyNavigation(
        options: NavigationStartConfig,
        viewModel: NavigationViewModel
    ) {
        val navigation = viewModel.getNavigation()
        if (navigation != null) {
            navigationMapInstance?.attachNavigation(navigation)
        }
        eventDispatcher.bindToState(options, viewModel)
    }

    private fun setupNavigationMapboxMap(options: NavigationStartConfig) {
        navigationMapInstance?.setWayNameEnabled(options.isWayNameEnabled)
    }

    /**
     * Runs once per view, guarded by navigationViewSubscribed. ViewStub.inflate can succeed only
     * once because the stub removes itself, so the confirm button is inflated here only when a
     * snapshot listener is given.
     */
    private fun setupReportPanel(options: NavigationStartConfig) {
        reportPanelButton.setOnClickListener(::onReportPanelClickedHandler)
        val snapshotListener = options.snapshotListener
        if (snapshotListener != null) {
            alternativeRoutesButton =
                findViewById<ViewStub>(R.id.lanraToConfirmButtonViewStub)
                    .inflate() as MaterialButton
            alternativeRoutesButton!!.setOnClickListener { view: View ->
                onReportConfirmed(snapshotListener, view)
            }
        }
        summaryBottomSheet.setOnCancelClickListener(NavigationCancelListener(eventDispatcher))
        summaryPilotView.setOnRecenterClickListener(MuteClickListener(presenter))
        summaryBottomSheet.setOnOverviewClickListener(StopClickListener(presenter))
        summaryPilotView.setOnOverviewClickListener(StopClickListener(presenter))
        summaryBottomSheet.setOnTrackingAreaClickListener(::onSummaryTrackingClick)
    }

    private fun onReportPanelClickedHandler(view: View) {
        navigationReportViewModel.onReportPanelClicked()
    }

    /**
     * Requests a map snapshot for the listener and queues the thank-you message right away,
     * without waiting for the snapshot to finish.
     */
    private fun onReportConfirmed(
        snapshotListener: BitmapListener,
        view: View
    ) {
        navigationMapInstance?.takeSnapshot(NavigationSnapshotCapturer(this, snapshotListener))
        warningMessageManager?.add(
            WarningItem.TimedWarningItem(
                UiText.Res(R.string.thanks_for_contribution),
                ResultType.SUCCESSFUL
            )
        )
    }

    private fun onSummaryTrackingClick(view: View) {
        toggleSummaryBehavior()
    }

    /**
     * Expands only from COLLAPSED while the reroute question is hidden; any other state, including
     * EXPANDED or HIDDEN, goes to COLLAPSED. It does nothing while the preview sheet is disabled.
     */
    private fun toggleSummaryBehavior() {
        if (previewBottomSheetDisabled) return

        summaryBehavior.setState(
            if (summaryBehavior.state == BottomSheetBehavior.STATE_COLLAPSED && !isMuted()) {
                BottomSheetBehavior.STATE_EXPANDED
            } else {
                BottomSheetBehavior.STATE_COLLAPSED
            }
        )
    }

    fun isOnAlternativeRoutes(): Boolean {
        return alternativeRoutesShown
    }

    open fun isLandscapeOrientation(): Boolean {
        return isLandscape()
    }

    fun isTrafficJamShown(): Boolean {
        return trafficJamShown
    }

    /**
     * Reports true only when the reroute view model has been set and its visibility LiveData holds
     * true; a null value counts as false. Most visibility decisions in this class depend on this
     * result.
     */
    override fun isMuted(): Boolean {
        if (::navigationRerouteQuestionViewModel.isInitialized) {
            if (navigationRerouteQuestionViewModel.getRerouteQuestionVisibleLiveData().value ?: false) {
                return true
            }
        }
        return false
    }

    fun getNavigationMap(): NavigationMapboxMapController? {
        return navigationMapInstance
    }

    fun getMapView(): MapView {
        return mapView
    }

    fun getInstructionView(): InstructionView {
        return instructionView
    }

    /**
     * Reads the live behaviour state. summaryBehavior must already be set by onFinishInflate.
     */
    override fun getSummaryBottomSheetState(): Int {
        return summaryBehavior.state
    }

    fun getLocationComponentOptions(): LocationComponentOptions? {
        return locationComponentOptions
    }

    fun getOnAlertOnlyChanged(): ((Boolean) -> Unit)? {
        return onAlertOnlyChanged
    }

    fun getOnMuteChanged(): ((Boolean) -> Unit)? {
        return onMuteChanged
    }

    fun getNavigationCore(): MapboxNavigation? {
        return navigationViewModel.getNavigation()
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Runs on each change in reroute-question visibility. While the question shows, it hides the
     * instruction, report, sound and way-name views, sets peek 4 and removes the progress listener
     * so the map stops following progress. When the question closes, it restores them and attaches
     * a new updater.
     */
    private fun updateViewVisibility() {
        instructionViewLayout.setVisible(!isMuted())
        getInstructionView().setVisible(!isMuted())
        reportPanelButton.setVisible(!isMuted() && !previewBottomSheetDisabled)
        soundButton.setVisible(!isMuted())
        updateLayout(!isMuted(), !isMuted())
        setBottomSheetPeek(if (isMuted()) 4 else 0)
        if (isMuted()) {
            navigationMapInstance?.removeProgressChangeListener()
            return
        }
        attachLocationUpdater()
    }

    /**
     * Requires the context to be an Activity. The answer tells the view model whether this
     * teardown is a configuration change.
     */
    private fun isActivityChangingConfigurations(): Boolean {
        return (context as Activity).isChangingConfigurations
    }

    /**
     * Removes the listeners stored earlier, detaches progress updates, destroys the dispatcher and
     * the MapView, and clears the repository singleton. The controller field is cleared last so
     * the removals above can still use it.
     */
    private fun releaseMapResources() {
        val mapInstance = navigationMapInstance
        if (mapInstance != null) {
            providerLocation?.let { mapInstance.retrieveMap().removeOnMoveListener(it) }
            freshnessTimer?.let { mapInstance.removeCameraListener(it) }
            mapInstance.removeProgressChangeListener()
        }
        val listener = cameraMoveListener
        if (listener != null) {
            mapboxMap?.removeOnCameraMoveListener(listener)
            cameraMoveListener = null
        }
        mapboxMap = null
        eventDispatcher.onDestroy(navigationViewModel.getNavigation())
        mapView.onDestroy()
        this.navigationViewModel.onDestroy(isActivityChangingConfigurations())
        NavigationRepositories.getInstance().clear()

        this.navigationMapInstance = null
    }

    fun showLocationMarker(lng: LatLng, s: String) {
        navigationMapInstance?.addMarker(lng, s)
    }

    /** True while the screen adds a stop from the map: its marker shows or its request is pending. */
    fun isAddStopActive(): Boolean {
        return addStopActive
    }

    /**
     * Marks add-stop as active while its request is pending; resetRouteViews and
     * setTempStopVisible(false) clear the flag.
     */
    fun showAddStopPending() {
        addStopActive = true
    }

    fun setTempStopVisible(visible: Boolean) {
        addStopActive = visible
    }

    fun removeTempStop(s: String) {
        navigationMapInstance?.removeMarker(s)
    }

    fun resetRouteViews() {
        addStopActive = false
    }

    /**
     * The presenter and MapView are resumed before the registry moves to RESUMED, which
     * reactivates observers owned by this view.
     */
    fun onResumeView() {
        presenter.onResume()
        mapView.onResume()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    fun onPauseView() {
        presenter.onPause()
        mapView.onPause()
    }

    /**
     * The registry reaches STARTED only after the map and the controller have started.
     */
    fun onStartView() {
        mapView.onStart()
        navigationMapInstance?.onStart()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    fun onStopView() {
        mapView.onStop()
        navigationMapInstance?.onStop()
        evriTraView?.onStop()
    }

    /**
     * The MapView is created and the started flag restored before the registry reaches CREATED.
     */
    fun onCreateView(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
        restoreInstanceState(savedInstanceState)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    fun onLowMemory() {
        mapView.onLowMemory()
    }

    fun onDestroyInstance() {
        presenter.onPause()
    }

    /**
     * The controller reference is captured first because releaseMapResources clears the field, and
     * its onDestroy must still run afterwards. The gesture listener is unregistered once and
     * cleared.
     */
    fun onDestroyView() {
        gestureListener?.let {
            it.unregister()
            gestureListener = null
        }
        val mapInstance = navigationMapInstance
        releaseMapResources()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        mapInstance?.onDestroy()
    }

    /**
     * The handlers are asked in order, and the first one returning true consumes the press. Views
     * that were never inflated count as not handling it.
     */
    fun onBackPressed(): Boolean {
        return getInstructionView().handleBackPressed() ||
            presenter.handleBackPressed() ||
            evriTraView?.handleBackPressed() == true ||
            navigationParkingView?.handleBackPressed() == true ||
            navigationRerouteQuestionView?.handleBackPress() == true
    }

    fun updateMapStyle(s: String) {
        navigationMapInstance?.updateMapStyle(s)
    }

    fun hideInstructionView() {
        getInstructionView().slideDown()
    }

    /**
     * Changes the controller's tracking mode and then asks the presenter to recenter; without a
     * controller only the recenter happens.
     */
    fun resetCameraTracking() {
        navigationMapInstance?.updateCameraTrackingMode(2)
        presenter.onRecenter()
    }

    /**
     * The way-name view shows only when asked to and while the reroute question is hidden; the map
     * flag goes to the controller unchanged.
     */
    override fun updateLayout(view: Boolean, map: Boolean) {
        wayNameView.updateVisibility(view && !isMuted())
        navigationMapInstance?.setWayNameEnabled(map)
    }

    override fun updateRouteFeatures(routeFeatures: List<Feature>) {
        navigationMapInstance?.updateRouteFeatures(routeFeatures)
    }

    /**
     * The reroute-question flag is passed to the speedometer along with speed and limit.
     */
    override fun updateSpeedometer(speed: Int, speedLimit: Int) {
        speedometer.update(speed, speedLimit, isMuted())
    }

    override fun updateLocation(location: Location) {
        navigationMapInstance?.updateLocation(location)
    }

    /**
     * Uses the overview padding, the orientation and the reroute-question flag for the camera
     * overview.
     */
    override fun showRouteOverview() {
        navigationMapInstance?.showRouteOverview(createOverviewPadding(context), isLandscape(), isMuted())
    }

    /**
     * Does nothing while alternative routes are shown. Otherwise it slides the sheet to
     * translation 0 to show it, or to the hidden-translation dimension, which is also used when
     * the preview sheet is disabled.
     */
    override fun setSummaryBottomSheetShown(shown: Boolean) {
        if (alternativeRoutesShown) {
            return
        }
        val translation = if (shown && !previewBottomSheetDisabled) {
            0.0F
        } else {
            resources.getDimension(R.dimen.summary_bottom_sheet_hidden_translation)
        }
        summaryBottomSheet.animate().translationY(translation)
    }

    override fun forceLocationUpdate(location: Location) {
        navigationMapInstance?.forceLocationUpdate(location)
    }

    override fun updateWayNameView(wayName: String) {
        wayNameView.updateWayNameText(wayName)
    }

    override fun isSummaryBottomSheetHidden(): Boolean {
        return summaryBehavior.state == BottomSheetBehavior.STATE_HIDDEN
    }

    override fun isReportPanelExpanded(): Boolean {
        return reportPanelButton.isOpen()
    }

    /**
     * Ignored while alternative routes are shown. An open list hides the pilot, speedometer,
     * report and sound views; a closed list shows them again, with report and sound only if the
     * reroute question is hidden. A disabled preview sheet then hides the preview buttons
     * regardless.
     */
    override fun onInstructionListVisibilityChanged(visible: Boolean) {
        if (alternativeRoutesShown) {
            return
        }
        if (visible) {
            summaryPilotView.hide()
            speedometer.hideView(false)
            reportPanelButton.hideView(false)
            soundButton.hideView(false)
        } else {
            summaryPilotView.show()
            speedometer.makeVisible()
            if (!isMuted()) {
                reportPanelButton.makeVisible()
                soundButton.makeVisible()
            }
        }
        if (previewBottomSheetDisabled) {
            speedometer.hideView(false)
            reportPanelButton.hideView(false)
            alternativeRoutesButton?.hideView(false)
        }
    }

    /**
     * New routes are drawn only while the alternative-routes mode is active.
     */
    override fun updateAlternativeRoutes(routes: List<RouteDetailsItem>) {
        if (alternativeRoutesShown) {
            navigationMapInstance?.drawAlternativeRoutes(routes)
        }
    }

    /**
     * A gpsDrawable of 0 leaves the current options untouched. Otherwise the options are built
     * from the resolved style, with stale state enabled and the timeout and animation multiplier
     * taken from DefaultNavigationConfig.
     */
    fun setupLocationComponentOptions(gpsDrawable: Int, staleDrawable: Int) {
        if (gpsDrawable != 0) {
            val builder = LocationComponentOptions.createFromAttributes(
                context,
                resolveDefaultColor(context)
            ).toBuilder().gpsDrawable(gpsDrawable).enableStaleState(true)
            val config = DefaultNavigationConfig
            locationComponentOptions = builder.staleStateTimeout(config.staleStateTimeout)
                .trackingAnimationDurationMultiplier(config.trackingAnimationDurationMultiplier)
                .foregroundDrawableStale(staleDrawable)
                .build()
        }
    }

    /**
     * Clears routes and camera padding only when the alternative-routes mode is off; while it is
     * on, setAlternativeRoutesState handles the cleanup.
     */
    override fun clearAlternativeRoutes() {
        if (!alternativeRoutesShown) {
            navigationMapInstance?.removeAlternativeRoutes()
            navigationMapInstance?.updateCameraPadding(0)
        }
    }

    override fun showErrorMessage(message: String) {
        warningMessageManager?.add(
            WarningItem.TimedWarningItem(
                UiText.Raw(message),
                ResultType.ERROR
            )
        )
    }

    override fun resetSpeedometer() {
        speedometer.reset()
    }

    override fun drawRoute(directionsRoute: DirectionsRoute) {
        navigationMapInstance?.drawRoute(directionsRoute)
    }

    fun showInstructionRoute(routeProgress: RouteProgress, instructions: BannerInstructions) {
        getInstructionView().updateRouteProgress(routeProgress)
        getInstructionView().updateBannerInstructions(instructions)
    }

    /**
     * Saves the view fields, the started flag, the MapView state and the controller state. The
     * literal key for the controller state must match the one restoreViewState reads.
     */
    fun saveViewState(outState: Bundle) {
        val wayNameVisible = wayNameView.visibility == View.VISIBLE
        val bottomSheetState = presenter.getBottomSheetState()
        val recenterButtonVisibility = presenter.getRecenterButtonVisibility()
        val wayName = wayNameView.retrieveWayNameText()
        val isMuted = navigationViewModel.isMuted()
        val view =
            NavigationViewInstanceState(
                bottomSheetState,
                recenterButtonVisibility,
                false,
                wayNameVisible,
                wayName,
                isMuted
            )

        val key = context.getString(R.string.navigation_view_instance_state)
        outState.putParcelable(key, view)

        val isNavigationStarted = context.getString(R.string.isNavigationStarted)
        outState.putBoolean(isNavigationStarted, navigationViewModel.isNavigationStarted())

        mapView.onSaveInstanceState(outState)
        navigationMapInstance?.saveStateWith("navgation_mapbox_map_instance_state", outState)
    }

    /**
     * Returns early when the bundle holds no saved view state. The map state is only stored here
     * and is applied when the controller is created.
     */
    fun restoreViewState(savedInstanceState: Bundle) {
        val key = context.getString(R.string.navigation_view_instance_state)
        val state: NavigationViewInstanceState =
            savedInstanceState.getParcelable(key) ?: return
        presenter.restoreState(state.bottomSheetBehaviorState, state.recenterButtonVisibility)
        if (state.wayNameVisible) {
            wayNameView.makeVisible()
        } else {
            wayNameView.hideView()
        }
        wayNameView.updateWayNameText(state.wayNameText)
        setPanelVisibility(state.instructionViewVisible)

        mapboxMapInstanceState = savedInstanceState.getParcelable("navgation_mapbox_map_instance_state")
    }

    private fun setPanelVisibility(visible: Boolean) {
        if (visible) {
            getInstructionView().showInstructionList()
        } else {
            getInstructionView().hideInstructionList()
        }
    }

    /**
     * When the key is missing, Bundle.getBoolean returns false, so the presenter is told
     * navigation has not started.
     */
    private fun restoreInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) return
        val begin =
            savedInstanceState.getBoolean(context.getString(R.string.isNavigationStarted))
        presenter.setNavigationStarted(begin)
    }

    private fun isLandscape(): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Repeats the muted and tracking observer rules from the current LiveData values, so toggling
     * the preview sheet updates the buttons without waiting for a new value. It does nothing when
     * enabled before initialize().
     */
    private fun updatePreviewButtons() {
        if (previewBottomSheetDisabled) {
            speedometer.hideView(false)
            reportPanelButton.hideView(false)
            alternativeRoutesButton?.hideView(false)
        } else if (::navigationViewModel.isInitialized) {
            val volumeFlag = navigationViewModel.getMutedLiveData().value ?: false
            if (volumeFlag) {
                speedometer.makeVisible()
            } else {
                speedometer.hideView(false)
            }

            val trackingFlag = navigationViewModel.getTrackingLiveData().value ?: false
            val showTrackingStuff = trackingFlag && !isMuted()
            reportPanelButton.setVisibility(if (showTrackingStuff) View.VISIBLE else View.GONE)
            alternativeRoutesButton?.setVisibility(if (showTrackingStuff) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Inflates the question view once and wires its view model and dispatcher; later calls find
     * the field set and return, since the stub is already gone.
     */
    private fun showRerouteQuestionView() {
        if (navigationRerouteQuestionView == null) {
            navigationRerouteQuestionView =
                findViewById<ViewStub>(R.id.navigationRerouteQuestionViewViewStub).inflate() as NavigationRerouteQuestionView
            navigationRerouteQuestionView!!.setViewModel(this.navigationRerouteQuestionViewModel)
            navigationRerouteQuestionView!!.setNavigationEventDispatcher(this.eventDispatcher)
        }
    }

    /**
     * Inflates only on the first visible state. After that the parking view observes its own view
     * model, so later states are not acted on here.
     */
    private fun showParkingView(parkingState: NavigationParkingViewState) {
        if (parkingState.isVisible() && navigationParkingView == null) {
            val parkingView =
                findViewById<ViewStub>(R.id.navigationParkingViewStub).inflate() as NavigationParkingView
            navigationParkingView = parkingView
            parkingView.setViewModel(this.navigationParkingViewModel)
            parkingView.setAnalyticsManager(analyticsManager)
            parkingView.observeViewModel()
        }
    }

    /**
     * Before the style has loaded, this requests the map, and the callback fires later from
     * onStyleLoaded; once it has loaded, the callback is answered immediately.
     */
    fun onNavigationReady(onNavigationReadyCallback: ToggleListener) {
        navigationReadyCallback = onNavigationReadyCallback
        if (!mapReady) {
            mapView.getMapAsync(this)
        } else {
            onNavigationReadyCallback.onStateChanged(this.navigationViewModel.isNavigationStarted())
        }
    }

    /**
     * The order is needed here: the view model must be set before setupObservers, and the style
     * URL before onNavigationReady, which can lead to onMapReady reading it.
     */
    fun initialize(
        navigationViewModel: NavigationViewModel,
        onNavigationReadyCallback: ToggleListener,
        initialMapCameraPosition: CameraPosition,
        dayMapStyle: String,
        nightMapStyle: String
    ) {
        this.navigationViewModel = navigationViewModel
        navigationViewModel.setRouteGuidance(eventDispatcher)
        navigationViewModel.setAndroidAutoDriveEnabled(androidAutoDriveEnabled)
        this.navigationViewSubscriber =
            NavigationLifecycleObserver(this, navigationViewModel, presenter)
        setupObservers()
        this.initialCameraPosition = initialMapCameraPosition
        this.mapStyleUrl = NavigationThemeUtils.pickByMode(context, dayMapStyle, nightMapStyle)
        onNavigationReady(onNavigationReadyCallback)
    }

    /**
     * Bound views and summaryBehavior exist only after this runs, so any call that touches them
     * must come later.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews()
        setupSummaryBehavior()
        setupInstructionListener()
        presenter.showRoutePreview()
    }

    /**
     * Gesture analytics is registered only if setAnalyticsManager ran first; otherwise a
     * NullPointerException is reported to the crash reporter and setup continues. The style load
     * is timed with a trace that onStyleLoaded stops.
     */
    override fun onMapReady(mapboxMap: MapboxMap) {
        val manager = analyticsManager
        if (manager != null) {
            val listener = GestureAnalyticsListener(manager, mapboxMap)
            listener.register()
            gestureListener = listener
        } else {
            CrashReporter.getInstance()
                .logException(NullPointerException("analyticsManager is not initialized"))
        }
        mapboxMap.setOnFpsChangedListener(renderTimeReporter)
        val performanceMonitor = CrashReporter.getInstance().getPerformanceMonitor()
        val trace = performanceMonitor?.startTrace(PerformanceMonitor.TraceKey.NavigationMapLoadStyleTime)
        mapboxMap.setStyle(mapStyleUrl) {
            onStyleLoaded(trace, performanceMonitor, mapboxMap)
        }
        this.mapboxMap = mapboxMap
        // Keeps the compass in step with every camera move; the listener is stored so
        // releaseMapResources can remove it.
        val listener = MapboxMap.OnCameraMoveListener { updateCompassBearing(mapboxMap) }
        mapboxMap.addOnCameraMoveListener(listener)
        cameraMoveListener = listener
    }

    fun startNavigation(options: NavigationStartConfig) {
        setupNavigation(options)
    }

    /**
     * The flag is kept locally and forwarded now if the view model exists; initialize() forwards
     * it otherwise.
     */
    fun setAndroidAutoDriveEnabled(isEnabled: Boolean) {
        this.androidAutoDriveEnabled = isEnabled
        if (::navigationViewModel.isInitialized) {
            this.navigationViewModel.setAndroidAutoDriveEnabled(isEnabled)
        }
    }

    fun setVoiceEnabled(voiceEnabled: Boolean) {
        navigationViewModel.setVoiceEnabled(voiceEnabled)
    }

    /**
     * The story view gets the manager only if it is present in the layout.
     */
    fun setAnalyticsManager(analyticsManager: NavigationRepositories) {
        this.analyticsManager = analyticsManager
        presenter.setAnalyticsManager(analyticsManager)
        summaryBottomSheet.setAnalyticsManager(analyticsManager)
        getInstructionView().setAnalyticsManager(analyticsManager)
        evriTraView?.setAnalyticsManager(analyticsManager)
    }

    fun setLocationComponentOptions(options: LocationComponentOptions?) {
        locationComponentOptions = options
    }

    open fun setVolume(volumeStatus: Int) {
        navigationViewModel.setVolume(volumeStatus)
    }

    /**
     * The observer shows the reroute question view the first time the LiveData emits true.
     */
    open fun setNavigationRerouteQuestionViewModel(navigationRerouteQuestionViewModel: NavigationRerouteViewModel) {
        this.navigationRerouteQuestionViewModel = navigationRerouteQuestionViewModel
        navigationRerouteQuestionViewModel.getShowRerouteQuestionLiveData().observe(
            this,
            Observer(::onRerouteQuestionChanged)
        )
    }

    open fun setNavigationStoryViewModel(viewModel: NavigationStoryViewModel) {
        navigationStoryViewModel = viewModel
        evriTraView?.bind(this, viewModel)
    }

    open fun setNavigationParkingViewModel(viewModel: NavigationParkingViewModel) {
        navigationParkingViewModel = viewModel
        navigationParkingViewModel.getParkingStateLiveData()
            .observe(this, Observer(::onParkingStateChanged))
    }

    /**
     * The report view model drives the feedback map source, the report message view and closing
     * the panel after a submission.
     */
    open fun setNavigationReportViewModel(viewModel: NavigationReportViewModel) {
        navigationReportViewModel = viewModel
        lanraToView.setViewModel(viewModel)
        navigationReportViewModel.getUserFeedbacksLiveData()
            .observe(this, Observer(::onReportFeaturesChanged))
        navigationReportViewModel.getReportMessageVisibilityLiveData()
            .observe(this, Observer(::onReportMessageVisibilityChanged))
        navigationReportViewModel.getReportSubmittedLiveData()
            .observe(this, Observer(::onReportPanelAction))
    }

    private fun onRerouteQuestionChanged(show: Boolean?) {
        if (show == true) {
            showRerouteQuestionView()
        }
    }

    private fun onReportFeaturesChanged(collection: FeatureCollection) {
        userFeedbacksSource?.setGeoJson(collection)
    }

    private fun onReportMessageVisibilityChanged(showMessage: Boolean) {
        if (showMessage) {
            lanraToMessageView.show()
        } else {
            lanraToMessageView.hide()
        }
    }

    /**
     * After a report is submitted, the panel closes and the way-name view and map setting are
     * restored through updateLayout.
     */
    private fun onReportPanelAction(unit: Unit) {
        reportPanelButton.close()
        updateLayout(true, true)
    }

    fun setDetailsVisible(visibility: Boolean) {
        presenter.setDetailsVisible(visibility)
    }

    fun setAlertOnly(alertOnly: Boolean) {
        navigationViewModel.setAlertOnly(alertOnly)
        updateSoundButtonSelection()
    }

    /**
     * Mute takes precedence over alert-only, so when both are true the selector shows index 2.
     */
    private fun updateSoundButtonSelection() {
        when {
            navigationViewModel.isMuted() -> {
                soundButton.setSelectedItemIndex(2)
            }
            navigationViewModel.isAlertOnly() -> {
                soundButton.setSelectedItemIndex(1)
            }
            else -> {
                soundButton.setSelectedItemIndex(0)
            }
        }
    }

    /**
     * Skips the update when the value already matches, which avoids resetting the selector
     * needlessly.
     */
    fun setIsMuted(mute: Boolean) {
        if (navigationViewModel.isMuted() != mute) {
            navigationViewModel.setMuted(mute)
            updateSoundButtonSelection()
        }
    }

    fun setInstructionViewModel(instructionViewModel: InstructionViewModel) {
        this.instructionViewModel = instructionViewModel
    }

    /**
     * The current warning is observed with this view's lifecycle; a null warning hides the warning
     * view.
     */
    fun setWarningMessageManager(warningMessageManager: WarningMessageQueue) {
        this.warningMessageManager = warningMessageManager
        warningMessageManager
            .getCurrentWarning()
            .observe(this, Observer { onWarningChanged(it) })
    }

    private fun onWarningChanged(warning: WarningItem?) {
        if (warning != null) {
            warningView.show(
                warning.text.resolveText(context),
                warning.status,
                warning.timeout
            )
        } else {
            warningView.hide()
        }
    }

    open fun clearSummary() {
        presenter.clearSummary()
    }

    /**
     * When routes are present, this hides the main contents and instructions, slides the sheet
     * out, shows the details, fits the camera to the routes and stops progress updates. When they
     * are absent, it restores peek 0 and the pilot view, clears the routes and padding, and
     * attaches a new location updater.
     */
    override fun setAlternativeRoutesState(optionalRoutes: Optional<List<RouteDetailsItem>>) {
        alternativeRoutesShown = optionalRoutes.isPresent
        instructionViewLayout.setVisible(!alternativeRoutesShown)
        val translation = if (alternativeRoutesShown) {
            resources.getDimension(R.dimen.summary_bottom_sheet_hidden_translation)
        } else {
            0F
        }
        summaryBottomSheet.animate().translationY(translation)
        mainContentsLayout.setVisible(!alternativeRoutesShown)
        getInstructionView().setVisible(!alternativeRoutesShown)
        presenter.setDetailsVisible(alternativeRoutesShown)
        if (alternativeRoutesShown) {
            summaryPilotView.setVisible(false)
            optionalRoutes.get().let { routes ->
                navigationMapInstance?.let {
                    it.showAlternativeRoutesOverview(
                        createRoutePadding(context),
                        routes.map { item -> item.route })
                }
                navigationMapInstance?.drawAlternativeRoutes(routes)
            }
            navigationMapInstance?.removeProgressChangeListener()
            return
        }
        setBottomSheetPeek(0)
        summaryPilotView.setVisible(true)
        navigationMapInstance?.removeAlternativeRoutes()
        navigationMapInstance?.updateCameraPadding(0)
        attachLocationUpdater()
    }

    /**
     * Records the peek so updateBottomSheetPeek can compare against it, then applies it to both
     * summary views; the sheet also gets the current traffic-jam flag.
     */
    override fun setBottomSheetPeek(peekHeight: Int) {
        summaryBottomSheetState = peekHeight
        summaryBottomSheet.setPeekHeight(peekHeight, trafficJamShown)
        summaryPilotView.setPeekHeight(peekHeight)
    }

    override fun setBottomSheetCancelIcon(@DrawableRes icon: Int) {
        summaryBottomSheet.setBottomSheetCancelIcon(icon)
    }

    open fun setBottomSheetOnExitNavigationClickListener(listener: View.OnClickListener) {
        summaryBottomSheet.setOnExitNavigationClickListener(listener)
    }

    open fun setBottomSheetOnExitAppClickListener(listener: View.OnClickListener) {
        summaryBottomSheet.setOnExitAppClickListener(listener)
    }

    /**
     * While the preview sheet is disabled, only hide requests reach the presenter; a request to
     * show is ignored.
     */
    fun setBottomSheetVisible(visibility: Boolean) {
        if (!previewBottomSheetDisabled || !visibility) {
            presenter.setBottomSheetVisible(visibility)
        }
    }

    /**
     * While the preview sheet is disabled, every requested state ends as COLLAPSED.
     */
    override fun setSummaryBehaviorState(state: Int) {
        if (previewBottomSheetDisabled && state != BottomSheetBehavior.STATE_COLLAPSED) {
            summaryBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else {
            summaryBehavior.setState(state)
        }
    }

    open fun setSummaryBehaviorHideable(hideable: Boolean) {
        summaryBehavior.setHideable(hideable)
    }

    /**
     * Collects the style layers whose id starts with "arrival-" and sets their visibility
     * together. It requires both the controller and a loaded style, because of the !! calls.
     */
    private fun updateArrivalLayers(show: Boolean) {
        val arrivalLayers = ArrayList<Layer>()
            .apply {
                navigationMapInstance!!.retrieveMap().style!!.layers.forEach { layer ->
                    if (layer.id.startsWith("arrival-")) {
                        add(layer)
                    }
                }
            }
        LayerVisibilityUtils.setLayersVisible(arrivalLayers, show)
    }

    fun setIgnoredVoiceInstructionTypes(types: Set<String>) {
        navigationViewModel.setIgnoredVoiceInstructionTypes(types)
    }

    /**
     * Disabling collapses the sheet, consumes every touch so it cannot be dragged, and hides it.
     * Enabling restores visibility from the view model, which counts as shown when the model is
     * unset or its value is null.
     */
    fun setPreviewBottomSheetDisabled(disabled: Boolean) {
        previewBottomSheetDisabled = disabled
        if (disabled) {
            summaryBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            summaryBottomSheet.setOnTouchListener { _, _ -> true }
            summaryBottomSheet.setEnabled(false)
            presenter.setBottomSheetVisible(false)
            updatePreviewButtons()
        } else {
            summaryBottomSheet.setOnTouchListener(null)
            summaryBottomSheet.setEnabled(true)
            val initValue = !::navigationViewModel.isInitialized ||
                (navigationViewModel.retrieveBottomSheetVisibilityLiveData().value ?: true)
            presenter.setBottomSheetVisible(initValue)
            updatePreviewButtons()
        }
    }

    fun updateRouteSource(routeSource: RouteSource) {
        navigationViewModel.updateRouteSource(routeSource)
    }

    fun setOnAlertOnlyChanged(onAlertOnlyChanged: ((Boolean) -> Unit)?) {
        this.onAlertOnlyChanged = onAlertOnlyChanged
    }

    fun setOnMuteChanged(onMuteChanged: ((Boolean) -> Unit)?) {
        this.onMuteChanged = onMuteChanged
    }

    companion object {

        /**
         * Applied through setZoomLevel each time a controller is created.
         */
        private const val ZOOM_LEVEL = 8
    }

}
