// Stand-in for the navigation module's story view model (its version in the tree, story/EvriTraViewModel, is out):
// the stops a story asks to add.
package ir.obredex.navigation.ui.story;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.obredex.domain.entity.LatLngEntity;

public class StoryViewModel extends ViewModel {
    private final MutableLiveData<LatLngEntity> addStopRequest = new MutableLiveData<>();

    public LiveData<LatLngEntity> getAddStopRequest() { return addStopRequest; }

    public void requestAddStop(LatLngEntity point) { addStopRequest.setValue(point); }
}
