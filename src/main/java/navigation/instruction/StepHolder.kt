package navigation.instruction

import com.mapbox.api.directions.v5.models.LegStep

/**
 * Holds the step the navigation is on, shared across the navigation's views.
 */
class StepHolder private constructor() {
    var currentStep: LegStep? = null
        private set

    fun setStep(step: LegStep?) {
        currentStep = step
    }

    companion object {
        val instance = StepHolder()
    }
}
