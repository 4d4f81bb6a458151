/*
 * Drives the navigation screen's bottom-sheet mode, layout and idle handling from route, location,
 * camera and gesture events, pushing each result into NavigationView2. The mode lives in
 * bottomSheetState, and lastExpandedState remembers the last mode other than disabled so the sheet
 * can be restored. setBottomSheetState is the one place that writes both and updates peek, summary
 * and instruction-list visibility. onResume starts a once-per-second check that resets the route
 * state when a camera interaction is followed by no other one within the idle timeout. onPause
 * dereferences the task onResume creates, so it must follow onResume.
 */
package app.navigation.route2

import android.location.Location
import android.os.Handler
import app.data.repository.NavigationEventListener
import app.resource.ids.NotificationIcons
import com.mapbox.core.utils.TextUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem
import navigation.UpdatedRoute
import speedlimit.SpeedLimitInfo
import java.util.Optional

internal class NavigationPresenter(private val navigationView: NavigationView2) {

    /**
     * Built without a Looper, so it posts to the looper of the thread that constructs the
     * presenter.
     */
    private val periodicHandler = Handler()
    private var periodicCheckTask: Runnable? = null

    /**
     * Previous fix, compared in onLocation to tell whether the position actually changed.
     */
    private var lastLocation: Location? = null

    private var idleTimeoutMs = IDLE_TIMEOUT_DEFAULT_MS

    private var navigationListener: NavigationEventListener? = null
    private var autoReturnEnabled = true
    private var lastExpandedState: Int = PREVIEW_STATE
    private var bottomSheetState: Int = PREVIEW_STATE

    /**
     * Zero means no pending interaction; periodicCheck counts idle time only while this is
     * non-zero.
     */
    private var lastInteractionTime: Long = 0
    private var routeRequested: Boolean = false
    private var awaitingFirstLocation: Boolean = false
    /**
     * Counts updates flagged as new routes; restriction messages are shown only from the second
     * one on.
     */
    private var routeUpdateCount: Int = 0

    private var refreshPaused: Boolean = false

    private val recenterHandler = Handler()
    private val resetRunnable = Runnable { navigationView.resetSpeedometer() }

    fun onSpeedLimit(speedLimitationModel: SpeedLimitInfo) {
        navigationView.updateSpeedometer(speedLimitationModel.speed, speedLimitationModel.speedLimit)
        recenterHandler.removeCallbacks(resetRunnable)
        // Removing before posting keeps a single pending reset, so the speedometer resets five
        // seconds after the last speed-limit update.
        recenterHandler.postDelayed(resetRunnable, 5000)
    }

    fun setNavigationStarted(awaiting: Boolean) {
        this.awaitingFirstLocation = awaiting
    }

    fun setBottomSheetVisible(enabled: Boolean) {
        this.autoReturnEnabled = enabled
        // Disabling writes DISABLED_STATE without touching lastExpandedState, so re-enabling
        // returns to the previous mode.
        setBottomSheetState(if (enabled) lastExpandedState else DISABLED_STATE)
    }

    fun setDetailsVisible(includeDirections: Boolean) {
        val state = if (includeDirections) {
            PREVIEW_STATE
        } else {
            bottomSheetState
        }
        setBottomSheetState(state)
    }

