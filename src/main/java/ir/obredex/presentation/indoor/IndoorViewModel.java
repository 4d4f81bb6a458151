/*
 * Turns indoor-map events and camera moves into LiveData for the UI. The constructor registers the
 * view model with the AppComponent as a MapEventHandler. Events whose first value is 2400 pass
 * their second value to onIndoorStateChanged, which reads the indoor store and posts either the
 * indoor details, the selected floor, or null. Camera changes go the other way: fetchIndoorDetails
 * converts Mapbox SDK types to GeoJSON types and hands them to the presenter, together with the
 * current details and the shared CompositeDisposable. onCleared undoes the registration and clears
 * that container.
 */
package ir.obredex.presentation.indoor;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mapbox.geojson.BoundingBox;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import app.data.repository.MapEventHandler;
import app.res.AppComponent;
import app.store.IntPair;
import indoor.IndoorPresenter;
import ir.obredex.domain.entity.indoor.IndoorDetailsEntity;

public class IndoorViewModel extends AndroidViewModel implements MapEventHandler {

  private final AppComponent indoorManager;
  private final MutableLiveData<IndoorDetailsEntity> detailsLiveData;

  private final io.reactivex.disposables.CompositeDisposable disposables;

  private final IndoorPresenter indoorInteractor;

  private final MutableLiveData<Integer> floorLiveData = new MutableLiveData<>();

  public IndoorViewModel(Application application, AppComponent indoorManager,
      IndoorPresenter indoorInteractor) {
    super(application);
    detailsLiveData = new MutableLiveData<>();
    this.indoorManager = indoorManager;
    this.indoorInteractor = indoorInteractor;
    disposables = new io.reactivex.disposables.CompositeDisposable();
    // Registration is paired with the unregister in onCleared. Events can reach handleEvent from
    // this point on, so every field it uses is assigned above this line.
    indoorManager.register(this);
  }

  @Override public void handleEvent(IntPair event) {
    int action = event.getFirst();
    switch (action) {
      // indoor state change event
      case 2400:
        onIndoorStateChanged(event.getSecond());
        break;
      default:
        break;
    }
  }

  /**
   * Only states 2, 4 and 3 have an effect; any other is ignored. postValue is used rather than
   * setValue, so this may run off the main thread, and observers see only the latest of several
   * quick posts.
   */
  private void onIndoorStateChanged(int state) {

    switch (state) {

      case 2:
        IndoorDetailsEntity indoorDetails = indoorManager.getIndoorStore().getIndoorDetails();
        detailsLiveData.postValue(indoorDetails);
        break;

      // The floor is posted only while the store holds details; with none, nothing is posted for
      // this state.
      case 4:
        IndoorDetailsEntity details = indoorManager.getIndoorStore().getIndoorDetails();
        if (details != null) {
          int selectedFloor = indoorManager.getIndoorStore().getSelectedFloor();
          floorLiveData.postValue(selectedFloor);
        }

        break;

      case 3:
        detailsLiveData.postValue((IndoorDetailsEntity) null);
        break;

      default:
        break;
    }
  }

  public void fetchIndoorDetails(LatLngBounds latLngBounds, double zoom, LatLng location) {
    if (location == null) {
      return;
    }
    IndoorDetailsEntity old = null;
    try {
      // getValue is null until a value has been delivered, and a value still pending from
      // postValue is not visible here yet.
      old = detailsLiveData.getValue();
    } catch (Exception exc) {
      exc.printStackTrace();
    }
    Point locationPoint = toPoint(location);
    indoorInteractor.onCameraChanged(toBoundingBox(latLngBounds), zoom, locationPoint, old,
        disposables);
  }

  public void selectFloor(int floor) {
    indoorInteractor.changeFloor(floor);
  }

  /**
   * GeoJSON boxes take west, south, east, north. For example, bounds spanning lat 35.6..35.8 and
   * lon 51.3..51.5 become fromLngLats(51.3, 35.6, 51.5, 35.8).
   */
  private BoundingBox toBoundingBox(LatLngBounds latLngBounds) {
    return BoundingBox.fromLngLats(latLngBounds.getLonWest(), latLngBounds.getLatSouth(),
        latLngBounds.getLonEast(), latLngBounds.getLatNorth());
  }

  /**
   * GeoJSON points are longitude first, the reverse of LatLng's latitude-first order.
   */
  private Point toPoint(LatLng latLng) {
    return Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
  }

  public LiveData<IndoorDetailsEntity> getDetailsLiveData() {
    return detailsLiveData;
  }

  @Override protected void onCleared() {
    super.onCleared();
    indoorManager.unregister(this);
    // clear disposes every subscription held in the container, which was handed to the presenter
    // on each camera change, and leaves the container usable.
    disposables.clear();
  }

  public LiveData<Integer> getFloorLiveData() {
    return floorLiveData;
  }
}
