/*
 * Wraps a list of doubles and offers element-wise arithmetic, in which each operation returns a
 * new Vector. Binary operations check sizes first and throw IllegalStateException on a mismatch.
 * The norm is computed lazily and cached, and distance and normalize both build on it.
 */
package vector.math

import app.auth.UtmPosition
import kotlin.math.pow
import kotlin.math.sqrt

class Vector(private val components: List<Double>) {

    /**
     * Cached after first access, so repeated distance or normalize calls on the same instance do
     * not recompute it.
     */
    val norm: Double by lazy {
        computeNorm()
    }

    /**
     * Euclidean length; for example [3,4] gives sqrt(9+16) = 5.
     */
    private fun computeNorm(): Double {
        var out = 0.0
        for (component in components) {
            out += component.pow(2)
        }
        out = sqrt(out)
        return out
    }

    val size: Int = components.size

    override fun toString(): String {
        return "Vector: ${components}"
    }

    fun distance(other: Vector): Double {
        check(size == other.size) { "Trying to get distance between vectors $this, $other with different sizes" }

        return subtract(other).norm
    }

    fun divide(denominator: Number): Vector {
        val denominatorFloat = denominator.toDouble()
        // Only an exact 0.0 is rejected; a tiny denominator still divides and can yield infinite
        // components.
        if (denominatorFloat == 0.0) {
            throw IllegalStateException("Division by zero")
        }
        return Vector(components.map { it / denominatorFloat })
    }

    fun dot(other: Vector): Double {
        check(size == other.size) { "Trying to dot two vectors $this, $other with different sizes" }

        return this.hadamard(other).sum()
    }

    fun getComponent(i: Int): Double = components[i]

    override fun equals(other: Any?): Boolean {
        if (other is Vector) {
            return (this.components == other.components)
        }
        return false
    }

    fun normalize(): Vector {
        // A zero vector is returned unchanged instead of dividing by zero.
        if (norm == 0.0) return this
        return divide(this.norm)
    }

    override fun hashCode(): Int {
        return components.hashCode()
    }

    fun subtract(other: Vector): Vector {
        check(this.size == other.size) { "Trying to subtract two vectors $this, $other with different sizes" }
        return Vector(components.mapIndexed { i, component ->
            component - other.getComponent(i)
        })
    }

    fun add(other: Vector): Vector {
        check(this.size == other.size) { "Trying to add two vectors $this, $other with different sizes" }
        return Vector(components.mapIndexed { i, component ->
            component + other.getComponent(i)
        })
    }

    fun sum(): Double {
        return components.sum()
    }

    fun hadamard(other: Vector): Vector {
        check(this.size == other.size) { "Trying to multiply two vectors $this, $other with different sizes" }
        return Vector(components.mapIndexed { i, component ->
            component * other.getComponent(i)
        })
    }

    fun scale(h: Number): Vector {
        val hFloat = h.toDouble()
        return Vector(components.map { it * hFloat })
    }

    companion object {
        /**
         * Easting becomes component 0 and northing component 1.
         */
        fun fromUtmCoords(utmCoords: UtmPosition): Vector {
            return Vector(listOf(utmCoords.easting, utmCoords.northing))
        }
    }
}
