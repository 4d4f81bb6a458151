package poi;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The step the preview shows while the driver looks through the route's steps.
 */
public class PoiViewModel extends ViewModel {
    public final MutableLiveData<Integer> stepIndex = new MutableLiveData<>(0);
}
