package ir.obredex.domain.entity.navigation

import android.location.Location
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import java.util.Date
import offroute.OffRouteState
import progressfilter.ProgressFilter

/**
 * One navigation progress update: the filters it triggered, the combined, raw and route-snapped
 * locations, and the route progress they produced.
 */
data class NavigationProgressEntity(
    val date: Date,
    val offRouteState: OffRouteState,
    val progressFilters: List<ProgressFilter>,
    val location: Location,
    val rawLocation: Location,
    val routeProgress: RouteProgress,
    val estimate: NavigationEstimate? = null,
    val snappedLocation: Location? = null,
)
