/*
 * Decodes every step polyline into one flat point list for the route and keeps, per leg, each
 * step's end index, so callers can slice a leg, cut the list at a leg-relative point, or map a
 * point back to its step.
 */
package app.navigation6

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils

class RoutePoints(directionsRoute: DirectionsRoute) {

    companion object {
        /**
         * Decoded with precision 6; null legs, steps or geometry throw through !!.
         */
        fun extractStepGeometries(directionsRoute: DirectionsRoute): List<List<List<Point>>> {
            return directionsRoute.legs()!!.map { leg ->
                leg.steps()!!.map { step ->
                    PolylineUtils.decode(step.geometry()!!, 6)
                }
            }
        }
    }

    private val cumulativeIndices: List<List<Int>>

    val points: List<Point>

    init {
        val stepGeometries = extractStepGeometries(directionsRoute)
        points = stepGeometries.flatMap { leg ->
            leg.flatMapIndexed { index, step ->
                if (index == 0) {
                    step
                } else {
                    // A later step starts on the previous step's last point, so that shared point
                    // is dropped.
                    step.drop(1)
                }
            }
        }
        // For step sizes [3,4,2], runningFold gives [0,2,5,6] and drop(1) leaves [2,5,6], each
        // step's last point index within the leg.
        cumulativeIndices = stepGeometries.map { leg ->
            leg.map {
                it.size
            }.runningFold(0) { acc, size ->
                acc + size - 1
            }.drop(1)
        }
    }

    fun getLegPoints(legIndex: Int): List<Point> {
        val start = getLegStartIndex(legIndex)
        val end = start + getLegPointCount(legIndex) // exclusive
        return points.slice(start until end)
    }

    fun getPointsFrom(legIndex: Int, pointIndex: Int): List<Point> {
        val index = getLegStartIndex(legIndex) + pointIndex // inclusive
        return points.slice(index..points.lastIndex)
    }

    fun getPointsUpTo(legIndex: Int, pointIndex: Int): List<Point> {
        val index = getLegStartIndex(legIndex) + pointIndex // inclusive
        return points.slice(0..index)
    }

    private fun getLegStartIndex(legIndex: Int): Int {
        var start = 0
        for (legIndex2 in 0 until legIndex) {
            start += getLegPointCount(legIndex2)
        }
        return start
    }

    private fun getLegPointCount(legIndex: Int): Int {
        // With step ends [2,5,6], the leg holds 7 points.
        return cumulativeIndices[legIndex].last() + 1
    }

    fun getCumulativeIndex(legIndex: Int, stepIndex: Int): Int {
        return cumulativeIndices[legIndex][stepIndex]
    }

    /**
     * Returns the first step whose end index reaches pointIndex, so a shared boundary point
     * belongs to the earlier step; beyond the leg's last point it returns -1.
     */
    fun findStepIndex(legIndex: Int, pointIndex: Int): Int {
        cumulativeIndices[legIndex].forEachIndexed { index, value ->
            if (value >= pointIndex) {
                return index
            }
        }

        return -1
    }
}
