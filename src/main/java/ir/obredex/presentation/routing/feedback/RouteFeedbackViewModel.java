package ir.obredex.presentation.routing.feedback;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import app.livedata.SingleLiveEvent;

/**
 * show() and hide() each emit one value on visible; the class holds no other state.
 */
public class RouteFeedbackViewModel extends ViewModel {

    private SingleLiveEvent<Boolean> visible = new SingleLiveEvent<>();

    RouteFeedbackViewModel() {
    }

    LiveData<Boolean> getVisible() {
        return visible;
    }

    void show() {
        visible.b(true);
    }

    void hide() {
        visible.b(false);
    }

}
