package app.motion

import kotlin.math.hypot

/**
 * A point, or the difference of two points, on the local metric plane: x east and y north, in
 * meters.
 */
data class GeoPoint(private val x: Double, private val y: Double) {
    fun x(): Double = x

    fun y(): Double = y

    fun plus(other: GeoPoint) = GeoPoint(x + other.x, y + other.y)

    fun minus(other: GeoPoint) = GeoPoint(x - other.x, y - other.y)

    fun times(factor: Double) = GeoPoint(x * factor, y * factor)

    fun length(): Double = hypot(x, y)

    fun isFinite(): Boolean = x.isFinite() && y.isFinite()
}
