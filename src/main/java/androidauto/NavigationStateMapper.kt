/*
 * Converts one AndroidAutoGuidance into car-library models. toTrip builds a Trip whose step comes
 * from buildStep without lanes and whose destination estimate comes from
 * createDestinationTravelEstimate. buildStep can also add lanes and a lanes image when it is given
 * an icon. maneuverType and laneShape translate the guidance's string type and modifier into the
 * library's constants, and driving side switches the U-turn and roundabout direction. Every
 * distance goes through toDistance, which picks metres or kilometres.
 */
package androidauto

import androidx.car.app.model.CarIcon
import androidx.car.app.model.DateTimeWithZone
import androidx.car.app.model.Distance
import androidx.car.app.navigation.model.Destination
import androidx.car.app.navigation.model.Lane
import androidx.car.app.navigation.model.LaneDirection
import androidx.car.app.navigation.model.Maneuver
import androidx.car.app.navigation.model.Step
import androidx.car.app.navigation.model.TravelEstimate
import androidx.car.app.navigation.model.Trip
import java.util.TimeZone

/**
 * Maps the car snapshot's guidance to the car library's step, distance and travel estimate.
 */
internal object NavigationStateMapper {

    /**
     * The arrival instant is shown in displayTimeZone, so the same epoch millis can display
     * differently from one zone to another.
     */
    fun createDestinationTravelEstimate(guidance: AndroidAutoGuidance, displayTimeZone: TimeZone): TravelEstimate =
        TravelEstimate.Builder(
            toDistance(guidance.remainingDistanceMeters),
            DateTimeWithZone.create(guidance.destinationArrivalTimeEpochMillis, displayTimeZone),
        ).setRemainingTimeSeconds(guidance.remainingDurationSeconds.toLong()).build()

    /**
     * The step with its maneuver; a lanes image (the renderer's) comes with the guidance's lanes,
     * as the car library asks.
     */
    fun buildStep(guidance: AndroidAutoGuidance, maneuverIcon: CarIcon?, includeAction: Boolean): Step {
        val step = Step.Builder(guidance.cue)
        guidance.currentRoad?.let { step.setRoad(it) }
        val maneuver = Maneuver.Builder(maneuverType(guidance))
        // Roundabout and rotary maneuvers carry an exit number. When the guidance has none, exit 1
        // is used.
        if (guidance.maneuverType == "roundabout" || guidance.maneuverType == "rotary") {
            maneuver.setRoundaboutExitNumber(guidance.roundaboutExitNumber ?: 1)
        }
        step.setManeuver(maneuver.build())
        // Lanes are added only with an action, an icon and at least one lane. toTrip passes false
        // and null, so the steps of a trip never carry lanes.
        if (includeAction && maneuverIcon != null && guidance.lanes.isNotEmpty()) {
            // Each lane gets exactly one direction. A uturn modifier with left-hand driving
            // becomes SHAPE_U_TURN_RIGHT, mirroring maneuverType, and every other modifier goes
            // through laneShape.
            guidance.lanes.forEach { lane ->
                val shape = if (lane.modifier == "uturn" && guidance.drivingSide == "left") LaneDirection.SHAPE_U_TURN_RIGHT else laneShape(lane.modifier)
                step.addLane(Lane.Builder().addDirection(LaneDirection.create(shape, lane.recommended)).build())
            }
            step.setLanesImage(maneuverIcon)
        }
        return step.build()
    }

    /**
     * Null or unmatched modifiers map to SHAPE_UNKNOWN. For example, "slight left" gives
     * SHAPE_SLIGHT_LEFT.
     */
    private fun laneShape(modifier: String?): Int = when (modifier) {
        "straight" -> LaneDirection.SHAPE_STRAIGHT
        "slight left" -> LaneDirection.SHAPE_SLIGHT_LEFT
        "slight right" -> LaneDirection.SHAPE_SLIGHT_RIGHT
        "left" -> LaneDirection.SHAPE_NORMAL_LEFT
        "right" -> LaneDirection.SHAPE_NORMAL_RIGHT
        "sharp left" -> LaneDirection.SHAPE_SHARP_LEFT
        "sharp right" -> LaneDirection.SHAPE_SHARP_RIGHT
        "uturn" -> LaneDirection.SHAPE_U_TURN_LEFT
        else -> LaneDirection.SHAPE_UNKNOWN
    }

