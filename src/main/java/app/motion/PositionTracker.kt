package app.motion

import kotlin.math.hypot

/**
 * Tracks the along-route position and speed from successive GPS fixes.
 *
 * A fix is used only when it projects unambiguously onto the route; a fix far from the route,
 * an ambiguous projection or an implausible jump clears the collected history. An estimate is
 * produced once the recent fixes span enough time and distance. The speed is the median of the
 * pairwise slopes between fixes, and every fix must agree with it.
 */
class PositionTracker {
    data class TrackState(
        val distance: Double,
        val speed: Double,
        val positionSigma: Double,
        val speedSigma: Double,
    ) {
        override fun toString() =
            "State(distance=$distance, speed=$speed, positionSigma=$positionSigma, speedSigma=$speedSigma)"
    }

    private data class GpsFix(val time: Double, val point: GeoPoint, val distance: Double, val accuracy: Double) {
        override fun toString() = "Fix(time=$time, point=$point, distance=$distance, accuracy=$accuracy)"
    }

    private val samples = ArrayList<GpsFix>()

    fun estimate(route: Route2, time: Double, point: GeoPoint, accuracy: Double): TrackState? {
        // Fixes with non-finite values or an accuracy outside 1 to 200 are dropped without
        // touching the history.
        if (!time.isFinite() || !point.isFinite() || !accuracy.isFinite() || accuracy !in 1.0..200.0) return null
        val projections = route.project(point)
        val best = projections.minByOrNull { it.crossTrack } ?: return null
        val crossTrackGate = maxOf(40.0, 2.0 * accuracy)
        if (best.crossTrack > crossTrackGate) { samples.clear(); return null }
        for (alternative in projections) {
            // Another segment nearly as close (within half the accuracy) but far along the route
            // makes the position ambiguous, so the history is cleared.
            if (alternative.crossTrack <= best.crossTrack + 0.5 * accuracy &&
                kotlin.math.abs(alternative.distance - best.distance) > crossTrackGate
            ) { samples.clear(); return null }
        }
        val recent = samples.lastOrNull()
        if (recent != null) {
            val dt = time - recent.time
            // Fixes under 2 s apart or barely moved are skipped, but the history is kept.
            if (dt < 2.0 || point.minus(recent.point).length() < 0.1) return null
            val distanceGate = 3.0 * (accuracy + recent.accuracy)
            val delta = best.distance - recent.distance
            // The position may fall back by at most the combined error margin, or move ahead by
            // that margin plus 55 per second.
            if (delta < -distanceGate || delta > distanceGate + 55.0 * dt) { samples.clear(); return null }
        }
        samples.add(GpsFix(time, point, best.distance, accuracy))
        // The window holds at most 60 s and 32 fixes.
        samples.removeAll { f -> time - f.time > 60.0 }
        while (samples.size > 32) samples.removeAt(0)
        val oldest = samples.first()
        val dt = time - oldest.time
        // Enough fixes, time and progress since the oldest fix are needed before estimating.
        if (samples.size < 3 || dt < 10.0) return null
        if (best.distance - oldest.distance <= maxOf(30.0, 2.0 * hypot(accuracy, oldest.accuracy))) return null
        val slopes = ArrayList<Double>()
        for (i in samples.indices) for (j in i + 1 until samples.size) {
            val elapsed = samples[j].time - samples[i].time
            // Pairs under 5 s apart are skipped. The oldest and newest fixes are at least 10 s
            // apart, so slopes is never empty.
            if (elapsed >= 5.0) slopes += (samples[j].distance - samples[i].distance) / elapsed
        }
        slopes.sort()
        // For an even count this takes the upper middle, e.g. [1, 2, 3, 4] gives 3.
        val speed = slopes[slopes.size / 2]
        // For example, accuracies 10 and 10 over 20 s give max(1, 1.0) = 1.0.
        val speedSigma = maxOf(1.0, (oldest.accuracy + accuracy) / dt)
        // A speed within twice its uncertainty is not reported.
        if (speed !in 0.0..55.0 || speed <= speedSigma * 2.0) return null
        for (sample in samples) {
            val predicted = oldest.distance + (sample.time - oldest.time) * speed
            if (kotlin.math.abs(sample.distance - predicted) > 2.0 * (sample.accuracy + oldest.accuracy)) return null
        }
        return TrackState(best.distance, speed, maxOf(12.0, accuracy), speedSigma)
    }
}
