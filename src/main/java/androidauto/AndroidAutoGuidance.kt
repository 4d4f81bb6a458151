/*
 * Immutable value for one guidance update: the destination, the current step's cue, maneuver and
 * lanes, plus distance, duration and arrival times for both the step and the whole route.
 */
package androidauto

data class AndroidAutoGuidance(
    val destinationName: String,
    val currentRoad: String?,
    val cue: String,
    val maneuverType: String?,
    val maneuverModifier: String?,
    val roundaboutExitNumber: Int?,
    val roundaboutAngle: Double?,
    val drivingSide: String?,
    val lanes: List<AndroidAutoLane>,
    val stepDistanceMeters: Double,
    val stepDurationSeconds: Double,
    val remainingDistanceMeters: Double,
    val remainingDurationSeconds: Double,
    val stepArrivalTimeEpochMillis: Long,
    val destinationArrivalTimeEpochMillis: Long,
)
