/*
 * Keeps recent trusted distance-along-route snaps and estimates speed as the median of pairwise
 * distance slopes, preferring a reported speed when it agrees. A change of routeId restarts the
 * history, and snaps must arrive in strictly increasing time.
 */
package app.motion

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class SpeedTracker {
    data class Snap(
        val routeId: String,
        val observedNanos: Long,
        val distance: Double,
        val heading: Double,
        val trusted: Boolean,
        val estimated: Boolean = false,
        val reportedSpeed: Double? = null,
    )

    data class State(
        val observedNanos: Long,
        val distance: Double,
        val speed: Double,
        val heading: Double,
        val speedSigma: Double,
    )

    private val snaps = ArrayList<Snap>()

    fun addSnap(snap: Snap): Boolean {
        if (!snap.trusted || snap.estimated || snap.observedNanos <= 0 || !snap.distance.isFinite() || snap.distance < 0 || !snap.heading.isFinite()) return false
        val previous = snaps.lastOrNull()
        if (previous != null && snap.observedNanos <= previous.observedNanos) return false
        if (previous?.routeId != snap.routeId) snaps.clear()
        snaps.add(snap)
        /**
         * This keeps at most 30 s of history relative to the newest snap.
         */
        snaps.removeAll { snap.observedNanos - it.observedNanos > 30_000_000_000 }
        return true
    }

    fun estimateState(nowNanos: Long, windowStart: Long?): State? {
        val visible = snaps.filter { it.observedNanos <= nowNanos }
        val latest = visible.lastOrNull() ?: return null
        if (nowNanos - latest.observedNanos > 1_500_000_000) return null
        val reported = latest.reportedSpeed?.takeIf { it.isFinite() && it in 0.0..55.0 }
        // The fit window covers at least the last 5 s and reaches back to windowStart when that is
        // earlier.
        val fitStart = min(latest.observedNanos - 5_000_000_000, windowStart ?: latest.observedNanos)
        val span = visible.filter { it.observedNanos >= fitStart }
        if (span.size < 3 || latest.observedNanos - span.first().observedNanos < 2_000_000_000) {
            // Too little history for a fit: fall back to the reported speed
            return reported?.let { State(latest.observedNanos, latest.distance, it, latest.heading, 0.5) }
        }
        // Median of pairwise slopes (Theil-Sen style estimate)
        val slopes = ArrayList<Double>()
        for (outer in span.indices) {
            for (inner in outer + 1 until span.size) {
                val dt = (span[inner].observedNanos - span[outer].observedNanos) / 1_000_000_000.0
                if (dt >= 1.5) slopes.add((span[inner].distance - span[outer].distance) / dt)
            }
        }
        if (slopes.isEmpty()) return null
        val derivedSpeed = median(slopes)
        if (derivedSpeed !in -0.5..55.0) return null
        // Sigma is 1.4826 times the median absolute deviation, at least 0.5: slopes 10, 11, 12, 30
        // give median 11.5, deviation median 1.0, sigma about 1.48.
        val derivedSigma = max(0.5, 1.4826 * median(slopes.map { abs(it - derivedSpeed) }))
        // A reported speed is used when within max(3, 3·sigma); with sigma 1.48, a reported 13
        // (off by 1.5) wins and sigma becomes 0.5.
        val useReported = reported != null && abs(reported - derivedSpeed) <= max(3.0, derivedSigma * 3.0)
        return State(
            observedNanos = latest.observedNanos,
            distance = latest.distance,
            speed = if (useReported) reported!! else max(0.0, derivedSpeed),
            heading = latest.heading,
            speedSigma = if (useReported) 0.5 else derivedSigma,
        )
    }

    private fun median(values: List<Double>): Double {
        val sorted = values.sorted()
        // The two middle elements coincide for odd sizes; callers pass non-empty lists because
        // slopes is checked first.
        return (sorted[(sorted.size - 1) / 2] + sorted[sorted.size / 2]) / 2
    }
}
