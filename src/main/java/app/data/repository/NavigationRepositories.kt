package app.data.repository

import com.mapbox.geojson.Point

/**
 * Combines four callback and listener interfaces so that one object can implement them all.
 */
interface NavigationRepositories : MapViewCallbacks, NavigationEventListener, AnalyticsTracker,
    NavigationListenerRegistry {

    // The driving-navigation screen's events that none of the four interfaces names; no implementation logs
    // them yet.
    fun trackLocationPermission(isApproximate: Boolean, hasSavedInstanceState: Boolean) {}

    fun trackNavigationBack(sessionId: String?) {}

    fun trackBackToMain() {}

    fun trackNewTripStop(source: String) {}

    fun trackStopReplaced(source: String) {}

    fun trackStopPicker(source: String) {}

    fun trackStopTimeout(source: String) {}

    fun trackRemoveStop() {}

    fun logReportPanelButtonClick() {}

    fun logReportItemClicked(slug: String) {}

    // The report panel closed: by the user (true) or after a report or a timeout (false).
    fun logReportEvent(byUser: Boolean) {}

    // The explore feed's route tap on a POI row, which none of the four interfaces names either.
    fun logPullAction(poiId: String, source: String) {}

    // The route-restriction page's chosen option.
    fun selectRestrictions(option: String, fromDialog: Boolean) {}

    // The navigation service's lifecycle.
    fun logNavigationServiceBound() {}

    fun logNavigationServiceCreated() {}

    fun logNavigationServiceDestroyed() {}

    fun logNavigationServiceStartCommand() {}

    // The driving navigation's route, camera and warning events.
    fun logManeuver(type: String?, modifier: String?, roadName: String?) {}

    fun logNorthUpEnabled() {}

    fun logCameraModeChanged(mode: String) {}

    fun logRouteChanged(
        previousDistanceRemaining: Double,
        distanceRemaining: Double,
        previousDurationRemaining: Double,
        durationRemaining: Double,
        previousRouteId: String?,
        routeId: String?,
        elapsedSeconds: Double,
        reason: String,
    ) {}

    fun logWarningShown() {}

    fun logWarningHidden() {}

    fun logWarningDuration(durationMillis: Long) {}

    fun logFasterRouteShown(sessionId: String?) {}

    fun logFasterRouteOpened(sessionId: String?, origin: Point?, destination: Point?, distance: Double?, duration: Double?, voiceConfigId: Int?) {}

    fun logFasterRouteAccepted(sessionId: String?, origin: Point?, destination: Point?, distance: Double?, duration: Double?, voiceConfigId: Int?) {}

    fun logFasterRouteDismissed(sessionId: String?, origin: Point?, destination: Point?, distance: Double?, duration: Double?, voiceConfigId: Int?) {}

    fun logRerouteAfterFasterRoute(sessionId: String?, origin: Point?, destination: Point?, distance: Double?, duration: Double?, secondsSinceAccepted: Long) {}

    companion object {
        // The app's one analytics manager, set when the app graph builds it.
        @Volatile
        private var instance: NavigationRepositories? = null

        @JvmStatic
        fun getInstance(): NavigationRepositories =
            checkNotNull(instance) { "the analytics manager is not built yet" }

        @JvmStatic
        fun setInstance(navigationRepositories: NavigationRepositories) {
            instance = navigationRepositories
        }
    }
}
