/*
 * Drives one Android Auto screen for navigation. It picks a navigation or message template from
 * the auto-drive store state, draws route-progress snapshots onto the car map surface, and
 * forwards stop, voice and recenter taps to actors. onStart registers with the dispatcher, starts
 * the map controller and registers the surface callback; onStop and onDestroy undo these steps,
 * and boolean flags make each step run once per state change. Store events arrive through
 * onResultReceived and lead to template invalidation, map redraws or a full refresh that also
 * updates the map controller. mapSurface, visibleArea and stableArea are shared with the surface
 * callback and are cleared together on release or error.
 */
package app.androidauto

import android.content.res.Configuration
import android.graphics.Rect
import androidauto.configuration.ConfigurationChangeListener
import androidauto.map.MapController
import app.car.map.CarSurfaceArea
import androidauto.map.overlay.MapRenderer
import app.car.map.SurfaceController
import androidauto.map.overlay.SurfaceSpec
import androidauto.navigation.GuidanceMapper
import androidauto.navigation.LaneRenderer
import androidauto.navigation.NavigationSnapshot
import androidauto.navigation.NavigationTemplateFactory
import androidauto.navigation.RouteGuidance
import androidauto.navigation.SnapshotMapper
import androidauto.navigation.VoiceState
import androidauto.resources.AndroidAutoIcons
import androidauto.resources.AndroidAutoStrings
import androidx.car.app.AppManager
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.SurfaceCallback
import androidx.car.app.SurfaceContainer
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.navigation.model.PanModeListener
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import analytics.NavigationAction
import analytics.ResultHandler
import app.actor.AndroidAutoActor
import app.coroutines.DispatcherProvider
import app.offline.SettingsActor
import logging.Logger
import app.resource.Dispatcher2
import app.store.AndroidAutoStore
import app.store.NavigationLocationSource
import app.store.NavigationStateHolder2
import app.store.NavigationStateHolder
import app.store.RouteOriginProvider
import app.store.SettingsStore
import app.store.StoreChangeEvent
import app.util.NightModeUtils
import ir.obredex.domain.entity.androidauto.AndroidAutoDisplayType
import ir.obredex.domain.entity.androidauto.AndroidAutoNavigationState
import ir.obredex.domain.entity.androidauto.AndroidAutoSurfaceState
import ir.obredex.domain.entity.config.VoiceInstructionType
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity
import ir.obredex.navigation.core.navigation.NavigationServiceBroadcastReceiver
import java.util.concurrent.atomic.AtomicLong
import navigation.resources.NavigationIcons

/**
 * sessionId, token and displayType go unchanged into every actor call that reports surface state
 * or requests auto drive; only a MAIN display sends those requests or hands trip data to the map
 * controller.
 */
