package model

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import app.format.DistanceFormatter
import navigation.instruction.ProgressSummary

/**
 * The navigation's state for the views that follow it: the progress and the formatter its distances are written
 * with. Equal states (same step distance text and driving side) are not sent again.
 */
class NavStateData(speechPlayer: DistanceFormatter, routeProgress: RouteProgress) :
    ProgressSummary(speechPlayer, routeProgress)
