/*
 * Turns location updates from a location engine into route progress and publishes each result as a
 * dispatched action, while keeping a continuity actor in step with the settings.
 * startProgressUpdates holds a mutex for a whole tracking session. It starts the tracker and runs
 * a flow that processes each location, reports skipped or failed updates, throttles processed
 * ticks, fetches the next progress and dispatches it. Alongside, a loop polls the settings every
 * 500 ms and switches continuity input collection on or off. When the session is cancelled, it
 * stops tracking and the continuity actor. The other public methods launch tracker calls on the
 * class's own scope and return at once.
 */
package app.navigation.route

import app.data.repository.ActionDispatcher
import analytics.AppBuildConfig
import analytics.LocationRepository
import analytics.MapEventTracker
import analytics.NavigationContinuityInputs
import analytics.RouteTracker
import analytics.RouteTracker.LocationUpdate
import analytics.RouteTracker.LocationUpdate.LocationFailed
import analytics.RouteTracker.LocationUpdate.LocationProcessed
import analytics.RouteTracker.LocationUpdate.LocationSkipped
import analytics.RouteTracker.RouteProgressResult
import analytics.RouteTracker.RouteProgressResult.RouteProgressFailure
import analytics.RouteTracker.RouteProgressResult.RouteProgressSuccess
import analytics.RouteTracker.SkipReason
import analytics.isReleaseEnvironment
import android.location.Location
import app.action.Action
import app.action.UseCase
import app.reports.AppLogger
import app.context.throttle
import app.coroutines.DispatcherProvider
import app.reroute.OffRouteRequestResult
import app.reroute.UserRerouteDemand
import app.routing.RouteType
import app.session.Clock
import app.store.NavigationStateHolder2
import app.store.RouteOriginProvider
import app.store.SettingsStore
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class NavigationProgressActor(
    dispatcher: ActionDispatcher,
    private val navigationRouteStore: RouteOriginProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val systemClock: Clock,
    private val locationRepository: LocationRepository,
    private val routeProgressRepository: RouteTracker,
    private val baladLogger: AppLogger,
    private val analyticsManager: MapEventTracker,
    private val routeProgressStore: NavigationStateHolder2,
    private val settingsStore: SettingsStore,
    private val continuityInputs: NavigationContinuityInputs,
    private val appBuildConfig: AppBuildConfig,
    private val continuityActor: ContinuityActor
) : UseCase(dispatcher) {

    private val dispatcher = dispatcherProvider.io()
    /**
     * The SupervisorJob keeps one failing fire-and-forget launch from cancelling the others
     * launched here.
     */
    private val scope = CoroutineScope(SupervisorJob() + this.dispatcher)
    /**
     * The mutex serialises tracking sessions: a second startProgressUpdates call suspends until
     * the first session has been cancelled and its cleanup has run.
     */
    private val mutex = Mutex()

    /**
     * Returns without notifying the actor when the continuity key is absent. Otherwise remote mode
     * requires a release build, continuity allowed and no simulation. For example, in a release
     * build with continuity allowed and simulation on, the actor receives remoteEnabled=false and
     * simulateRoute=true. A missing or non-Boolean simulate value counts as false.
     */
    private fun updateContinuityState() {
        val state = settingsStore.settings()
        if (!state.values().containsKey("KEY_NAVIGATION_CONTINUITY_ENABLED")) {
            return
        }
        val simulateRoute = state.values()["KEY_IS_SIMULATE_ROUTE"] == true
        continuityActor.onJourneyUpdated(
            remoteEnabled =
                appBuildConfig.isReleaseEnvironment() &&
                    state.isContinuityAllowed() &&
                    !simulateRoute,
            simulateRoute = simulateRoute
        )
    }

    companion object {
        /**
         * FRESH_INTERVAL is the polling period of the settings loop, and PROGRESS_BOUNCE_DELAY is
         * the window passed to throttle.
         */
        private const val FRESH_INTERVAL = 500L
        private const val PROGRESS_BOUNCE_DELAY = 500L
    }

    /**
     * Returns before setRoute runs, so callers cannot rely on the route being set when this call
     * returns.
     */
    fun updateRoute(directionsRoute: DirectionsRoute, routeType: RouteType, locationIndex: Int) {
        scope.launch {
            routeProgressRepository.setRoute(directionsRoute, routeType, locationIndex)
        }
    }

    fun answerRerouteQuestion(userRerouteDemand: UserRerouteDemand) {
        scope.launch { routeProgressRepository.answerRerouteQuestion(userRerouteDemand) }
    }

    fun offRouteRequestResult(result: OffRouteRequestResult) {
        scope.launch {
            // Reads whatever progress the store holds when the coroutine runs; this is null if no
            // navigation progress exists yet.
            val routeProgress = routeProgressStore.state.navigationProgress()?.routeProgress
            routeProgressRepository.recalculateRoute(result, routeProgress)
        }
    }

    fun resetRerouteQuestionState() {
        scope.launch { routeProgressRepository.resetRerouteQuestionState() }
    }

    /**
     * The `scope` parameter shadows the class field, so the session lives in the caller's scope
     * and ends when that scope is cancelled. A non-null `location` is processed before any engine
     * update.
     */
    fun startProgressUpdates(scope: CoroutineScope, locationEngine: LocationEngine, location: Location?) {
        scope.launch(dispatcher) {
            mutex.withLock {
                // coroutineScope keeps the lock held until both the flow collection and the
                // polling loop finish, and the loop only ends by cancellation.
                coroutineScope {
                    routeProgressRepository.startTracking()
                    withContext(dispatcherProvider.main()) { updateContinuityState() }
                    // Each flowOn moves the operators above it, up to the previous flowOn, onto
                    // its dispatcher. Reading is on main, processing on I/O, reporting on main,
                    // and throttling on computation. In the filter, a tick stamped at 10,000 and
                    // checked at 13,500 is 3,500 ms old and is dropped unless an estimate is
                    // available.
                    locationRepository.locationUpdates(locationEngine) { location ->
                        onLocationUpdate(LocationSkipped(location, SkipReason.DroppedOnBufferOverflow))
                    }
                        .flowOn(dispatcherProvider.main())
                        .onStart { if (location != null) emit(location) }
                        .map { locationUpdate -> routeProgressRepository.processLocation(locationUpdate) }
                        .flowOn(dispatcher)
                        .onEach { update -> onLocationUpdate(update) }
                        .flowOn(dispatcherProvider.main())
                        .filterIsInstance<LocationProcessed>()
                        .map { systemClock.now() }
                        .throttle(PROGRESS_BOUNCE_DELAY)
                        .flowOn(dispatcherProvider.computation())
                        // Skip stale ticks unless an estimate is available
                        .filter { processedTime ->
                            systemClock.now() - processedTime <= 3000L ||
                                routeProgressRepository.isEstimateAvailable()
                        }
                        .map { getRouteProgress() }
                        .flowOn(dispatcher)
                        .onEach { routeProgressResult: RouteProgressResult ->
                            onProgressResult(routeProgressResult)
                        }
                        .flowOn(dispatcherProvider.main())
                        .launchIn(this)

                    var continuityJob: Job? = null
                    var continuityEnabled = false
                    try {
                        // Poll the settings and start or stop collecting continuity inputs on change
                        while (isActive) {
                            val settings = settingsStore.settings()
                            // These are the same conditions as the remote flag in
                            // updateContinuityState, plus the key's presence. It is computed here
                            // to detect a change.
                            val enabled = settings.values().containsKey("KEY_NAVIGATION_CONTINUITY_ENABLED") &&
                                appBuildConfig.isReleaseEnvironment() &&
                                settings.isContinuityAllowed() &&
                                settings.values()["KEY_IS_SIMULATE_ROUTE"] != true
                            val estimateAvailable = routeProgressRepository.isEstimateAvailable()
                            // Every iteration refreshes the actor's state and stops it while the
                            // tracker has no estimate.
                            withContext(dispatcherProvider.main()) {
                                updateContinuityState()
                                if (!estimateAvailable) {
                                    continuityActor.stop("estimate_unavailable")
                                }
                            }
                            // Acts only on a change. cancelAndJoin lets the old collector finish
                            // before the tracker's flag changes, so two collectors never feed
                            // inputs at once.
                            if (enabled != continuityEnabled) {
                                continuityJob?.cancelAndJoin()
                                routeProgressRepository.setContinuityEnabled(enabled)
                                continuityEnabled = enabled
                                continuityJob = if (enabled) {
                                    launch {
                                        // After an error is logged the collection completes and is
                                        // not restarted until the setting turns off and on again.
                                        continuityInputs.observe()
                                            .catch { error -> baladLogger.logException(error) }
                                            .collect { input -> routeProgressRepository.onContinuityInput(input) }
                                    }
                                } else {
                                    null
                                }
                            }
                            delay(FRESH_INTERVAL)
                        }
                    } finally {
                        // Runs when the session is cancelled. The continuity job is cancelled
                        // without waiting for it.
                        continuityJob?.cancel()
                        routeProgressRepository.stopTracking()
                        // NonCancellable is needed because the coroutine is already cancelled, and
                        // without it withContext would throw before the actor is stopped.
                        withContext(NonCancellable + dispatcherProvider.main()) {
                            continuityActor.stop("navigation_ended")
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts any failure into RouteProgressFailure so one bad step does not end the flow. A
     * CancellationException is rethrown so cancellation still stops the pipeline.
     */
    private suspend fun getRouteProgress(): RouteProgressResult {
        return try {
            val routeProgress = routeProgressRepository.nextRouteProgress()
            routeProgress
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            RouteProgressFailure(e)
        }
    }

    /**
     * A skipped update is sent to analytics and dispatched, and a failed update is logged and
     * dispatched. Processed updates need nothing here because progress is handled downstream in
     * the flow.
     */
    private fun onLocationUpdate(update: LocationUpdate) {
        when (update) {
            is LocationSkipped -> {
                analyticsManager.trackShareLink(update.reason.value)
                dispatch(Action("ACTION_NAVIGATION_PROGRESS_LOCATION_UPDATE_SKIPPED", update))
            }
            is LocationFailed -> {
                baladLogger.logException(update.throwable)
                dispatch(Action("ACTION_NAVIGATION_PROGRESS_LOCATION_UPDATE_FAILED", update))
            }
            LocationProcessed -> Unit
        }
    }

    /**
     * On success the continuity state is refreshed before the actor receives the progress, and
     * then the progress is dispatched. On failure the error is only logged, and no action is
     * dispatched.
     */
    private fun onProgressResult(result: RouteProgressResult) {
        when (result) {
            is RouteProgressSuccess -> {
                updateContinuityState()
                continuityActor.updateProgress(result.progress)
                dispatch(Action("ACTION_NAVIGATION_PROGRESS_CHANGED", result.progress))
            }
            is RouteProgressFailure -> {
                baladLogger.logException(result.throwable)
            }
        }
    }
}
