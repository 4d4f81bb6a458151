/*
 * Backs the navigation screen with a visibility flag that starts as true, an initial camera
 * position and settings lookups for the marker and route simulation. It also passes user feedback
 * on to the feedback interactor. The view model registers itself with the app container as an
 * event listener while constructed and unregisters in onCleared, where it also disposes its
 * subscriptions.
 */
package ir.weldazo;

import android.app.Application;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.location.Location;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

import ir.obredex.AppContainer;
import ir.obredex.domain.AppEventListener;
import ir.obredex.domain.interactor.feedback.FeedbackInteractor;
import ir.obredex.domain.event.BusEvent;
import ir.obredex.domain.entity.routing.feedback.FeedbackRequestEntity;
import ir.obredex.presentation.BaladAndroidViewModel;
import ir.obredex.presentation.ResourceProvider;
import ir.obredex.presentation.settings.marker.MarkerItem;

public class NavigationViewModel extends BaladAndroidViewModel implements AppEventListener {

  private MutableLiveData<Boolean> visibilityData;
  private io.reactivex.disposables.CompositeDisposable disposables;
  private FeedbackInteractor feedbackUseCase;

  public NavigationViewModel(
      Application application, AppContainer appComponent,
      ResourceProvider resourceProvider, FeedbackInteractor feedbackUseCase) {
    super(application, appComponent, resourceProvider);
    visibilityData = new MutableLiveData<>();
    disposables = new io.reactivex.disposables.CompositeDisposable();
    appComponent.register(this);
    this.feedbackUseCase = feedbackUseCase;
    visibilityData.setValue(true);

  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // This undoes the register call in the constructor so the container stops calling a cleared
    // view model.
    this.appComponent.unregister(this);
    disposables.dispose();
  }

  public LiveData<Boolean> getVisibilityData() {
    return visibilityData;
  }

  CameraPosition getInitialCameraPosition() {
    Location location = this.appComponent.getLocationStore().getLastLocation();
    // With no last known location, both coordinates come from LocationDefaults.DEFAULT_LOCATION.
    double latitude = location != null ? location.getLatitude() : LocationDefaults.DEFAULT_LOCATION.latitude();
    double longitude = location != null ? location.getLongitude() : LocationDefaults.DEFAULT_LOCATION.longitude();
    // The camera opens at zoom 16, with no tilt and north up.
    return new CameraPosition.Builder().target(new LatLng(latitude, longitude))
        .zoom(16.0).tilt(0.0)
        .bearing(0.0).build();
  }

  int getNavigationMarker() {
    Object navMarker = this.appComponent.getSettingsStore().getSettings().get("key_navigation_marker");
    // Only an Integer setting is mapped to a drawable, so a missing value or one of another type
    // gives 0.
    return (navMarker instanceof Integer) ? MarkerItem.getMarkerDrawable((int) navMarker) : 0;
  }

  Boolean isSimulateRoute() {
    // A missing key returns null, and a stored value that is not a Boolean makes the cast throw
    // ClassCastException.
    return (Boolean)appComponent.getSettingsStore().getSettings().get("KEY_IS_SIMULATE_ROUTE");
  }

  void sendFeedback(String userContact, int destinationId, String feedTitle) {

   // The request takes the title first, then the contact, then the destination id, which differs
   // from this method's parameter order.
   feedbackUseCase.sendFeedback(new FeedbackRequestEntity(feedTitle
      , userContact, destinationId));
  }

  @Override
  public void onRouteUpdate(BusEvent event) {

  }


}
