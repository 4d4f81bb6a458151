/*
 * Decides whether a start-driving prompt is shown and publishes the result as LiveData.
 * initializeStartDrivingSession stores the inputs and opens a 20-second window, but only if those
 * inputs allow starting at that moment. updateInputs refreshes the inputs, and every change
 * recomputes visibility from the shared flags.
 */
package navigation.instruction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InstructionViewModel : ViewModel() {

    private val startDrivingVisibleData = MutableLiveData(false)
    /**
     * Equal results in a row, such as two false updates, reach observers only once.
     */
    val startDrivingVisible: LiveData<Boolean> = startDrivingVisibleData.distinctUntilChanged()

    private var sessionStarted = false
    private var isStartDelayed = false
    private var drivingInputs = StartDrivingInputs()
    private var startJob: Job? = null

    override fun onCleared() {
        startJob?.cancel()
        super.onCleared()
    }

    fun initializeStartDrivingSession(
        isTrackingNorth: Boolean,
        isInstructionListVisible: Boolean,
        isGnssSpoofingDetected: Boolean,
    ) {
        drivingInputs = StartDrivingInputs(
            isTrackingNorth = isTrackingNorth,
            instructionListVisible = isInstructionListVisible,
            isGnssSpoofingDetected = isGnssSpoofingDetected,
        )

        // Reinitializing cancels any earlier timer, so that timer cannot close the new window.
        startJob?.cancel()
        isStartDelayed = false
        if (canStartDriving(drivingInputs)) {
            startJob = viewModelScope.launch {
                // Example: with north tracking on, the list hidden and no spoofing, the prompt
                // shows. Opening the list at 5 s hides it, closing it at 10 s shows it again, and
                // this timer hides it at 20 s.
                delay(STAY_NORTH_DELAY)
                isStartDelayed = true
                updateVisibility()
            }
        } else {
            // If the conditions fail at initialization, the window closes at once, and the prompt
            // stays hidden even if later updateInputs calls meet the conditions, until the next
            // initialization.
            isStartDelayed = true
        }
        sessionStarted = true
        updateVisibility()
    }

    fun updateInputs(
        isTrackingNorth: Boolean,
        isInstructionListVisible: Boolean,
        isGnssSpoofingDetected: Boolean,
    ) {
        drivingInputs = StartDrivingInputs(
            isTrackingNorth = isTrackingNorth,
            instructionListVisible = isInstructionListVisible,
            isGnssSpoofingDetected = isGnssSpoofingDetected,
        )
        updateVisibility()
    }

    private fun canStartDriving(inputs: StartDrivingInputs): Boolean {
        return inputs.isTrackingNorth && !inputs.instructionListVisible && !inputs.isGnssSpoofingDetected
    }

    private fun updateVisibility() {
        val visible = sessionStarted && !isStartDelayed && canStartDriving(drivingInputs)
        startDrivingVisibleData.setValue(visible)
    }

    companion object {
        private const val STAY_NORTH_DELAY = 20_000L
    }
}
