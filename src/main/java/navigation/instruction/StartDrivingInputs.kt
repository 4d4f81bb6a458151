/*
 * Holds the three conditions read by the start-driving check, each defaulting to false.
 */
package navigation.instruction

internal data class StartDrivingInputs(
    val isTrackingNorth: Boolean = false,
    val instructionListVisible: Boolean = false,
    val isGnssSpoofingDetected: Boolean = false,
)
