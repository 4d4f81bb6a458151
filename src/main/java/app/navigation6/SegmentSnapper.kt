package app.navigation6

import app.auth.NTuple2
import app.auth.newTuple2
import kotlin.math.exp
import kotlin.math.pow
import vector.math.Vector

abstract class SegmentSnapper {
    /**
     * Peaks at 1 when x equals mean and has no normalising factor. For example, x equal to sigma
     * gives exp(-0.5), about 0.607.
     */
    private fun normalizedGaussian(x: Double, sigma: Double, mean: Double = 0.0): Double {
        return exp(((x - mean) / sigma).pow(2) / -2.0)
    }

    protected fun scoreSegment(distance: Double, offset: Double, sigma: Double, bearingDelta: Double?, bearingSigma: Double): NTuple2<Double, Double> {
        // With no bearing, the bearing plays no part in either score.
        if (bearingDelta == null) {
            return newTuple2(normalizedGaussian(distance, sigma), normalizedGaussian(offset, sigma))
        }
        val bearingScore = normalizedGaussian(bearingDelta, bearingSigma)
        return newTuple2(
            normalizedGaussian(distance, sigma) * bearingScore,
            normalizedGaussian(offset, sigma) * bearingScore
        )
    }

    abstract fun snapToSegment(
        position: Vector,
        segmentLength: Double,
        bearing: Double?,
        sigma: Double
    ): SegmentSnapInfo
}