class NavigationSession(
    carContext: CarContext,
    private val sessionId: String,
    private val token: Long,
    private val displayType: AndroidAutoDisplayType,
    private val flux: Dispatcher2,
    private val androidAutoStore: AndroidAutoStore,
    private val navigationProgressStore: NavigationStateHolder2,
    private val locationStore: NavigationLocationSource,
    private val navigationOffRouteStore: NavigationStateHolder,
    private val navigationRouteStore: RouteOriginProvider,
    private val settingsStore: SettingsStore,
    private val androidAutoActor: AndroidAutoActor,
    private val settingsActor: SettingsActor,
    dispatcherProvider: DispatcherProvider,
    carMapRenderer: MapRenderer,
) : Screen(carContext),
    ResultHandler,
    DefaultLifecycleObserver,
    ConfigurationChangeListener {

    private val appManager = carContext.getCarService(AppManager::class.java)
    private val laneRenderer = LaneRenderer(carContext)
    /**
     * The controller gets three callbacks: template invalidation, the broadcast that stops
     * navigation, and the auto-drive request that sets mapRequested.
     */
    private val mapController = MapController.create(
        carContext,
        dispatcherProvider,
        ::invalidate,
        ::stopNavigationFromHost,
        ::requestAutoDrive,
    )

    /**
     * Readiness changes come back through updateSurfaceReady, which reports READY or NOT_READY to
     * the actor.
     */
    private val surfaceController = SurfaceController(carMapRenderer, ::updateSurfaceReady)

    /**
     * This callback is registered with the host only while the screen is started and navigation is
     * ACTIVE, via syncSurfaceCallback.
     */
    private val surfaceCallback = object : SurfaceCallback {
        override fun onScroll(distanceX: Float, distanceY: Float) {
            // Scroll distances go straight to the controller as an offset, with no clamping here.
            surfaceController.setOffset(distanceX, distanceY)
        }

        override fun onSurfaceAvailable(container: SurfaceContainer) {
            attachSurface(container)
        }

        override fun onSurfaceDestroyed(container: SurfaceContainer) {
            surfaceController.destroy()
            // The cached spec and areas are cleared only once the controller no longer holds a
            // lease.
            if (!surfaceController.isLeased()) {
                mapSurface = null
                visibleArea = null
                stableArea = null
            }
        }

        override fun onVisibleAreaChanged(area: Rect) {
            // Areas reported before a surface is attached are dropped, not cached.
            val surface = mapSurface ?: return
            // A copy is stored because Rect is mutable.
            visibleArea = Rect(area)
            runCatching {
                // The rect is scaled against the attached surface's size; a failure clears the
                // cached surface state through reportSurfaceError.
                val surfaceArea = CarSurfaceArea.FACTORY.fromRect(area, surface.width, surface.height)
                surfaceController.setCrop(surfaceArea)
            }.onFailure { throwable ->
                reportSurfaceError(throwable, "Unable to update the Android Auto visible area")
            }
        }

        override fun onStableAreaChanged(area: Rect) {
            val surface = mapSurface ?: return
            stableArea = Rect(area)
            runCatching {
                val surfaceArea = CarSurfaceArea.FACTORY.fromRect(area, surface.width, surface.height)
                surfaceController.setMargin(surfaceArea)
            }.onFailure { throwable ->
                reportSurfaceError(throwable, "Unable to update the Android Auto stable area")
            }
        }
    }

    /**
     * Each instance takes the next value of the shared counter, so the first session gets 1, the
     * second 2.
     */
    private val instanceId = sessionCounter.incrementAndGet()
    private var mapSurface: SurfaceSpec? = null
    private var visibleArea: Rect? = null
    private var stableArea: Rect? = null
    /**
     * Seeded from the context so updateMapStyle acts only when the mode actually changes.
     */
    private var nightMode = NightModeUtils.isNightMode(carContext)
    /**
     * Set only by requestAutoDrive; until then sendAutoDriveRequest returns early, including the
     * call in onStart.
     */
    private var mapRequested = false
    /**
     * Last guidance that passed isRouteGuidanceActive, reused by buildMapState while rerouting or
     * when current guidance is unusable.
     */
    private var lastGuidance: RouteGuidance? = null
    /**
     * Toggled by pan key events and folded into the snapshot's isPanning flag.
     */
    private var panActive = false

    /**
     * These flags make subscribe, start, teardown and callback registration idempotent.
     */
    private var registered = false
    private var started = false
    private var destroyed = false
    private var surfaceCallbackRegistered = false

    init {
        // Registering itself lets the screen receive its own lifecycle callbacks.
        lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        // Once destroyed, the screen never starts again, and a repeated start is ignored.
        if (destroyed || started) return
        started = true
        subscribeToStore()
        // started is already true here, which sendAutoDriveRequest requires.
        sendAutoDriveRequest()
        // Restyling first makes the surface flag match the current configuration before the first
        // snapshot is drawn.
        updateMapStyle()
        val initialSnapshot = buildMapState()
        mapController.start(
            navigationActive = initialSnapshot.navigationActive && isMainDisplay(),
            trip = if (isMainDisplay()) GuidanceMapper.buildTrip(initialSnapshot) else null,
        )
        syncSurfaceCallback()
        // This draws only if the controller already holds a lease; otherwise attachSurface draws
        // when the surface arrives.
        updateMapState(initialSnapshot)
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
        // Stop keeps the map controller for a later start; only onDestroy disposes it.
        if (!started) return
        started = false
        mapController.stopUpdates()
        releaseSurface()
        unsubscribeFromStore()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Teardown runs once, and started is reset so pending auto-drive requests become no-ops.
        if (destroyed) return
        destroyed = true
        started = false
        mapController.stopUpdates()
        releaseSurface()
        unsubscribeFromStore()
        mapController.dispose()
        lifecycle.removeObserver(this)
    }

    override fun onGetTemplate(): Template {
        // The when covers both navigation states, so the host always gets a template.
        return when (androidAutoStore.state.navigationState) {
            AndroidAutoNavigationState.ACTIVE -> buildNavigationTemplate()
            AndroidAutoNavigationState.INACTIVE -> buildInactiveTemplate()
        }
    }

    /**
     * The map is restyled before invalidate so the template rebuilt next matches the new
     * configuration.
     */
    override fun onConfigurationChanged(newConfiguration: Configuration) {
        if (destroyed) return
        updateMapStyle()
        invalidate()
    }

    override fun onResultReceived(event: StoreChangeEvent) {
        // Codes not listed here are ignored.
        when (event.code) {
            9400 -> {
                onNavigationEvent(event.value)
            }

            200 -> {
                onPanKeyEvent(event.value)
            }

            // Only value 1 acts; 8000 refreshes without a forced rebuild, 8100 with one.
            8000 -> {
                if (event.value == 1) {
                    refreshNavigationState(forceRebuild = false)
                }
            }

            8100 -> {
                if (event.value == 1) {
                    refreshNavigationState(forceRebuild = true)
                }
            }

            1500 -> {
                val eventValue = event.value
                // Three values only invalidate the template, one value only redraws the map, 11
                // does both, and any other value is ignored.
                if (eventValue == 142771004 ||
                    eventValue == -1563146165 ||
                    eventValue == EVENT_MESSAGE_CODE
                ) {
                    invalidate()
                } else if (eventValue == -687728923) {
                    updateMapState(buildMapState())
                } else if (eventValue == 11) {
                    updateMapState(buildMapState())
                    invalidate()
                }
            }

            // A map redraw with no template change.
            400 -> {
                updateMapState(buildMapState())
            }
        }
    }

    private fun buildNavigationTemplate(): NavigationTemplate {
        val actionStrip = ActionStrip.Builder()
            .addAction(buildMuteAction())
            .addAction(buildVoiceAction())
            .build()

        // Pan and recenter controls and the pan listener exist only at host API level 2 or above;
        // at level 1 all three are null.
        val panControlsSupported = carContext.carAppApiLevel >= 2
        val mapActionStrip = if (panControlsSupported) {
            ActionStrip.Builder()
                .addAction(buildPanAction())
                .addAction(buildRecenterAction())
                .build()
        } else {
            null
        }
        val panListener = if (panControlsSupported) {
            // The listener ignores its value; pan state comes from key events through
            // onPanKeyEvent.
            PanModeListener { enabled -> noOpCallback(enabled) }
        } else {
            null
        }

        val mapState = buildMapState()
        // If lane rendering throws, the failure is logged and the template is built with a null
        // lane image.
        val laneResult = runCatching {
            laneRenderer.buildLaneIcon(mapState.guidance?.lanes.orEmpty())
        }
        laneResult.exceptionOrNull()?.let { throwable ->
            Logger.instance.logException(throwable, "Unable to render Android Auto lane guidance")
        }
        val laneIcon = laneResult.getOrNull()

        return NavigationTemplateFactory.buildTemplate(
            state = mapState,
            actionStrip = actionStrip,
            mapActionStrip = mapActionStrip,
            panListener = panListener,
            laneImage = laneIcon,
        )
    }

    private fun onPanKeyEvent(keyCode: Int) {
        // Key 21 turns panning on and 22 or 23 turn it off; any other code returns with no change.
        val shouldPan =
            when (keyCode) {
                21 -> true
                22,
                23,
                -> false

                else -> return
            }
        // An unchanged state skips the rebuild; for example, 21 while already panning does
        // nothing.
        if (panActive == shouldPan) return
        panActive = shouldPan
        // A forced rebuild is needed because panActive feeds isPanning in the snapshot.
        refreshNavigationState(forceRebuild = true)
    }

    private fun buildPanAction(): Action = Action
        .Builder(Action.PAN)
        .setIcon(CarIcon.PAN)
        .build()

    private fun buildRecenterAction(): Action = Action
        .Builder()
        .setIcon(createIcon(NavigationIcons.RECENTER))
        .setOnClickListener(::recenterMap)
        .build()

    /**
     * This button stops navigation: its label, icon and click handler are all the stop ones.
     */
    private fun buildMuteAction(): Action {
        return Action
            .Builder()
            .setTitle(carContext.getString(AndroidAutoStrings.STOP_LABEL))
            .setIcon(createIcon(AndroidAutoIcons.STOP))
            .setOnClickListener(::onStopClicked)
            .build()
    }

    private fun onStopClicked() {
        // The actor is notified before the stop broadcast is sent.
        androidAutoActor.onNavigationAction(NavigationAction.STOP)
        stopNavigationFromHost()
    }

    private fun buildVoiceAction(): Action {
        // The state is captured when the template is built, so a click applies next() of the state
        // shown, not of the current settings.
        val state = readVoiceMuteState()
        return Action
            .Builder()
            .setTitle(carContext.getString(voiceLabelRes(state)))
            .setIcon(createIcon(voiceIconRes(state)))
            .setOnClickListener { toggleVoiceState(state) }
            .build()
    }

    private fun toggleVoiceState(currentState: VoiceState) {
        applyVoiceState(currentState.next())
    }

    private fun applyVoiceState(state: VoiceState) {
        // First records the analytics action, then rewrites the voice settings.
        val action = when (state) {
            VoiceState.ENABLED -> NavigationAction.UNMUTE
            VoiceState.ALERTS_ONLY -> NavigationAction.ALERTS_ONLY
            VoiceState.DISABLED -> NavigationAction.MUTE
        }
        androidAutoActor.onNavigationAction(action)

        // Copying keeps the stored set unchanged. ALERTS_ONLY adds the instruction type to the
        // ignored set, and the other states remove it; e.g. ALERTS_ONLY with an empty set gives a
        // set holding just that type, with instructionsEnabled true.
        val ignoredTypes = getIgnoredVoiceAlertTypes().toMutableSet()
        when (state) {
            VoiceState.ENABLED, VoiceState.DISABLED -> {
                ignoredTypes.remove(VoiceInstructionType.instruction.voiceInstructionType)
            }

            VoiceState.ALERTS_ONLY -> {
                ignoredTypes.add(VoiceInstructionType.instruction.voiceInstructionType)
            }
        }
        settingsActor.updateVoiceSettings(
            instructionsEnabled = state != VoiceState.DISABLED,
            ignoredVoiceAlertTypes = ignoredTypes,
        )
    }

    /**
     * A missing or non-Boolean setting counts as true.
     */
    private fun readVoiceMuteState(): VoiceState =
        VoiceState.fromSettings(
            instructionsEnabled = settingsStore.settings[KEY_VOICE_MUTE_SETTING] as? Boolean ?: true,
            ignoredVoiceAlertTypes = getIgnoredVoiceAlertTypes(),
        )

    private fun getIgnoredVoiceAlertTypes(): Set<String> {
        val ignored = settingsStore.settings[KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES]
        // A missing or non-collection value gives an empty set, and non-String elements are
        // dropped.
        return (ignored as? Collection<*>)?.filterIsInstance<String>()?.toSet().orEmpty()
    }

    private fun voiceIconRes(state: VoiceState): Int = when (state) {
        VoiceState.ENABLED -> NavigationIcons.ENABLED
        VoiceState.ALERTS_ONLY -> NavigationIcons.ALERTS_ONLY
        VoiceState.DISABLED -> NavigationIcons.DISABLED
    }

    private fun voiceLabelRes(state: VoiceState): Int = when (state) {
        VoiceState.ENABLED -> AndroidAutoStrings.ENABLED_LABEL
        VoiceState.ALERTS_ONLY -> AndroidAutoStrings.ALERTS_ONLY_LABEL
        VoiceState.DISABLED -> AndroidAutoStrings.DISABLED_LABEL
    }

    private fun buildInactiveTemplate(): MessageTemplate {
        return MessageTemplate
            .Builder(carContext.getString(AndroidAutoStrings.MESSAGE_BODY))
            .setTitle(carContext.getString(AndroidAutoStrings.MESSAGE_TITLE))
            .setHeaderAction(Action.APP_ICON)
            .build()
    }

    /**
     * Every icon is tinted with CarColor.DEFAULT.
     */
    private fun createIcon(icon: Int): CarIcon {
        return CarIcon.Builder(
            IconCompat.createWithResource(carContext, icon),
        )
            .setTint(CarColor.DEFAULT)
            .build()
    }

    private fun buildMapState(): NavigationSnapshot {
        // The destination falls back from the origin title to the route result's destination
        // title, then to a fixed string.
        val destinationName = navigationRouteStore.origin?.title
            ?: navigationRouteStore.routeResult?.destinationTitle
            ?: carContext.getString(AndroidAutoStrings.FALLBACK_DESTINATION)
        val rawState = SnapshotMapper.createSnapshot(
            autoDriveState = androidAutoStore.state,
            state = navigationProgressStore.state,
            location = locationStore.location,
            route = navigationRouteStore.route,
            destination = destinationName,
            isPanning = panActive ||
                navigationOffRouteStore.state.result is NavigationOffRouteResultEntity.Requesting,
        )
        if (!rawState.navigationActive) {
            // Clearing the cache keeps a later trip from showing this trip's guidance.
            lastGuidance = null
            return rawState
        }
        // Keep showing the last usable guidance while rerouting or when the current one is not active.
        if (rawState.rerouting) {
            // While rerouting with a cached guidance, the cache is returned without checking the
            // current guidance; with no cache, the code falls through.
            lastGuidance?.let { guidance ->
                return rawState.copy(guidance = guidance)
            }
        }
        val currentGuidance = rawState.guidance
        // Active guidance replaces the cache; otherwise the cache, possibly null, is shown.
        if (currentGuidance != null && GuidanceMapper.isRouteGuidanceActive(currentGuidance)) {
            lastGuidance = currentGuidance
            return rawState
        }
        return rawState.copy(guidance = lastGuidance)
    }

    private fun subscribeToStore() {
        if (registered) return
        flux.register(this)
        registered = true
    }

    private fun unsubscribeFromStore() {
        if (!registered) return
        flux.unregister(this)
        registered = false
    }

    private fun noOpCallback(enabled: Boolean) {
    }

    /**
     * instanceId lets the actor tell apart sessions that share sessionId and token.
     */
    private fun updateSurfaceReady(ready: Boolean) {
        val state = if (ready) AndroidAutoSurfaceState.READY else AndroidAutoSurfaceState.NOT_READY
        androidAutoActor.updateSurfaceState(sessionId, token, instanceId, displayType, state)
    }

    private fun isMainDisplay(): Boolean {
        return displayType == AndroidAutoDisplayType.MAIN
    }

    private fun requestAutoDrive() {
        // The flag is set before sending, so a request arriving before onStart is sent by onStart.
        if (destroyed || !isMainDisplay()) return
        mapRequested = true
        sendAutoDriveRequest()
    }

    private fun sendAutoDriveRequest() {
        if (!started || !mapRequested || !isMainDisplay()) return
        androidAutoActor.requestAutoDrive(sessionId, token, displayType)
    }

    private fun updateMapStyle() {
        val night = NightModeUtils.isNightMode(carContext)
        // nightMode is updated before setFlag, so after a failure a later call with the same mode
        // returns early and does not retry.
        if (night == nightMode) return
        nightMode = night
        runCatching {
            surfaceController.setFlag(night)
        }.onSuccess {
            // The cached spec's nightMode is kept in step with the controller.
            mapSurface = mapSurface?.copy(nightMode = night)
        }.onFailure { throwable ->
            reportSurfaceError(throwable, "Unable to update the Android Auto map style")
        }
    }

    private fun attachSurface(container: SurfaceContainer) {
        val surface = container.surface ?: return
        // A surface offered while stopped, unregistered or with navigation inactive is released at
        // once.
        if (!started || !surfaceCallbackRegistered || !isNavigationActive()) {
            surface.release()
            return
        }
        // Cached areas are rescaled to the new container size; if building the spec throws, the
        // surface is released and nothing is attached.
        val spec = runCatching {
            SurfaceSpec(
                surface = surface,
                width = container.width,
                height = container.height,
                dpi = container.dpi,
                visibleArea = visibleArea?.let {
                    CarSurfaceArea.FACTORY.fromRect(it, container.width, container.height)
                },
                stableArea = stableArea?.let {
                    CarSurfaceArea.FACTORY.fromRect(it, container.width, container.height)
                },
                nightMode = nightMode,
            )
        }.getOrElse { throwable ->
            surface.release()
            Logger.instance.logException(throwable, "Invalid Android Auto surface")
            return
        }
        try {
            // mapSurface is set only after applySpec succeeds, so a failed attach leaves it null
            // through reportSurfaceError.
            surfaceController.applySpec(spec)
            mapSurface = spec
            updateMapState(buildMapState())
        } catch (throwable: Throwable) {
            reportSurfaceError(throwable, "Unable to attach the Android Auto map surface")
        }
    }

    private fun updateMapState(state: NavigationSnapshot) {
        // Without a lease there is no surface to draw on, so snapshots are dropped.
        if (!surfaceController.isLeased()) return
        surfaceController.drawSnapshot(state)
    }

    private fun syncSurfaceCallback() {
        // Registration or release follows the current start and navigation state; calling it
        // repeatedly is harmless because both steps check their flags.
        if (started && isNavigationActive()) {
            registerSurfaceCallback()
        } else {
            releaseSurface()
        }
    }

    private fun registerSurfaceCallback() {
        if (!surfaceCallbackRegistered) {
            // The flag is set before the host call and reset on failure, so the next sync tries
            // again.
            surfaceCallbackRegistered = true
            runCatching {
                appManager.setSurfaceCallback(surfaceCallback)
            }.onFailure { throwable ->
                surfaceCallbackRegistered = false
                Logger.instance.logException(throwable, "Unable to register the Android Auto surface callback")
            }
        }
    }

    private fun isNavigationActive(): Boolean {
        return androidAutoStore.state.navigationState == AndroidAutoNavigationState.ACTIVE
    }

    private fun onNavigationEvent(eventCode: Int) {
        when (eventCode) {
            // Only code 4 acts: the surface callback is synced first, then the template is
            // invalidated and the map is refreshed.
            4 -> {
                syncSurfaceCallback()
                invalidate()
                refreshNavigationState(forceRebuild = true)
            }
        }
    }

    /**
     * Restyles, builds one snapshot, draws it, and gives the same snapshot to the map controller;
     * a non-main display gets navigationActive false and no trip.
     */
    private fun refreshNavigationState(forceRebuild: Boolean) {
        updateMapStyle()
        val state = buildMapState()
        updateMapState(state)
        mapController.updateNavigation(
            navigationActive = state.navigationActive && isMainDisplay(),
            trip = if (isMainDisplay()) GuidanceMapper.buildTrip(state) else null,
            forceRebuild = forceRebuild,
        )
    }

    private fun recenterMap() {
        androidAutoActor.onNavigationAction(NavigationAction.RECENTER)
        // The actor is told about the recenter before the surface is cleared.
        surfaceController.clearSurface()
    }

    private fun releaseSurface() {
        // The host callback is cleared only if registered, but the controller and cached areas are
        // always released.
        if (surfaceCallbackRegistered) {
            surfaceCallbackRegistered = false
            runCatching {
                appManager.setSurfaceCallback(null)
            }.onFailure { throwable ->
                Logger.instance.logException(throwable)
            }
        }
        surfaceController.release()
        mapSurface = null
        visibleArea = null
        stableArea = null
    }

    private fun reportSurfaceError(throwable: Throwable, message: String) {
        // Clears the cached surface state but leaves the controller's lease alone.
        mapSurface = null
        visibleArea = null
        stableArea = null
        Logger.instance.logException(throwable, message)
    }

    private fun stopNavigationFromHost() {
        runCatching {
            // Navigation is stopped by sending the service's pending intent; a failure, such as a
            // cancelled intent, is logged.
            NavigationServiceBroadcastReceiver.createPendingIntent(carContext).send()
        }.onFailure { throwable ->
            Logger.instance.logException(throwable, "Unable to stop navigation from Android Auto")
        }
    }

    companion object {
        /**
         * Shared by every instance, so instance ids stay distinct within the process.
         */
        private val sessionCounter = AtomicLong()
        private const val EVENT_MESSAGE_CODE = -1420375161
        private const val KEY_VOICE_MUTE_SETTING = "isVoiceMutedKey"
        private const val KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES = "KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES"
    }
}
