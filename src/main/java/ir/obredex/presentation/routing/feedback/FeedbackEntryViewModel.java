/*
 * Carries the user's yes or no answer as an event: setSatisfied emits true, setUnsatisfied emits
 * false, and observers of getResult receive the value.
 */
package ir.obredex.presentation.routing.feedback;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.livedata.SingleLiveEvent;

public class FeedbackEntryViewModel extends ViewModel {
    private SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();

    FeedbackEntryViewModel() {
    }

    LiveData<Boolean> getResult() {
        return result;
    }

    void setUnsatisfied() {
        result.setValue(false);
    }

    void setSatisfied() {
        result.setValue(true);
    }
}
