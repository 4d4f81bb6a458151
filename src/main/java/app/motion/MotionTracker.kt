/*
 * Validates rotation-vector and acceleration readings into timed samples, measures each sample's
 * gravity-free acceleration along a device-frame forward axis, and calibrates that axis and an
 * acceleration bias against SpeedTracker states. Samples must be fed through addObservation before
 * calibrate runs, because calibrate pairs states with earlier samples and integrates the samples
 * between states, so both use one nanosecond clock. Samples are kept for 41 s and states for 30 s.
 */
package app.motion

import analytics.NavigationObservation
import android.hardware.SensorManager
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin
import kotlin.math.sqrt

class MotionTracker {
    private val samples = ArrayDeque<Sample>()
    private val states = ArrayDeque<SpeedTracker.State>()

    data class Sample(
        val time: Long,
        val matrix: FloatArray,
        val acceleration: FloatArray,
    )

    data class Motion(
        val acceleration: Double,
        val magneticHeading: Double,
    )

    /**
     * These defaults (forward along device +Y, zero bias with sigma 0.5, nothing usable) are what
     * calibrate falls back to when data is short.
     */
    data class Calibration(
        val forward: DoubleArray = doubleArrayOf(0.0, 1.0, 0.0),
        val bias: Double = 0.0,
        val biasSigma: Double = 0.5,
        val headingUsable: Boolean = false,
        val accelerationUsable: Boolean = false,
    )

    fun addObservation(observation: NavigationObservation.Observation): Sample? {
        // Readings with an accuracy below 1, a non-positive time, latency outside 0–100 ms, short
        // or non-finite arrays, or a time not after the last kept sample are rejected, so sample
        // times strictly increase.
        if (observation.rotationAccuracy < 1 || observation.accelerationAccuracy < 1 || observation.timeNanos <= 0) return null
        val latency = observation.receivedNanos - observation.timeNanos
        if (latency !in 0..100_000_000) return null
        if (observation.rotationVector.size < 4 || observation.acceleration.size < 3) return null
        if (observation.rotationVector.any { !it.isFinite() } || observation.acceleration.any { !it.isFinite() }) return null
        val previous = samples.lastOrNull()
        if (previous != null && observation.timeNanos <= previous.time) return null
        // The rotation vector must be close to a unit quaternion
        val norm = sqrt(observation.rotationVector.take(4).sumOf { it.toDouble() * it.toDouble() })
        if (abs(norm - 1.0) > 0.05) return null
        val matrix = FloatArray(9)
        val vector = FloatArray(4) { index -> (observation.rotationVector[index] / norm).toFloat() }
        SensorManager.getRotationMatrixFromVector(matrix, vector)
        val sample = Sample(observation.timeNanos, matrix, observation.acceleration.copyOf())
        samples.addLast(sample)
        while (samples.isNotEmpty() && observation.timeNanos - samples.first().time > 41_000_000_000) samples.removeFirst()
        return sample
    }

    fun computeMotion(sample: Sample, forward: DoubleArray): Motion? {
        val matrix = sample.matrix
        // Device acceleration rotated into the world frame, without gravity
        val gravity = DoubleArray(3)
        for (axis in 0..2) {
            var sum = 0.0
            // The matrix is row-major, so dotting row axis with the device vector gives world
            // component axis.
            for (source in 0..2) sum += matrix[axis * 3 + source].toDouble() * sample.acceleration[source]
            gravity[axis] = sum - if (axis == 2) 9.80665 else 0.0
        }
        if (hypot(gravity[0], gravity[1]) > 20 || abs(gravity[2]) > 20) return null
        var x = 0.0
        // x and y are the world east and north components of forward, taken from matrix rows 0 and
        // 1.
        for (i in 0..2) x += matrix[i] * forward[i]
        var y = 0.0
        for (i in 0..2) y += matrix[i + 3] * forward[i]
        val length = hypot(x, y)
        // A short horizontal projection means forward tilts too far up or down; for a unit
        // forward, 0.8 allows about 37° of tilt.
        if (length < 0.8) return null
        val acceleration = (gravity[0] * x + gravity[1] * y) / length
        if (abs(acceleration) > 6) return null
        return Motion(acceleration, atan2(y, x))
    }

