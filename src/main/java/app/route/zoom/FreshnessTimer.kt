package app.route.zoom

import android.location.Location

/**
 * What the zoom controller reads on one camera update: the latest location and the progress on the
 * current leg (the distances of the step's bounds and the route's score). Written from its callers.
 */
class FreshnessTimer(val location: Location?, val routeProgress: Progress?) {
    class Progress(val legProgress: LegProgress?, val score: Double?)

    class LegProgress(val bounds: Bounds?)

    class Bounds(val startDistance: Double, val endDistance: Double)
}
