/*
 * Bundles an optional location state with its bearing validation status and a turn-at-origin flag.
 */
package app.navigation6

data class LocationPredictionState(
    val location: LocationState? = null,
    val bearingValidationStatus: ValidationType = ValidationType.NotValidated,
    val canTurnAtOrigin: Boolean = true,
)
