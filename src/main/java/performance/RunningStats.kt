/*
 * Tracks count, min, max, mean and variance in one pass without storing the values.
 */
package performance

// Welford's online algorithm for count, mean and variance, plus min and max
class RunningStats {
    var count: Int = 0
        private set
    var min: Long = Long.MAX_VALUE
        private set
    var max: Long = Long.MIN_VALUE
        private set
    var mean: Double = 0.0
        private set
    private var sumSquaredDiffs: Double = 0.0

    /**
     * Example: adding 10 gives mean 10 and sum 0. Adding 20 next gives delta 10, mean 15, delta2 5
     * and sum 50, so variance is 25.
     */
    fun add(value: Long) {
        val delta = value - mean
        count++
        min = minOf(min, value)
        max = maxOf(max, value)
        mean += delta / count
        val delta2 = value - mean
        sumSquaredDiffs += delta * delta2
    }

    /**
     * Population variance, dividing by count; with count 0 it is NaN.
     */
    val variance: Double get() = (sumSquaredDiffs / count)

    fun reset() {
        count = 0
        min = Long.MAX_VALUE
        max = Long.MIN_VALUE
        mean = 0.0
        sumSquaredDiffs = 0.0
    }
}