    fun clearSummary() {
        navigationView.setSummaryBehaviorState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    fun getRecenterButtonVisibility(): Int {
        return lastExpandedState
    }

    fun getBottomSheetState(): Int {
        return bottomSheetState
    }

    fun handleBackPressed(): Boolean {
        // A sheet in any mode but hidden or fully expanded is reset through setMuted(true) and the
        // press is consumed; otherwise an expanded summary is collapsed, and false leaves back
        // handling to the caller.
        return if (!isHidden() && !isFullyExpanded()) {
            setMuted(true)
            true
        } else {
            if (navigationView.getSummaryBottomSheetState() == BottomSheetBehavior.STATE_EXPANDED) {
                clearSummary()
                true
            } else false
        }
    }

    /**
     * If state is DISABLED_STATE the given lastExpandedState survives; any other state overwrites
     * it inside setBottomSheetState.
     */
    fun restoreState(state: Int, lastExpandedState: Int) {
        this.bottomSheetState = state
        this.lastExpandedState = lastExpandedState
        setBottomSheetState(state)
    }

    fun onTrafficJamShownChanged(paused: Boolean) {
        refreshPaused = paused
    }

    fun onRouteDetails(alternativeRoutes: Optional<List<RouteDetailsItem>>) {
        navigationView.setAlternativeRoutesState(alternativeRoutes)
    }

    fun onSheetState(bottomSheetState: Int) {
        val moving =
            bottomSheetState == BottomSheetBehavior.STATE_DRAGGING || bottomSheetState == BottomSheetBehavior.STATE_SETTLING
        val expanded = bottomSheetState == BottomSheetBehavior.STATE_EXPANDED
        val icon = if (expanded || moving) {
            NotificationIcons.CANCEL
        } else {
            NotificationIcons.DEFAULT
        }
        navigationView.setBottomSheetCancelIcon(icon)
    }

    fun onCameraTrackingDismissed() {
        lastInteractionTime = System.currentTimeMillis()
        if (bottomSheetState != DISABLED_STATE) {
            setBottomSheetState(NAVIGATION_COLLAPSED_STATE)
        } else {
            lastExpandedState = NAVIGATION_COLLAPSED_STATE
        }

        if (!navigationView.isReportPanelExpanded()) {
            navigationView.updateLayout(false, false)
        }
    }

    fun setMuted(fromBack: Boolean) {
        navigationListener?.onSoundChanged(fromBack)
        resetRouteState()
    }

    /**
     * Picks FULLY_EXPANDED_STATE when the summary sheet is hidden and HIDDEN_STATE otherwise, then
     * zeroes lastInteractionTime so periodicCheck stops counting.
     */
    private fun resetRouteState() {
        navigationView.updateLayout(true, false)
        navigationView.clearAlternativeRoutes()
        if (bottomSheetState != DISABLED_STATE) {
            setBottomSheetState(if (navigationView.isSummaryBottomSheetHidden()) FULLY_EXPANDED_STATE else HIDDEN_STATE)
        } else {
            lastExpandedState = HIDDEN_STATE
        }
        routeRequested = false
        lastInteractionTime = 0
    }

    fun onStop() {
        navigationView.updateLayout(false, false)
        navigationView.showRouteOverview()
        setBottomSheetState(NAVIGATION_COLLAPSED_STATE)
        navigationListener?.onFullscreenChanged(navigationView.isSummaryBottomSheetHidden())
        routeRequested = true
    }

    fun onRouteUpdated(update: UpdatedRoute) {
        // Features are refreshed on every update; drawing, overview and messages happen only when
        // newRoute is set.
        showRouteFeatures(update)
        if (update.newRoute) {
            ++routeUpdateCount

            // While waiting for the first fix in a mode other than hidden or fully expanded, the
            // overview is shown instead of drawing the route.
            if (awaitingFirstLocation && !isHidden() && !isFullyExpanded()) {
                navigationView.showRouteOverview()
            } else {
                navigationView.drawRoute(update.route)
            }

            // The first new route's restriction is skipped; from the second on, a non-empty
            // message is shown as an error.
            if (routeUpdateCount > 1) {
                val message = update.route.restriction()?.message()
                if (message?.isNotEmpty() == true) {
                    navigationView.showErrorMessage(message)
                }
            }
        }
    }

    fun onWayNameChanged(wayName: String) {
        navigationView.updateWayNameView(wayName)
        // The first matching case wins: muted, open report panel or empty way name all pass false,
        // and only a non-empty name with neither condition passes true.
        when {
            navigationView.isMuted() -> {
                navigationView.updateLayout(false, false)
            }
            navigationView.isReportPanelExpanded() -> {
                navigationView.updateLayout(false, false)
            }
            TextUtils.isEmpty(wayName) -> {
                navigationView.updateLayout(false, false)
            }
            else -> {
                navigationView.updateLayout(true, false)
            }
        }
    }

    /**
     * Sends nothing when the route has no features, even if reports or a destination exist.
     * Otherwise the list is route features, then report features, then one destination point
     * tagged waypoint=destination and primary-route=true.
     */
    private fun showRouteFeatures(update: UpdatedRoute) {
        val features = update.route.featureCollection()?.features()
        if (!features.isNullOrEmpty()) {
            val allFeatures = ArrayList(features)
            val reports = update.reports?.features()
            if (!reports.isNullOrEmpty()) allFeatures.addAll(reports)
            val waypoint = update.ultimateDestinationLatLngEntity
            if (waypoint != null) {
                val properties = JsonObject()
                properties.add("waypoint", JsonPrimitive("destination"))
                properties.add("primary-route", JsonPrimitive("true"))
                val feature = Feature.fromGeometry(
                    Point.fromLngLat(waypoint.longitude, waypoint.latitude),
                    properties
                )
                allFeatures.add(feature)
            }
            navigationView.updateRouteFeatures(allFeatures)
        }
    }

    fun onResume() {
        periodicCheckTask = Runnable { periodicCheck() }
        periodicHandler.postDelayed(periodicCheckTask!!, 0)
    }

    fun onPause() {
        periodicHandler.removeCallbacks(periodicCheckTask!!)
        recenterHandler.removeCallbacks(resetRunnable)
    }

    private fun periodicCheck() {
        if (!refreshPaused) {
            if (lastInteractionTime != 0L) {
                // With the 15000 ms default and checks every 1000 ms, an interaction at time t
                // triggers the reset on the first check past t + 15000, and the timeout goes back
                // to the default.
                if (System.currentTimeMillis() - lastInteractionTime > idleTimeoutMs) {
                    setIdleTimeout(IDLE_TIMEOUT_DEFAULT_MS)
                    finishNavigation()
                }
            }
        }
        // Reschedules even when paused or after finishing, so the loop runs until onPause removes
        // it.
        periodicHandler.postDelayed(periodicCheckTask!!, PERIODIC_REFRESH_MS)
    }

    private fun setBottomSheetState(state: Int) {
        // DISABLED_STATE is never remembered, so lastExpandedState always holds a restorable mode.
        if (state != DISABLED_STATE) {
            lastExpandedState = state
        }
        bottomSheetState = state
        navigationView.setBottomSheetPeek(state)
        navigationView.setSummaryBehaviorState(BottomSheetBehavior.STATE_COLLAPSED)
        // Only NAVIGATION_COLLAPSED_STATE shows the instruction list; the summary sheet is shown
        // only in hidden, preview and fully expanded modes.
        when (state) {
            NAVIGATION_COLLAPSED_STATE -> {
                navigationView.onInstructionListVisibilityChanged(true)
                navigationView.setSummaryBottomSheetShown(false)
            }
            DISABLED_STATE -> {
                navigationView.onInstructionListVisibilityChanged(false)
                navigationView.setSummaryBottomSheetShown(false)
            }
            HIDDEN_STATE, PREVIEW_STATE, FULLY_EXPANDED_STATE -> {
                navigationView.onInstructionListVisibilityChanged(false)
                navigationView.setSummaryBottomSheetShown(true)
            }
        }
    }

    private fun isFullyExpanded(): Boolean {
        return bottomSheetState == FULLY_EXPANDED_STATE
    }

    private fun isHidden(): Boolean {
        return bottomSheetState == HIDDEN_STATE
    }

    fun onRouteDetailsList(update: List<RouteDetailsItem>) {
        navigationView.updateAlternativeRoutes(update)
    }

    fun onCameraMoveEnd() {
        lastInteractionTime = System.currentTimeMillis()
    }

    fun onLocation(location: Location) {
        // Location.speed is in meters per second: above 9 with a changed latitude or longitude,
        // the idle timeout drops to 7000 ms. The first fix and identical coordinates leave it
        // unchanged.
        if (lastLocation != null) {
            val speed: Float = location.speed
            if (speed > 9) {
                if (location.latitude == lastLocation!!.latitude) {
                    if (location.longitude != lastLocation!!.longitude) {
                        setIdleTimeout(IDLE_TIMEOUT_WAITING_MS)
                    }
                } else {
                    setIdleTimeout(IDLE_TIMEOUT_WAITING_MS)
                }
            }
        }
        lastLocation = location
        // The first fix is forced onto the map only in hidden or fully expanded mode; otherwise
        // the flag stays set and later fixes retry.
        if (awaitingFirstLocation && (isHidden() || isFullyExpanded())) {
            navigationView.forceLocationUpdate(location)
            awaitingFirstLocation = false
        }
        navigationView.updateLocation(location)
    }

    fun onRecenter() {
        // Ignored while the sheet is disabled. resetRouteState may choose fully expanded, but the
        // mode then ends as hidden.
        if (autoReturnEnabled) {
            resetRouteState()
            setBottomSheetState(HIDDEN_STATE)
        }
    }

    fun showRoutePreview() {
        setBottomSheetState(PREVIEW_STATE)
    }

    private fun finishNavigation() {
        // The idle timeout's action: notify the listener, then reset the route state.
        navigationListener?.onCameraFollowed()
        resetRouteState()
    }

    /**
     * Sets the [idleTimeoutMs] which is the amount of time with no user interaction after which
     * the route state is reset.
     *
     * @param timeoutMs int milliseconds of timeout
     */
    private fun setIdleTimeout(timeoutMs: Int) {
        idleTimeoutMs = timeoutMs
    }

    fun setAnalyticsManager(listener: NavigationEventListener?) {
        navigationListener = listener
    }

    companion object {
        private const val IDLE_TIMEOUT_DEFAULT_MS = 15000
        private const val IDLE_TIMEOUT_WAITING_MS = 7000

        private const val PERIODIC_REFRESH_MS: Long = 1000

        // bottom sheet modes of the navigation view
        private const val HIDDEN_STATE: Int = 0
        private const val NAVIGATION_COLLAPSED_STATE: Int = 1
        private const val PREVIEW_STATE: Int = 2
        private const val DISABLED_STATE: Int = 3
        private const val FULLY_EXPANDED_STATE: Int = 4
    }
}