    /**
     * The trip the car host shows in its own navigation UI: the current step and the destination,
     * each with its estimate; none without guidance.
     */
    fun toTrip(snapshot: AndroidAutoNavigationSnapshot, timeZone: TimeZone = TimeZone.getDefault()): Trip? {
        // Without guidance the caller gets null rather than an empty Trip.
        val guidance = snapshot.guidance ?: return null
        // The step estimate uses the step's own distance, arrival time and duration, kept separate
        // from the destination's remaining values.
        val stepEstimate = TravelEstimate.Builder(
            toDistance(guidance.stepDistanceMeters),
            DateTimeWithZone.create(guidance.stepArrivalTimeEpochMillis, timeZone),
        ).setRemainingTimeSeconds(guidance.stepDurationSeconds.toLong()).build()
        val trip = Trip.Builder()
            .addStep(buildStep(guidance, null, false), stepEstimate)
            .addDestination(
                Destination.Builder().setName(guidance.destinationName).build(),
                createDestinationTravelEstimate(guidance, timeZone),
            )
        // The current road is optional; when it is null, the trip is built without one.
        guidance.currentRoad?.let { trip.setCurrentRoad(it) }
        return trip.build()
    }

    /**
     * Guidance worth showing: a cue and some way still to go.
     */
    fun isGuidanceValid(guidance: AndroidAutoGuidance): Boolean =
        guidance.cue.isNotBlank() && guidance.remainingDistanceMeters > 0.0

    // Under a kilometre in metres, else in kilometres.
    fun toDistance(meters: Double): Distance =
        if (meters < 1000.0) Distance.create(meters, Distance.UNIT_METERS)
        else Distance.create(meters / 1000.0, Distance.UNIT_KILOMETERS)

    /**
     * The type is checked before the modifier: depart, arrive, roundabout and rotary ignore the
     * modifier. For example, type "turn" with modifier "sharp right" gives TYPE_TURN_SHARP_RIGHT,
     * and any unmatched modifier gives TYPE_UNKNOWN. Left-hand driving makes roundabouts
     * clockwise.
     */
    private fun maneuverType(guidance: AndroidAutoGuidance): Int {
        val modifier = guidance.maneuverModifier
        return when (guidance.maneuverType) {
            "depart" -> Maneuver.TYPE_DEPART
            "arrive" -> Maneuver.TYPE_DESTINATION
            "roundabout", "rotary" ->
                if (guidance.drivingSide == "left") Maneuver.TYPE_ROUNDABOUT_ENTER_AND_EXIT_CW
                else Maneuver.TYPE_ROUNDABOUT_ENTER_AND_EXIT_CCW
            else -> when (modifier) {
                "left" -> Maneuver.TYPE_TURN_NORMAL_LEFT
                "right" -> Maneuver.TYPE_TURN_NORMAL_RIGHT
                "slight left" -> Maneuver.TYPE_TURN_SLIGHT_LEFT
                "slight right" -> Maneuver.TYPE_TURN_SLIGHT_RIGHT
                "sharp left" -> Maneuver.TYPE_TURN_SHARP_LEFT
                "sharp right" -> Maneuver.TYPE_TURN_SHARP_RIGHT
                "uturn" -> if (guidance.drivingSide == "left") Maneuver.TYPE_U_TURN_RIGHT else Maneuver.TYPE_U_TURN_LEFT
                "straight" -> Maneuver.TYPE_STRAIGHT
                else -> Maneuver.TYPE_UNKNOWN
            }
        }
    }
}
