package model

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import app.format.DistanceFormatter

/**
 * The navigation's state for the views that follow it: the progress and the formatter its distances are written
 * with.
 */
data class NavStateData(val speechPlayer: DistanceFormatter?, val routeProgress: RouteProgress)
