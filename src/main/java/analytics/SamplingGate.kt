/*
 * Rate-limits events in 60-second windows. Each new window makes one random sampled decision and
 * resets the counters. Keyed calls admit up to 10 distinct keys per window and ignore that
 * decision. Unkeyed calls pass only when sampled, at most 500 times per window.
 */
package analytics

import kotlin.random.Random

class SamplingGate(
    private val random: () -> Double = { Random.nextDouble() },
) {
    private var lastSampleTime: Long = Long.MIN_VALUE
    private var sampled = false
    private var eventCount = 0
    private val seenKeys = mutableSetOf<String>()

    @Synchronized
    fun shouldSample(
        currentTime: Long,
        sampleRate: Double,
        key: String?,
    ): Boolean {
        // The sentinel check short-circuits before the subtraction. A clock that moved backwards
        // also starts a new window.
        val intervalExpired =
            lastSampleTime == Long.MIN_VALUE ||
                currentTime - lastSampleTime >= 60_000L ||
                currentTime < lastSampleTime
        if (intervalExpired) {
            lastSampleTime = currentTime
            sampled = random() < sampleRate.coerceIn(0.0, 1.0)
            eventCount = 0
            seenKeys.clear()
        }

        return if (key != null) {
            seenKeys.size < 10 && seenKeys.add(key)
        } else {
            sampled && eventCount++ < 500
        }
    }

    fun getLastSampleTime(): Long = lastSampleTime
}
