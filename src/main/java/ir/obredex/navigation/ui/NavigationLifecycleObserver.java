/*
 * Connects the view model's LiveData streams to the presenter for the life of a LifecycleOwner.
 * The constructor registers the observer with the owner. observeLiveData subscribes to route
 * updates, locations, speed limits and route details, and onDestroy removes those subscriptions.
 * The other lifecycle callbacks only run the interface defaults.
 */
package ir.obredex.navigation.ui;

import navigation.UpdatedRoute;

import android.location.Location;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.navigation.route2.NavigationPresenter;

import speedlimit.SpeedLimitInfo;

class NavigationLifecycleObserver implements DefaultLifecycleObserver {

  private final LifecycleOwner owner;
  private final NavigationViewModel viewModelHolder;
  private final NavigationPresenter viewModel;

  NavigationLifecycleObserver(
      LifecycleOwner owner,
      NavigationViewModel viewModelHolder,
      NavigationPresenter viewModel) {
    this.owner = owner;
    // Registration in the constructor is enough for onDestroy to clean up, but observeLiveData
    // must still be called before anything is delivered.
    owner.getLifecycle().addObserver(this);
    this.viewModelHolder = viewModelHolder;
    this.viewModel = viewModel;
  }

  private void onProgressChanged(UpdatedRoute event) {
    if (event != null) {
      viewModel.onRouteUpdated(event);
    }
  }

  void observeLiveData() {
    // Observing with the owner means LiveData delivers only while the owner is at least started
    // and drops the observer when the owner is destroyed.
    viewModelHolder.getRouteUpdateEvent().observe(owner, this::onProgressChanged);

    viewModelHolder
        .getLocationLiveData()
        .observe(owner, new Observer<Location>() {
          @Override
          public void onChanged(Location location) {
            if (location != null) {
              viewModel.onLocation(location);
            }
          }
        });
    viewModelHolder
        .getSpeedLimitLiveData()
        .observe(owner, new Observer<SpeedLimitInfo>() {
          @Override
          public void onChanged(SpeedLimitInfo info) {
            // Unlike route updates and locations, speed limit values reach the presenter even when
            // null.
            viewModel.onSpeedLimit(info);
          }
        });
    viewModelHolder.getRouteDetailsOptional().observe(owner, viewModel::onRouteDetails);
    viewModelHolder.getRouteDetailsList().observe(owner, viewModel::onRouteDetailsList);
  }

  void removeObservers() {
    // removeObservers(owner) drops every observer bound to this owner on each LiveData, not only
    // the ones added above.
    viewModelHolder.getRouteUpdateEvent().removeObservers(owner);
    viewModelHolder.getLocationLiveData().removeObservers(owner);
    viewModelHolder.getSpeedLimitLiveData().removeObservers(owner);
    viewModelHolder.getRouteDetailsOptional().removeObservers(owner);
    viewModelHolder.getRouteDetailsList().removeObservers(owner);
  }

  @Override
  public void onCreate(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onCreate(owner);
  }

  @Override
  public void onStart(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onStart(owner);
  }

  @Override
  public void onResume(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onResume(owner);
  }

  @Override
  public void onPause(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onPause(owner);
  }

  @Override
  public void onStop(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onStop(owner);
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
    this.removeObservers();
  }
}
