/*
 * Keeps the last prediction error, zeroed when it exceeds a gate scaled by location sigma, and
 * fades it linearly to zero 5,000 ns after the update.
 */
package app.motion

import kotlin.math.abs
import kotlin.math.min

class DecayingOffset {
    private var offset = 0.0
    private var updatedNanos = 0L

    fun decayedOffset(nowNanos: Long): Double {
        val age = (nowNanos - updatedNanos).coerceAtLeast(0L)
        val factor = (1.0 - age / 5_000.0).coerceIn(0.0, 1.0)
        return offset * factor
    }

    fun update(value: Double, prediction: Double, locationSigma: Double, nowNanos: Long) {
        val error = value - prediction
        // A sigma of 5 gives a gate of 50.
        val gate = min(300.0, locationSigma.coerceAtLeast(0.0) * 10.0)
        offset = if (abs(error) > gate) 0.0 else error
        updatedNanos = nowNanos
    }
}
