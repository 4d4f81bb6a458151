package navigation.progress

data class ProgressLocationEvidence(
    val measuredAtNanos: Long,
    val estimated: Boolean,
    val estimatedMotionAllowed: Boolean,
    val uncertaintyMeters: Float?,
    val receivedAtMillis: Long?
) {
    /** A fix was measured (its time is known). */
    fun hasData(): Boolean = measuredAtNanos > 0L

    /** The fix was measured, not estimated. */
    fun isValid(): Boolean = !estimated

    fun isFreshAt(nowMillis: Long): Boolean {
        // Estimated fixes and measurement times of zero or less never count as fresh.
        if (estimated || measuredAtNanos <= 0L) return false
        val ageNanos = nowMillis * 1_000_000L - measuredAtNanos
        // With a receive time, it must be within 10 s of the measurement and at most 3 s old.
        receivedAtMillis?.let { receivedAt ->
            val receivedAgeNanos = receivedAt * 1_000_000L - measuredAtNanos
            return receivedAgeNanos in 0..10_000_000_000L && nowMillis - receivedAt in 0..3_000L
        }
        // Without a receive time, the fix must be 0 to 3 s old; a measurement time after now also
        // fails.
        return ageNanos in 0..3_000_000_000L
    }

    companion object
}