    fun calibrate(state: SpeedTracker.State, magneticOffset: Double): Calibration {
        states.addLast(state)
        while (states.isNotEmpty() && state.observedNanos - states.first().observedNanos > 30_000_000_000) states.removeFirst()
        val moving = states.filter { it.speed >= 3.0 }
        val heading = moving.mapNotNull { reading ->
            val sample = samples.lastOrNull { it.time <= reading.observedNanos } ?: return@mapNotNull null
            if (reading.observedNanos - sample.time > 100_000_000) return@mapNotNull null
            val angle = PI / 2 - reading.heading - magneticOffset
            // Rows 0 and 1 are orthonormal and sin² + cos² = 1, so each vector has unit length and
            // the mean's length measures how well the headings agree.
            DoubleArray(3) { axis -> sample.matrix[axis] * sin(angle) + sample.matrix[axis + 3] * cos(angle) }
        }
        val forward = DoubleArray(3) { axis -> if (heading.isEmpty()) 0.0 else heading.sumOf { it[axis] } / heading.size }
        val length = sqrt(forward.sumOf { it * it })
        val normalized = if (length > 0) DoubleArray(3) { forward[it] / length } else doubleArrayOf(0.0, 1.0, 0.0)
        val headingUsable = heading.size >= 5 && length >= 0.95
        val firstState = states.firstOrNull()
        // split is the last state at least 10 s before the newest; the first part, from the oldest
        // state to split, must span 5 s before a bias is fitted.
        val split = states.lastOrNull { it.observedNanos <= state.observedNanos - 10_000_000_000 }
        if (firstState == null || split == null || split.observedNanos - firstState.observedNanos < 5_000_000_000) {
            return Calibration(normalized, 0.0, 0.5, headingUsable, false)
        }
        // Fit the bias on the first part, then check it against the second part
        val first = integrateForward(firstState.observedNanos, split.observedNanos, normalized)
        val second = integrateForward(split.observedNanos, state.observedNanos, normalized)
        // integrateForward returns velocity change and covered seconds, so scale is the mean
        // acceleration error: integrating 2.0 over 8 s while speed rose by 1.0 gives 0.125.
        val scale = (first.first - (split.speed - firstState.speed)) / first.second.coerceAtLeast(0.001)
        val residual = abs(split.speed + second.first - scale * second.second - state.speed) / second.second.coerceAtLeast(1.0)
        val firstOccupancy = first.second / ((split.observedNanos - firstState.observedNanos) / 1_000_000_000.0)
        val secondOccupancy = second.second / ((state.observedNanos - split.observedNanos) / 1_000_000_000.0)
        // This residual test is the same as residual ≤ 0.125, written as 0.5·a·t² ≤ 25 for t = 20.
        val usable = headingUsable && abs(scale) <= 0.5 && residual * 0.5 * 20.0 * 20.0 <= 25.0 &&
            firstOccupancy > 0.95 && secondOccupancy > 0.95
        return Calibration(normalized, scale, if (residual.isFinite()) residual.coerceIn(0.03, 0.5) else 0.5, headingUsable, usable)
    }

    /**
     * Sums acceleration times dt over samples after start up to end; a sample counts only if
     * computeMotion accepts it and its gap is at most 0.1 s, so skipped gaps lower the covered
     * time.
     */
    private fun integrateForward(start: Long, end: Long, forward: DoubleArray): Pair<Double, Double> {
        var speed = 0.0
        var moving = 0.0
        var previous = start
        for (sample in samples) {
            if (sample.time <= start) continue
            if (sample.time > end) break
            val dt = (sample.time - previous) / 1_000_000_000.0
            computeMotion(sample, forward)?.takeIf { dt <= 0.1 }?.let {
                speed += it.acceleration * dt
                moving += dt
            }
            // previous advances even for rejected samples, so their interval is never credited to
            // the next sample.
            previous = sample.time
        }
        return speed to moving
    }
}
