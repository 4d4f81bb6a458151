/*
 * A car-app Screen for navigation that shows a message template while the store reports navigation
 * inactive, and a navigation template with stop, voice, pan and recenter actions while it is
 * active. Lifecycle callbacks register and unregister the session with the flux component, start,
 * pause and end the host navigation session, and attach or release the map surface callback.
 * Integer-pair events from flux lead to template invalidation, map redraws or host updates. Map
 * drawing goes through a SurfaceController, which is given a CarSurfaceSpec once the host supplies
 * a surface. buildNavigationState merges several stores into one snapshot and keeps the last valid
 * guidance in cachedRoute.
 */
package androidauto2

import logging.Logger2
import app.res.AppComponent
import androidx.car.app.AppManager
import androidx.car.app.CarContext
import androidx.car.app.SurfaceContainer
import androidx.car.app.Screen
import androidx.car.app.SurfaceCallback
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.navigation.model.PanModeListener
import androidx.car.app.versioning.CarAppApiLevels
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import android.content.res.Configuration
import android.graphics.Rect
import app.car.map.CarSurfaceArea
import app.car.map.CarSurfaceRenderer
import app.car.map.CarSurfaceSpec
import app.car.map.SurfaceController
import app.data.repository.MapEventHandler
import app.data.repository.NavigationActionType
import app.dispatch.DispatcherProvider
import app.offline.SettingsActor
import app.store.NavigationOffRouteStateProvider
import app.store.NavigationStateHolder2
import app.store.RoutingDataSource
import app.store.ScreenStateProvider
import app.store.SettingsState
import app.store.IntPair
import app.store.NavigationLocationSource
import app.theme.NightModeHelper
import androidauto.AndroidAutoLaneIconRenderer
import androidauto.AndroidAutoNavigationSnapshot
import androidauto.AndroidAutoGuidance
import androidauto.AndroidAutoSnapshotMapper
import androidauto.NavigationStateMapper
import androidauto.NavigationTemplateMapper
import androidauto.VoiceMode
import androidx.lifecycle.LifecycleOwner
import carconfig.CarConfigurationListener
import carresources.DrawableRes
import carresources.StringRes
import appresources.IconRes
import ir.obredex.domain.entity.androidauto.AndroidAutoDisplayType
import ir.obredex.domain.entity.androidauto.AndroidAutoNavigationState
import ir.obredex.domain.entity.androidauto.AndroidAutoSurfaceState
import ir.obredex.domain.entity.config.VoiceInstructionType
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity
import ir.obredex.navigation.core.navigation.NavigationServiceBroadcastReceiver
import navigation.host.AndroidAutoNavigationHost
import app.androidauto.AndroidAutoActor
import java.util.concurrent.atomic.AtomicLong

/**
 * The stores are read on demand rather than observed. Fresh data reaches the screen only through
 * handleEvent calls, which arrive after registerFlux has run.
 */
