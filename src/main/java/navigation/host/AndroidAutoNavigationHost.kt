/*
 * Bridges app navigation state to an Android Auto navigation session. It tells the session when
 * navigation starts and ends, and it pushes Trip updates at most once per throttle window, keeping
 * only the newest pending trip. Callers drive it through startNavigation, pauseNavigation,
 * updateNavigation and endNavigation. A session callback can switch it into auto-drive mode, which
 * blocks sends until an update with isNavigating false clears it. The state lives in plain fields
 * that both these calls and the throttle coroutine read; endNavigation is final, and every later
 * public call returns at once.
 */
package navigation.host

import androidx.car.app.CarContext
import androidx.car.app.navigation.NavigationManager
import androidx.car.app.navigation.model.Trip
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger

class AndroidAutoNavigationHost(
    private val navigationManager: NavigationSession,
    private val scope: CoroutineScope,
    private val onTemplateInvalidated: () -> Unit,
    private val onStopNavigation: () -> Unit,
    private val onAutoDriveEnabled: () -> Unit,
    private val throttleWindowMs: Long = 1000L,
) {
    /**
     * The last trip the session accepted, used to skip duplicate updates that are not forced.
     */
    private var sentTrip: Trip? = null
    private var pendingTrip: Trip? = null
    private var started = false
    private var navigating = false
    private var autoDrive = false
    private var ended = false
    private var throttleJob: Job? = null
    /**
     * Bumped for each new window and on each cancel, so a coroutine from an older window stops
     * sending and leaves a newer window's job alone.
     */
    private var throttleGeneration = 0L

    init {
        navigationManager.setCallback(object : NavigationCallback {
            // Through NavigationManagerAdapter this fires on the session's onAutoDriveEnabled and
            // only forwards the event.
            override fun onPause() {
                if (ended) return
                onAutoDriveEnabled()
            }

            // Fires on the session's stop-navigation request, and only while navigating. Setting
            // autoDrive makes later navigating updates and sends no-ops until an update arrives
            // with isNavigating false.
            override fun onResume() {
                if (!ended && !autoDrive && navigating) {
                    navigating = false
                    autoDrive = true
                    cancelThrottle()
                    onStopNavigation()
                }
            }
        })
    }

    fun startNavigation(isNavigating: Boolean, trip: Trip?) {
        if (ended) return
        started = true
        // Forcing the update sends the first trip after a start at once, bypassing the duplicate
        // check and any open window.
        updateNavigation(isNavigating, trip, forceUpdate = true)
    }

    fun pauseNavigation() {
        if (ended) return
        // With started false, updates are ignored and sends are dropped, but the session is not
        // told that navigation ended.
        started = false
        cancelThrottle()
    }

    fun updateNavigation(isNavigating: Boolean, trip: Trip?, forceUpdate: Boolean) {
        if (ended) return
        // Stopping clears auto-drive and both trips so the next start sends fresh; the session is
        // notified and the template invalidated only if navigation had actually begun.
        if (!isNavigating) {
            autoDrive = false
            pendingTrip = null
            sentTrip = null
            cancelThrottle()
            if (navigating) {
                runCatching { navigationManager.navigationEnded() }
                    .onFailure { Logger.error(it, "Unable to end Android Auto navigation") }
                navigating = false
                onTemplateInvalidated()
            }
            return
        }
        if (!started || autoDrive) return

        // navigationStarted is tried once per transition; on failure navigating stays false and
        // the next update retries, and a success forces the first trip out immediately.
        val startedNavigation = if (!navigating) {
            runCatching { navigationManager.navigationStarted() }
                .onFailure { Logger.error(it, "Unable to start Android Auto navigation") }
                .onSuccess { navigating = true }
                .isSuccess
        } else {
            false
        }
        if (navigating && trip != null) {
            updateTrip(trip, forceSend = forceUpdate || startedNavigation)
        }
    }

    fun endNavigation() {
        if (ended) return
        ended = true
        started = false
        cancelThrottle()
        // Cancelling the scope kills any throttle coroutine, and the scope cannot be reused, which
        // is why every entry point checks ended.
        scope.cancel()
        runCatching { navigationManager.navigationEnded() }
            .onFailure { Logger.error(it, "Unable to end Android Auto navigation") }
        navigating = false
        runCatching { navigationManager.clearCallback() }
            .onFailure { Logger.error(it, "Unable to clear the Android Auto navigation callback") }
    }

    private fun updateTrip(trip: Trip, forceSend: Boolean) {
        // With a trip pending, an update back to sentTrip still replaces the pending one, so the
        // older pending trip is not sent later.
        if (!forceSend && trip == sentTrip && pendingTrip == null) return

        if (forceSend) {
            cancelThrottle()
            sendTrip(trip)
            startThrottleWindow()
            return
        }

        // Example with a 1000 ms window: updates at 0, 200 and 600 ms send the first at once and
        // the 600 ms trip at 1000 ms; the 200 ms trip is overwritten.
        if (throttleJob == null) {
            sendTrip(trip)
            startThrottleWindow()
            return
        }

        // A throttle window is open: keep only the latest trip until it closes.
        pendingTrip = trip
    }

    private fun sendTrip(trip: Trip) {
        // Sends are silently dropped unless started, navigating and not in auto-drive, and
        // sentTrip changes only on success, so a failed trip is not treated as sent.
        if (!started || !navigating || autoDrive) return
        runCatching { navigationManager.sendTrip(trip) }
            .onSuccess {
                sentTrip = trip
                onTemplateInvalidated()
            }
            .onFailure { Logger.error(it, "Unable to update the Android Auto trip") }
    }

    // Sends the pending trip once per window until none is left or the window is invalidated.
    private fun startThrottleWindow() {
        val generation = ++throttleGeneration
        throttleJob = scope.launch {
            delay(throttleWindowMs)
            // The delay after each send keeps the window open, so an update arriving right after a
            // send is queued rather than sent at once.
            while (generation == throttleGeneration && pendingTrip != null) {
                val trip = pendingTrip
                pendingTrip = null
                sendTrip(trip!!)
                delay(throttleWindowMs)
            }
            // Clears the job only if no newer window or cancel has happened since this one began.
            if (generation == throttleGeneration) {
                throttleJob = null
            }
        }
    }

    private fun cancelThrottle() {
        throttleGeneration++
        throttleJob?.cancel()
        throttleJob = null
        pendingTrip = null
    }

    companion object {
        /**
         * Uses the CarContext's NavigationManager service; SupervisorJob stops a failed child from
         * cancelling the scope, and throttleWindowMs keeps its 1000 ms default.
         */
        fun create(
            carContext: CarContext,
            dispatcherProvider: DispatcherProvider,
            onTemplateInvalidated: () -> Unit,
            onStopNavigation: () -> Unit,
            onAutoDriveEnabled: () -> Unit,
        ): AndroidAutoNavigationHost =
            AndroidAutoNavigationHost(
                navigationManager = NavigationManagerAdapter(
                    carContext.getCarService(NavigationManager::class.java),
                ),
                scope = CoroutineScope(SupervisorJob() + dispatcherProvider.main()),
                onTemplateInvalidated = onTemplateInvalidated,
                onStopNavigation = onStopNavigation,
                onAutoDriveEnabled = onAutoDriveEnabled,
            )
    }
}
