/*
 * Holds one visibility event for the route feedback view: show posts true, hide posts false, and
 * observers read it through getVisible.
 */
package ir.obredex.presentation.routing.feedback;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.livedata.SingleLiveEvent;

public class RouteFeedbackViewModel extends ViewModel {

    private SingleLiveEvent<Boolean> visible = new SingleLiveEvent<>();

    RouteFeedbackViewModel() {
    }

    LiveData<Boolean> getVisible() {
        return visible;
    }

    void show() {
        visible.postValue(true);
    }

    void hide() {
        visible.postValue(false);
    }

}
