package geometry

import vector.math.Vector
import vector.math.compareWithTolerance

/** Unit (east, north) vectors of compass bearings. */
object BearingVector {
    fun fromBearing(bearing: Float): Vector = Math.toRadians(bearing.toDouble()).let { Vector(listOf(Math.sin(it), Math.cos(it))) }
}

/** 0 when a and b differ by less than error, otherwise their natural order. */
fun compareWithin(a: Double, b: Double, error: Double = 0.0000001): Int = compareWithTolerance(a, b, error)

fun compareFloatWithin(a: Double, b: Float, error: Double): Int = compareWithTolerance(a, b.toDouble(), error)
