package progressfilter

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import kotlin.math.floor

/**
 * Filters that fire when a value of the progress crosses a whole [unit] between two updates; [priority] orders
 * them (lower first).
 */
abstract class CrossingProgressFilter(val priority: Int, private val unit: Double) : ProgressFilter {
    protected abstract fun valueOf(progress: RouteProgress): Double

    override fun isTriggered(previous: RouteProgress, current: RouteProgress): Boolean =
        floor(valueOf(previous) / unit) != floor(valueOf(current) / unit)
}

/** Fires on each whole minute of the leg's remaining duration (seconds). */
class TimeProgressFilter private constructor(priority: Int) : CrossingProgressFilter(priority, 60.0) {
    override fun valueOf(progress: RouteProgress) = progress.legDurationRemaining()

    class Builder {
        private var priority = 0
        fun setPriority(priority: Int) = apply { this.priority = priority }
        fun build() = TimeProgressFilter(priority)
    }
}

/** Fires on each 100 m of the route's remaining distance. */
class DistanceProgressFilter private constructor(priority: Int) : CrossingProgressFilter(priority, 100.0) {
    override fun valueOf(progress: RouteProgress) = progress.distanceRemaining()

    class Builder {
        private var priority = 0
        fun setPriority(priority: Int) = apply { this.priority = priority }
        fun build() = DistanceProgressFilter(priority)
    }
}
