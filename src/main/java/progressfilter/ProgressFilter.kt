package progressfilter

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress

/**
 * A rule that fires when the route progress moves past it between two updates.
 */
interface ProgressFilter {
    fun isTriggered(previous: RouteProgress, current: RouteProgress): Boolean
}