class AndroidAutoSession(
    carContext: CarContext,
    private val sessionId: String,
    private val sessionSeed: Long,
    private val displayType: AndroidAutoDisplayType,
    private val flux: AppComponent,
    private val androidAutoStore: ScreenStateProvider,
    private val navigationProgressStore: NavigationStateHolder2,
    private val locationStore: NavigationLocationSource,
    private val navigationOffRouteStore: NavigationOffRouteStateProvider,
    private val navigationRouteStore: RoutingDataSource,
    private val settingsStore: SettingsState,
    private val androidAutoActor: AndroidAutoActor,
    private val settingsActor: SettingsActor,
    dispatcherProvider: DispatcherProvider,
    carMapRenderer: CarSurfaceRenderer,
) : Screen(carContext),
    MapEventHandler,
    DefaultLifecycleObserver,
    CarConfigurationListener {

    private val appManager = carContext.getCarService(AppManager::class.java)
    private val laneRenderer = AndroidAutoLaneIconRenderer(carContext)
    /**
     * The host gets three callbacks: invalidate makes the car ask for a new template,
     * stopNavigationFromHost sends the stop broadcast, and requestAutoDrive records an auto-drive
     * request.
     */
    private val navigationSession = AndroidAutoNavigationHost.create(
        carContext = carContext,
        dispatcherProvider = dispatcherProvider,
        onTemplateInvalidated = ::invalidate,
        onStopNavigation = ::stopNavigationFromHost,
        onAutoDriveEnabled = ::requestAutoDrive,
    )
    /**
     * The controller is handed pushSurfaceState, through which it reports a ready or not-ready
     * surface to the actor.
     */
    private val surfaceController = SurfaceController(carMapRenderer, ::pushSurfaceState)
    /**
     * Taken from a counter shared by every session in the process, so the first session gets 1 and
     * the next gets 2. It is reported as sessionSeed, while the constructor's sessionSeed is
     * reported as transactionSeed.
     */
    private val sessionNumber = sessionCounter.incrementAndGet()

    /**
     * These flags let the lifecycle and registration methods return early on repeated calls.
     * registered tracks flux, and surfaceCallbackRegistered mirrors what was last passed to
     * AppManager.
     */
    private var registered = false
    private var started = false
    private var destroyed = false
    private var surfaceCallbackRegistered = false
    /**
     * refreshMapStyle compares the current theme against this value, so the controller is only
     * called when the theme actually changes.
     */
    private var nightMode = NightModeHelper.isDarkTheme(carContext)
    /**
     * Set only after applySpec succeeds. While it is null, the area callbacks return without
     * storing anything.
     */
    private var surfaceSpec: CarSurfaceSpec? = null
    /**
     * Copies of the last rects the host reported. onSurfaceAvailable converts them against the new
     * surface size, and they are cleared together with the spec.
     */
    private var visibleArea: Rect? = null
    private var stableArea: Rect? = null
    /**
     * While true, the snapshot is built with rerouting set, which makes buildNavigationState
     * prefer cachedRoute.
     */
    private var dpadHeld = false
    private var cachedRoute: AndroidAutoGuidance? = null
    /**
     * Kept after it is set, so an auto-drive request that arrives before onStart is sent once the
     * session starts.
     */
    private var autoDriveRequested = false

    private val surfaceCallback = object : SurfaceCallback {
        override fun onSurfaceAvailable(surfaceContainer: SurfaceContainer) {
            this@AndroidAutoSession.onSurfaceAvailable(surfaceContainer)
        }

        // The controller is destroyed first. The cached spec and areas are cleared only if it no
        // longer holds a lease afterwards.
        override fun onSurfaceDestroyed(surfaceContainer: SurfaceContainer) {
            surfaceController.destroy()
            if (!surfaceController.hasLease) {
                surfaceSpec = null
                visibleArea = null
                stableArea = null
            }
        }

        // When no spec exists, this returns before storing the rect, so an area reported before a
        // surface attaches is not kept. The rect is copied, so later changes to the host's object
        // do not affect the stored value.
        override fun onVisibleAreaChanged(visibleArea: Rect) {
            val spec = surfaceSpec ?: return
            this@AndroidAutoSession.visibleArea = Rect(visibleArea)
            runCatching {
                surfaceController.setVisibleArea(
                    CarSurfaceArea.fromRect(
                        rect = visibleArea,
                        width = spec.width,
                        height = spec.height,
                    ),
                )
            }.onFailure { error ->
                clearSurfaceAndReport(
                    error = error,
                    message = "Unable to update the Android Auto visible area",
                )
            }
        }

        // Follows the same rules as onVisibleAreaChanged: nothing is stored without a spec, and a
        // failure clears the spec and both areas.
        override fun onStableAreaChanged(stableArea: Rect) {
            val spec = surfaceSpec ?: return
            this@AndroidAutoSession.stableArea = Rect(stableArea)
            runCatching {
                surfaceController.setStableArea(
                    CarSurfaceArea.fromRect(
                        rect = stableArea,
                        width = spec.width,
                        height = spec.height,
                    ),
                )
            }.onFailure { error ->
                clearSurfaceAndReport(
                    error = error,
                    message = "Unable to update the Android Auto stable area",
                )
            }
        }

        // Pan distances are forwarded even when no spec is set.
        override fun onScroll(distanceX: Float, distanceY: Float) {
            surfaceController.panBy(distanceX, distanceY)
        }
    }

    init {
        // Registering in init makes sure onStart, onStop and onDestroy receive this screen's
        // lifecycle events.
        lifecycle.addObserver(this)
    }

    /**
     * The state is read at call time, so every invalidate() that leads to a new template request
     * re-checks it.
     */
    override fun onGetTemplate(): Template =
        when (androidAutoStore.state.navigationState) {
            AndroidAutoNavigationState.INACTIVE -> buildInactiveTemplate()
            AndroidAutoNavigationState.ACTIVE -> buildNavigationTemplate()
        }

    /**
     * The first value selects the handler and the second is its argument. Any first value that is
     * not listed, and any unlisted second value under 1500, is ignored. Under 1500, three codes
     * only invalidate, one only redraws the map, and 11 does both. 8000 and 8100 act only when the
     * second value is 1, and differ only in forceRemoteRefresh.
     */
    override fun handleEvent(event: IntPair) {
        when (event.first) {
            200 -> handleDpadKey(event.second)
            400 -> updateMapState(buildNavigationState())
            1500 -> when (event.second) {
                142771004,
                -1563146165,
                routeEventCode,
                -> invalidate()

                -687728923 -> updateMapState(buildNavigationState())
                11 -> {
                    updateMapState(buildNavigationState())
                    invalidate()
                }
            }

            8000 -> {
                if (event.second == 1) {
                    refreshNavigationState(forceRemoteRefresh = false)
                }
            }

            8100 -> {
                if (event.second == 1) {
                    refreshNavigationState(forceRemoteRefresh = true)
                }
            }

            9400 -> handleNavigationEvent(event.second)
        }
    }

    /**
     * Order matters here. started is set before syncSurfaceCallback, which checks it. Flux is
     * registered first so that events start arriving. sendAutoDriveIntent only acts if a request
     * was recorded earlier. The night mode is refreshed before the snapshot and the surface are
     * used.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (destroyed || started) return
        started = true
        registerFlux()
        sendAutoDriveIntent()
        refreshMapStyle()
        val navigationState = buildNavigationState()
        // For example, when navigation is active on a non-main display, the host gets isNavigating
        // false and a null trip.
        val remoteNavigationActive = navigationState.navigationActive && isMainDisplay()
        navigationSession.startNavigation(
            isNavigating = remoteNavigationActive,
            trip = if (isMainDisplay()) NavigationStateMapper.toTrip(navigationState) else null,
        )
        syncSurfaceCallback()
        updateMapState(navigationState)
    }

    /**
     * Returns if the session never started. The host session is paused rather than ended, and flux
     * is unregistered, so no events arrive until the next onStart.
     */
    override fun onStop(owner: LifecycleOwner) {
        if (!started) return
        started = false
        navigationSession.pauseNavigation()
        releaseSurface()
        unregisterFlux()
    }

    /**
     * Runs the cleanup even when onStop already did. releaseSurface and unregisterFlux check their
     * own flags before releasing the callback or unregistering. endNavigation is called only here,
     * and the observer is removed last.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (destroyed) return
        destroyed = true
        started = false
        navigationSession.pauseNavigation()
        releaseSurface()
        unregisterFlux()
        navigationSession.endNavigation()
        lifecycle.removeObserver(this)
    }

    /**
     * A configuration change can flip the theme, so the map style is refreshed and the template is
     * rebuilt so that its strings and icons are reloaded.
     */
    override fun onConfigurationChanged(newConfiguration: Configuration) {
        if (destroyed) return
        refreshMapStyle()
        invalidate()
    }

    private fun buildInactiveTemplate(): MessageTemplate =
        MessageTemplate.Builder(carContext.getString(StringRes.inactiveBody))
            .setTitle(carContext.getString(StringRes.inactiveTitle))
            .setHeaderAction(Action.APP_ICON)
            .build()

    /**
     * The map action strip and the pan listener are built only at car app API level 2 or higher;
     * on older hosts both stay null. If the lane icon cannot be rendered, the error is logged and
     * the template gets a null maneuver icon.
     */
    private fun buildNavigationTemplate(): NavigationTemplate {
        val actions = ActionStrip.Builder().addAction(stopAction()).addAction(voiceToggleAction()).build()
        val mapActionStrip = if (carContext.carAppApiLevel >= CarAppApiLevels.LEVEL_2) {
            ActionStrip.Builder().addAction(panAction()).addAction(recenterAction()).build()
        } else {
            null
        }
        val mapController = if (carContext.carAppApiLevel >= CarAppApiLevels.LEVEL_2) {
            PanModeListener {
                // Pan mode changes need no handling here.
            }
        } else {
            null
        }
        val snapshot = buildNavigationState()
        // An empty lane list is passed when there is no guidance or no lanes.
        val laneImage = runCatching { laneRenderer.createLaneIcon(snapshot.guidance?.lanes.orEmpty()) }
            .onFailure { error ->
                Logger2.Instance.error(error, "Unable to render Android Auto lane guidance")
            }
            .getOrNull()
        return NavigationTemplateMapper.createTemplate(
            snapshot = snapshot,
            actionStrip = actions,
            mapActionStrip = mapActionStrip,
            panModeListener = mapController,
            maneuverIcon = laneImage,
        )
    }

    /**
     * The state is captured when the template is built. A click advances from that captured state
     * and does not re-read the settings.
     */
    private fun voiceToggleAction(): Action {
        val state = currentVoiceState()
        return Action.Builder()
            .setTitle(carContext.getString(voiceStateLabel(state)))
            .setIcon(buildResourceIcon(voiceStateIcon(state)))
            .setOnClickListener { onVoiceToggle(state) }
            .build()
    }

    private fun onVoiceToggle(currentState: VoiceMode) {
        setVoiceMode(currentState.next())
    }

    /**
     * First dispatches the matching actor action, then updates the settings. For example,
     * ALERTS_ONLY dispatches ALERTS_ONLY, adds the instruction type to the ignored set and keeps
     * instructionsEnabled true. DISABLED removes the type and sets instructionsEnabled to false.
     */
    private fun setVoiceMode(mode: VoiceMode) {
        androidAutoActor.dispatch(
            when (mode) {
                VoiceMode.ENABLED -> NavigationActionType.UNMUTE
                VoiceMode.ALERTS_ONLY -> NavigationActionType.ALERTS_ONLY
                VoiceMode.DISABLED -> NavigationActionType.MUTE
            },
        )
        val ignoredAlerts = ignoredVoiceAlerts().toMutableSet()
        when (mode) {
            VoiceMode.ENABLED,
            VoiceMode.DISABLED,
            -> ignoredAlerts.remove(VoiceInstructionType.instruction.voiceInstructionType)

            VoiceMode.ALERTS_ONLY -> ignoredAlerts.add(
                VoiceInstructionType.instruction.voiceInstructionType,
            )
        }
        settingsActor.updateVoiceSettings(
            instructionsEnabled = mode != VoiceMode.DISABLED,
            ignoredVoiceAlertTypes = ignoredAlerts,
        )
    }

    private fun currentVoiceState(): VoiceMode {
        // A missing or non-Boolean value counts as muted.
        val isMuted = (settingsStore.settings["isVoiceMutedKey"] as? Boolean) ?: true
        return VoiceMode.fromSettings(isMuted, ignoredVoiceAlerts())
    }

    /**
     * A value that is not a collection gives an empty set, and elements that are not strings are
     * dropped.
     */
    private fun ignoredVoiceAlerts(): Set<String> =
        (settingsStore.settings["KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES"] as? Collection<*>)
            ?.filterIsInstance<String>()
            ?.toSet()
            .orEmpty()

    private fun voiceStateLabel(state: VoiceMode): Int =
        when (state) {
            VoiceMode.ENABLED -> StringRes.voiceEnabled
            VoiceMode.ALERTS_ONLY -> StringRes.voiceAlertsOnly
            VoiceMode.DISABLED -> StringRes.voiceDisabled
        }

    private fun voiceStateIcon(state: VoiceMode): Int =
        when (state) {
            VoiceMode.ENABLED -> IconRes.voiceEnabledIcon
            VoiceMode.ALERTS_ONLY -> IconRes.voiceAlertsOnlyIcon
            VoiceMode.DISABLED -> IconRes.voiceDisabledIcon
        }

    private fun stopAction(): Action =
        Action.Builder()
            .setTitle(carContext.getString(StringRes.stopNavigation))
            .setIcon(buildResourceIcon(DrawableRes.stopIcon))
            .setOnClickListener { stopNavigationAction() }
            .build()

    /**
     * Dispatches STOP to the actor and then sends the same stop broadcast that the host's stop
     * callback uses.
     */
    private fun stopNavigationAction() {
        androidAutoActor.dispatch(NavigationActionType.STOP)
        stopNavigationFromHost()
    }

    /**
     * Uses the standard PAN action, and no click listener is set.
     */
    private fun panAction(): Action =
        Action.Builder(Action.PAN)
            .setIcon(CarIcon.PAN)
            .build()

    private fun recenterAction(): Action =
        Action.Builder()
            .setIcon(buildResourceIcon(IconRes.recenterIcon))
            .setOnClickListener { recenterMap() }
            .build()

    /**
     * Dispatches RECENTER and then calls consumeOffset on the surface controller.
     */
    private fun recenterMap() {
        androidAutoActor.dispatch(NavigationActionType.RECENTER)
        surfaceController.consumeOffset()
    }

    private fun buildResourceIcon(resId: Int): CarIcon =
        CarIcon.Builder(IconCompat.createWithResource(carContext, resId)).setTint(CarColor.DEFAULT).build()

    /**
     * Registers the callback only while started and while navigation is active. Otherwise
     * releaseSurface clears the callback and releases the controller.
     */
    private fun syncSurfaceCallback() {
        if (started && isNavigationActive()) {
            registerSurfaceCallback()
        } else {
            releaseSurface()
        }
    }

    private fun registerSurfaceCallback() {
        if (surfaceCallbackRegistered) return
        // The flag is set before the call and reset if the call fails, so the next
        // syncSurfaceCallback tries again.
        surfaceCallbackRegistered = true
        runCatching { appManager.setSurfaceCallback(surfaceCallback) }.onFailure { error ->
            surfaceCallbackRegistered = false
            Logger2.Instance.error(error, "Unable to register the Android Auto surface callback")
        }
    }

    private fun onSurfaceAvailable(surfaceContainer: SurfaceContainer) {
        val surface = surfaceContainer.surface ?: return
        // A surface that arrives when the session is stopped, unregistered or not navigating is
        // released right away instead of being attached.
        if (!started || !surfaceCallbackRegistered || !isNavigationActive()) {
            surface.release()
            return
        }
        // The stored rects are converted against this container's width and height. If the spec
        // cannot be built, the surface is released, the error is logged and nothing is attached.
        val spec = runCatching {
            CarSurfaceSpec(
                surface = surface,
                width = surfaceContainer.width,
                height = surfaceContainer.height,
                densityDpi = surfaceContainer.dpi,
                visibleArea = visibleArea?.let {
                    CarSurfaceArea.fromRect(
                        rect = it,
                        width = surfaceContainer.width,
                        height = surfaceContainer.height,
                    )
                },
                stableArea = stableArea?.let {
                    CarSurfaceArea.fromRect(
                        rect = it,
                        width = surfaceContainer.width,
                        height = surfaceContainer.height,
                    )
                },
                isDarkMode = nightMode,
            )
        }.getOrElse { error ->
            surface.release()
            Logger2.Instance.error(error, "Invalid Android Auto surface")
            return
        }
        // surfaceSpec is assigned only after applySpec succeeds, and the map is drawn right after
        // with a fresh snapshot.
        runCatching {
            surfaceController.applySpec(spec)
            surfaceSpec = spec
            updateMapState(buildNavigationState())
        }.onFailure { error ->
            clearSurfaceAndReport(
                error = error,
                message = "Unable to attach the Android Auto map surface",
            )
        }
    }

    /**
     * nightMode is stored before the controller call. If setNightMode throws, a later call with
     * the same theme returns early. A null spec stays null after the copy.
     */
    private fun refreshMapStyle() {
        val newNightMode = NightModeHelper.isDarkTheme(carContext)
        if (newNightMode == nightMode) return
        nightMode = newNightMode
        runCatching {
            surfaceController.setNightMode(newNightMode)
            surfaceSpec = surfaceSpec?.copy(isDarkMode = newNightMode)
        }.onFailure { error ->
            clearSurfaceAndReport(
                error = error,
                message = "Unable to update the Android Auto map style",
            )
        }
    }

    /**
     * Clears the cached spec and both areas but does not release the controller or unregister the
     * callback. The area callbacks then return early until a new surface is attached.
     */
    private fun clearSurfaceAndReport(
        error: Throwable,
        message: String,
    ) {
        surfaceSpec = null
        visibleArea = null
        stableArea = null
        Logger2.Instance.error(error, message)
    }

    private fun releaseSurface() {
        // The callback is cleared with null only if it was registered, and a failure is only
        // logged. The controller is released and the fields are cleared in every case.
        if (surfaceCallbackRegistered) {
            surfaceCallbackRegistered = false
            runCatching { appManager.setSurfaceCallback(null) }.onFailure { Logger2.Instance.logError(it) }
        }
        surfaceController.release()
        surfaceSpec = null
        visibleArea = null
        stableArea = null
    }

    private fun updateMapState(snapshot: AndroidAutoNavigationSnapshot) {
        // Without a lease there is nothing to draw on, so the snapshot is dropped.
        if (!surfaceController.hasLease) return
        surfaceController.drawSnapshot(snapshot)
    }

    /**
     * Refreshes the style, builds one snapshot, redraws the map and pushes the same snapshot to
     * the host. The host gets a trip only on the main display, and isNavigating only when
     * navigation is also active.
     */
    private fun refreshNavigationState(forceRemoteRefresh: Boolean) {
        refreshMapStyle()
        val snapshot = buildNavigationState()
        updateMapState(snapshot)
        navigationSession.updateNavigation(
            isNavigating = snapshot.navigationActive && isMainDisplay(),
            trip = if (isMainDisplay()) NavigationStateMapper.toTrip(snapshot) else null,
            forceUpdate = forceRemoteRefresh,
        )
    }

    private fun buildNavigationState(): AndroidAutoNavigationSnapshot {
        // Falls back from the destination title to the route result's title, and then to a
        // localized string.
        val destinationTitle = navigationRouteStore.destination?.title
            ?: navigationRouteStore.routeResult?.destinationTitle
            ?: carContext.getString(StringRes.unknownDestinationTitle)
        // Rerouting is true when a D-pad key is held or when an off-route request is in progress.
        val snapshot = AndroidAutoSnapshotMapper.buildSnapshot(
            androidAutoState = androidAutoStore.state,
            navigationProgressState = navigationProgressStore.state,
            location = locationStore.lastKnownLocation,
            route = navigationRouteStore.directionsRoute,
            destinationName = destinationTitle,
            rerouting = dpadHeld || navigationOffRouteStore.state.offRouteResult is NavigationOffRouteResultEntity.Requesting,
        )
        // Inactive navigation clears the cache, so guidance from an earlier trip is never reused.
        if (!snapshot.navigationActive) {
            cachedRoute = null
            return snapshot
        }
        // Keep the last valid guidance while rerouting or when the live guidance is not valid.
        if (snapshot.isRerouting) {
            val current = cachedRoute
            if (current != null) {
                return snapshot.copy(guidance = current)
            }
        }
        val liveGuidance = snapshot.guidance
        // For example, when rerouting is true and the cache is empty, the checks fall through to
        // here. A valid live guidance is then cached and returned; otherwise the cached value,
        // possibly null, is used.
        if (liveGuidance != null && NavigationStateMapper.isGuidanceValid(liveGuidance)) {
            cachedRoute = liveGuidance
            return snapshot
        }
        return snapshot.copy(guidance = cachedRoute)
    }

    /**
     * Only action 4 is handled. It re-checks the surface callback, rebuilds the template and
     * forces a host refresh.
     */
    private fun handleNavigationEvent(action: Int) {
        if (action != 4) return
        syncSurfaceCallback()
        invalidate()
        refreshNavigationState(forceRemoteRefresh = true)
    }

    /**
     * Key code 21 sets the held flag, 22 and 23 clear it, and any other code is ignored. For
     * example, pressing 21 twice refreshes only once.
     */
    private fun handleDpadKey(keyCode: Int) {
        val nextPanning = when (keyCode) {
            21 -> true
            22,
            23,
            -> false

            else -> return
        }
        if (dpadHeld == nextPanning) return
        dpadHeld = nextPanning
        refreshNavigationState(forceRemoteRefresh = true)
    }

    private fun sendAutoDriveIntent() {
        // Requires a started session, a recorded request and the main display.
        if (!started || !autoDriveRequested || !isMainDisplay()) return
        androidAutoActor.startSession(sessionId, sessionSeed, displayType)
    }

    private fun requestAutoDrive() {
        // The request is recorded even before onStart, so onStart can send it later. It is ignored
        // after destroy or on a non-main display.
        if (destroyed || !isMainDisplay()) return
        autoDriveRequested = true
        sendAutoDriveIntent()
    }

    private fun stopNavigationFromHost() {
        // Creating or sending the pending intent can throw, and any such failure is only logged.
        runCatching {
            NavigationServiceBroadcastReceiver
                .createPendingIntent(carContext)
                .send()
        }.onFailure { error ->
            Logger2.Instance.error(error, "Unable to stop navigation from Android Auto")
        }
    }

    /**
     * The flag makes repeated calls a no-op, so onStart after an earlier start does not register
     * twice.
     */
    private fun registerFlux() {
        if (registered) return
        flux.register(this)
        registered = true
    }

    private fun unregisterFlux() {
        if (!registered) return
        flux.unregister(this)
        registered = false
    }

    private fun pushSurfaceState(ready: Boolean) {
        androidAutoActor.surfaceStateChanged(
            sessionId = sessionId,
            transactionSeed = sessionSeed,
            sessionSeed = sessionNumber,
            displayType = displayType,
            state = if (ready) AndroidAutoSurfaceState.READY else AndroidAutoSurfaceState.NOT_READY,
        )
    }

    /**
     * Reads the store on every call, so callers always see the current state.
     */
    private fun isNavigationActive(): Boolean =
        androidAutoStore.state.navigationState == AndroidAutoNavigationState.ACTIVE

    private fun isMainDisplay(): Boolean =
        displayType == AndroidAutoDisplayType.MAIN

    companion object {
        /**
         * Shared by every session in the process and starts at 0, so incrementAndGet hands out 1,
         * 2, 3 and so on.
         */
        private val sessionCounter = AtomicLong()
        /**
         * One of the 1500 event codes that only invalidates the template.
         */
        private val routeEventCode = -1420375161
    }
}
