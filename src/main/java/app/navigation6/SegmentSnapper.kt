/*
 * Base for segments that snap a position onto their points; subclasses implement snapToSegment and
 * can score results with the shared Gaussian helpers.
 */
package app.navigation6

import kotlin.math.exp
import kotlin.math.pow
import vector.math.Vector

abstract class SegmentSnapper {
    abstract val points: List<Vector>
    abstract val length: Double

    /**
     * Unnormalised Gaussian that peaks at 1 when x equals mean; for example, x one sigma away
     * gives exp(-0.5), about 0.61.
     */
    private fun normalizedGaussian(x: Double, sigma: Double, mean: Double = 0.0): Double {
        return exp(((x - mean) / sigma).pow(2) / -2.0)
    }

    /**
     * Returns the distance and offset scores; a known bearing delta scales both by its own
     * Gaussian, and null leaves them unscaled.
     */
    protected fun scoreSegment(distance: Double, offset: Double, sigma: Double, bearingDelta: Double?, bearingSigma: Double): Pair<Double, Double> {
        if (bearingDelta == null) {
            return Pair(normalizedGaussian(distance, sigma), normalizedGaussian(offset, sigma))
        }
        val bearingScore = normalizedGaussian(bearingDelta, bearingSigma)
        return Pair(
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
