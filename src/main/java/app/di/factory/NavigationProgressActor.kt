/*
 * Turns a stream of device locations into navigation progress actions sent to the store, and
 * passes route, reroute and answer events to the progress tracker. Every public method except
 * startProgressUpdates launches one coroutine on a private scope backed by a single-thread
 * dispatcher. startProgressUpdates builds one flow. The tracker processes each location, and
 * skipped or failed results are reported. Ignored results become clock ticks, which are throttled
 * and checked for age before they trigger a route progress query, whose result is dispatched or
 * logged.
 */
package app.di.factory

import android.location.Location
import app.action.BaseActionCreator
import app.action.StoreAction
import app.data.repository.ActionDispatcher
import app.data.repository.LocationUpdatesProvider
import app.data.repository.NavigationEventListener
import app.data.repository.NavigationProgressTracker
import app.dispatch.DispatcherProvider
import app.navigation4.RouteType
import app.receivers.ElapsedRealtimeSource
import app.reports.AppLogger
import app.reports.latestPeriodically
import app.store.NavigationStateHolder2
import app.store.RoutingDataSource
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import offroute.NavigationEvent
import offroute.RerouteOutcome

class NavigationProgressActor(
        dispatcher: ActionDispatcher,
        private val navigationRouteStore: RoutingDataSource,
        private val dispatcherProvider: DispatcherProvider,
        private val systemClock: ElapsedRealtimeSource,
        private val locationRepository: LocationUpdatesProvider,
        private val routeProgressRepository: NavigationProgressTracker,
        private val baladLogger: AppLogger,
        private val analyticsManager: NavigationEventListener,
        private val routeProgressStore: NavigationStateHolder2
) : BaseActionCreator(dispatcher) {

    /**
     * The same single-thread dispatcher backs the actor's scope and the flowOn stages that call
     * the tracker, so those tracker calls run on one thread.
     */
    private val ioDispatcher: CoroutineDispatcher = dispatcherProvider.singleThread()
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later launches still
     * run.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    fun updateRoute(directionsRoute: DirectionsRoute, routeType: RouteType, timeForRequest: Int) {
        scope.launch {
            routeProgressRepository.startRoute(directionsRoute, routeType, timeForRequest)
        }
    }

    fun resetRerouteQuestionState() {
        scope.launch {
            routeProgressRepository.stopTracking()
        }
    }

    fun answerRerouteQuestion(userRerouteDemand: NavigationEvent) {
        scope.launch {
            routeProgressRepository.recordEvent(userRerouteDemand)
        }
    }

    fun offRouteRequestResult(result: RerouteOutcome) {
        scope.launch {
            // The progress is read from the store when the coroutine runs, not when the method is
            // called, and may be null if the store holds no navigation progress; it is passed on
            // as it is.
            val currentRouteProgress = routeProgressStore.state.navigationProgress?.routeProgress
            routeProgressRepository.processRouteUpdate(result, currentRouteProgress)
        }
    }

    /**
     * The flow runs in the caller's scope, not the actor's, so cancelling that scope ends the
     * updates. A non-null currentBestLocation is emitted first, before the engine delivers
     * anything.
     */
    fun startProgressUpdates(
            scope: CoroutineScope,
            locationEngine: LocationEngine,
            currentBestLocation: Location?
    ) {
        // Each flowOn applies to the stages above it, back to the previous flowOn. Location
        // requests run on main, tracker processing on the single thread and result handling on
        // main. Tick throttling runs on default, the progress query on the single thread and the
        // final dispatch on main.
        locationRepository
                .requestLocationUpdates(locationEngine, ::onDroppedLocation)
                .flowOn(dispatcherProvider.main())
                .onStart { if (currentBestLocation != null) emit(currentBestLocation) }
                .map { location -> routeProgressRepository.processLocation(location) }
                .flowOn(ioDispatcher)
                .onEach { handleLocationUpdate(it) }
                .flowOn(dispatcherProvider.main())
                .filterIsInstance<NavigationProgressTracker.LocationResult2.Ignored>()
                .map { systemClock.getElapsedRealtime() }
                .latestPeriodically(500L)
                .flowOn(dispatcherProvider.default())
                // Ticks that waited longer than three seconds are dropped
                .filter { tickTime ->
                    val isDuringTickInterval = (systemClock.getElapsedRealtime() - tickTime) <= 1000 * 3
                    // For example, a tick stamped at 10000 ms and checked at 12500 ms has waited
                    // 2500, which is at most 3000, so it passes; checked at 13500 it would be
                    // dropped.
                    isDuringTickInterval
                }
                .map { getRouteProgress() }
                .flowOn(ioDispatcher)
                .onEach { handleRouteProgress(it) }
                .flowOn(dispatcherProvider.main())
                .launchIn(scope)
    }

    /**
     * Success dispatches the progress to the store; a failure is only logged and nothing is
     * dispatched.
     */
    private fun handleRouteProgress(progressResult: NavigationProgressTracker.RouteProgressResult) {
        when (progressResult) {
            is NavigationProgressTracker.RouteProgressResult.RouteProgressSuccess -> dispatch(StoreAction("ACTION_NAVIGATION_PROGRESS_CHANGED", progressResult.progress))
            is NavigationProgressTracker.RouteProgressResult.RouteProgressFailure -> {
                baladLogger.logError(progressResult.throwable)
            }
        }
    }

    /**
     * Callback given to requestLocationUpdates; it reports the dropped location through the same
     * skipped path, with the buffer-overflow reason.
     */
    private fun onDroppedLocation(location: Location) {
        handleLocationUpdate(
                NavigationProgressTracker.LocationResult2.Skipped(
                        location,
                        NavigationProgressTracker.LocationSkipReason.DroppedOnBufferOverflow
                )
        )
    }

    /**
     * Any Throwable from the tracker is wrapped as a failure result, so an error is logged
     * downstream instead of ending the flow.
     */
    private suspend fun getRouteProgress(): NavigationProgressTracker.RouteProgressResult {
        return try {
            routeProgressRepository.getRouteProgress()
        } catch (error: Throwable) {
            NavigationProgressTracker.RouteProgressResult.RouteProgressFailure(error)
        }
    }

    /**
     * Ignored results do nothing here; the flow passes them on to the tick stage.
     */
    private fun handleLocationUpdate(update: NavigationProgressTracker.LocationResult2) {
        when (update) {
            is NavigationProgressTracker.LocationResult2.Skipped -> {
                // The skip reason's value is passed to the analytics listener before the skipped
                // action is dispatched.
                analyticsManager.onShareTapped(update.skipReason.value)
                dispatch(StoreAction("ACTION_NAVIGATION_PROGRESS_LOCATION_UPDATE_SKIPPED", update))
            }
            is NavigationProgressTracker.LocationResult2.Failed -> {
                baladLogger.logError(update.throwable)
                dispatch(StoreAction("ACTION_NAVIGATION_PROGRESS_LOCATION_UPDATE_FAILED", update))
            }
            NavigationProgressTracker.LocationResult2.Ignored -> {
            }
        }
    }

    companion object
}
