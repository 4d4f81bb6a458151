package vector.math

/**
 * Lets a scalar stand on the left, e.g. 2 * v doubles every component.
 */
operator fun Number.times(vector: Vector): Vector {
    return vector.scale(this)
}
