/*
 * Maps a location condition and an estimation state to the location-status warning to show, or to
 * null when the location is reliable. The condition picks the warning family, and the state picks
 * its wording and severity.
 */
package navigation

import app.warning.ResultType
import app.warning.WarningMessage
import resources.WarningTextRes

object RouteWarningMapper {
    enum class LocationCondition {
        RELIABLE,
        SPOOFED,
        MISSING,
        UNRELIABLE
    }

    enum class EstimationState {
        UNAVAILABLE,
        ESTIMATING,
        HOLDING
    }

    fun createWarning(
        condition: LocationCondition,
        estimationState: EstimationState,
    ): WarningMessage.LocationStatus? {
        if (condition == LocationCondition.RELIABLE) return null
        // Only ESTIMATING selects the estimating wording; HOLDING and UNAVAILABLE both get the
        // plain warning text.
        val estimating = estimationState == EstimationState.ESTIMATING
        val text =
            when (condition) {
                LocationCondition.SPOOFED ->
                    if (estimating) {
                        WarningTextRes.LOCATION_ESTIMATING_SPOOFED
                    } else {
                        WarningTextRes.LOCATION_WARNING_SPOOFED
                    }
                LocationCondition.MISSING ->
                    if (estimating) {
                        WarningTextRes.LOCATION_ESTIMATING_MISSING
                    } else {
                        WarningTextRes.LOCATION_WARNING_MISSING
                    }
                LocationCondition.UNRELIABLE ->
                    if (estimating) {
                        WarningTextRes.LOCATION_ESTIMATING_UNRELIABLE
                    } else {
                        WarningTextRes.LOCATION_WARNING_UNRELIABLE
                    }
                // This case is never reached because of the early return, but the when must cover
                // every enum case to yield a text.
                LocationCondition.RELIABLE -> return null
            }
        val severity =
            if (estimationState == EstimationState.UNAVAILABLE) ResultType.ERROR
            else ResultType.ESTIMATION
        return WarningMessage.LocationStatus(text, severity)
    }
}
