package vector.math

/**
 * Lets a scalar stand on the left, e.g. 2 * v doubles every component.
 */
operator fun Number.times(vector: Vector): Vector {
    return vector.scale(this)
}

operator fun Vector.plus(other: Vector): Vector = add(other)

operator fun Vector.minus(other: Vector): Vector = subtract(other)

operator fun Vector.times(h: Number): Vector = scale(h)

operator fun Vector.div(h: Number): Vector = divide(h)

operator fun Vector.get(i: Int): Double = getComponent(i)

/** The compass heading of a planar (east, north) direction, in degrees clockwise from north, 0 until 360. */
fun headingOf(direction: Vector): Double = (Math.toDegrees(Math.atan2(direction[0], direction[1])) + 360.0) % 360.0

/** The smaller angle between two headings, in degrees (0 to 180). */
fun angleDifference(first: Double, second: Double): Double = Math.abs(((first - second) % 360.0 + 540.0) % 360.0 - 180.0)

/**
 * The point of the segment nearest to [point]; its distance from [point], the distance from [point] to the
 * segment's line, and how far along the segment it lies (0 at start, 1 at end).
 */
data class SegmentProjection(val position: Vector, val distance: Double, val lineDistance: Double, val ratio: Double)

fun projectOnSegment(start: Vector, end: Vector, point: Vector): SegmentProjection {
    val direction = end - start
    val lengthSquared = direction.dot(direction)
    val along = if (lengthSquared == 0.0) 0.0 else (point - start).dot(direction) / lengthSquared
    val ratio = along.coerceIn(0.0, 1.0)
    val position = start + direction * ratio
    return SegmentProjection(position, position.distance(point), (start + direction * along).distance(point), ratio)
}
