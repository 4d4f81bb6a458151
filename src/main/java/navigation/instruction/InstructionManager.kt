package navigation.instruction

import android.content.Context
import com.mapbox.api.directions.v5.models.LegStep

/**
 * Keeps the step the banner shows in the StepHolder the navigation's views share.
 */
class InstructionManager private constructor() {

    /**
     * A new banner starts with no step, so its first progress counts as a new step.
     */
    fun initialize(context: Context) {
        StepHolder.instance.setStep(null)
    }

    fun setCurrentStep(step: LegStep?) {
        StepHolder.instance.setStep(step)
    }

    companion object {
        val instance = InstructionManager()
    }
}
