/*
 * Builds a fixed list of eleven marker choices when the view model is created and publishes it
 * through the markers LiveData. Each choice pairs a title from MarkerTitles with a drawable, and
 * its marker id equals its index. When a marker is picked, its id goes to the settings use case
 * together with a shared CompositeDisposable, and markerSelected is set. That container is
 * disposed in onCleared.
 */
package ir.obredex.presentation.settings.marker;

import androidx.lifecycle.MutableLiveData;

import ir.obredex.R;
import ir.obredex.domain.usecase.settings.MapSettingsUseCase;
import ir.obredex.presentation.BaladViewModel;
import ir.obredex.presentation.ResourceProvider;

import java.util.ArrayList;
import java.util.List;

public class SelectMarkerViewModel extends BaladViewModel {

    /**
     * Set once, from the constructor; an observer attaching later still receives this list as the
     * latest value.
     */
    MutableLiveData<List<MarkerItem>> markers = new MutableLiveData<>();
    /**
     * Only ever set to true, and only by selectMarker.
     */
    MutableLiveData<Boolean> markerSelected = new MutableLiveData<>();
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private final MapSettingsUseCase settingUseCase;

    public SelectMarkerViewModel(ResourceProvider resourceProvider, MapSettingsUseCase settingUseCase) {
        super(resourceProvider);
        this.settingUseCase = settingUseCase;
        // Runs in the constructor, so the list is in place before any observer subscribes.
        // LiveData.setValue must run on the main thread.
        loadMarkers();
    }

    private void loadMarkers() {
        List<MarkerItem> markersList = new ArrayList<>();
        // The id passed in as the last argument matches the index given to getTitle, so title and
        // id stay aligned, e.g. index 3 gives id 3 with the dena drawable.
        markersList.add(new MarkerItem(MarkerTitles.getTitle(0), R.drawable.raah_user_puck_icon, 0));
        markersList.add(new MarkerItem(MarkerTitles.getTitle(1), R.drawable.car_206, 1));
        markersList.add(new MarkerItem(MarkerTitles.getTitle(2), R.drawable.car_405, 2));
        markersList.add(new MarkerItem(MarkerTitles.getTitle(3), R.drawable.car_dena, 3));
        markersList.add(new MarkerItem(MarkerTitles.getTitle(4), R.drawable.car_l90, 4));
        markersList.add(new MarkerItem(MarkerTitles.getTitle(5), R.drawable.car_nissan, 5));
        markersList.add(new MarkerItem(MarkerTitles.getTitle(6), R.drawable.car_peykan, 6));
        markersList.add(new MarkerItem(MarkerTitles.getTitle(7), R.drawable.car_pride, 7));
        markersList.add(new MarkerItem(MarkerTitles.getTitle(8), R.drawable.car_samand, 8));
        markersList.add(new MarkerItem(MarkerTitles.getTitle(9), R.drawable.car_tiba, 9));
        markersList.add(new MarkerItem(MarkerTitles.getTitle(10), R.drawable.car_xian, 10));
        markers.setValue(markersList);
    }

    void selectMarker(MarkerItem markerItem) {
        settingUseCase.setMarker(disposables, markerItem.getMarkerId());
        // Set straight after the id is handed over, not on a result from the use case.
        markerSelected.setValue(true);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

}
