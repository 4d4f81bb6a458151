/*
 * Stores the last fix, its position, speed and acceleration vectors, and extrapolates future
 * positions with constant-acceleration kinematics.
 */
package app.navigation6

import android.location.Location
import vector.math.Vector
import kotlin.math.pow
import vector.math.plus
import vector.math.times

data class LocationState(
    val lastLocation: Location,
    val lastPosition: Vector,
    val lastUpdateTime: Long,
    val speedVector: Vector,
    val accelerationVector: Vector,
    val validBearingLocationRetryCount: Int,
    val wasFirstLocationAccurate: Boolean,
) {
    /**
     * Predicts the position after [deltaMillis] from the speed and acceleration vectors.
     */
    fun predictPosition(deltaMillis: Double): Vector {
        // Computes p + v·t + ½·a·t²; for example v=(1,0), a=(0,2), t=2 adds (2,0) and (0,4) to p.
        return lastPosition + (speedVector * deltaMillis) +
            (accelerationVector * 0.5 * deltaMillis.pow(2))
    }

    companion object
}
