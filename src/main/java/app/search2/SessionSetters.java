/*
 * Static helpers that each store one collaborator into a field of the given SearchFragment. The
 * four methods write separate fields, so they can run in any order, and calling one again replaces
 * the earlier value.
 */
package app.search2;

import app.data.repository.NavigationRepositories;

import app.geo.DynamicActionHandler;

import app.routing.SavedPlacesViewModel;

import app.store.DeviceStateProvider;

public final class SessionSetters {
  public static void setSession(SearchFragment searchFragment,
      NavigationRepositories navigationRepositories) {
    // No null check is made, so a null argument is stored as is.
    searchFragment.analyticsManager = navigationRepositories;
  }

  public static void setClient(SearchFragment searchFragment,
      DeviceStateProvider connectivityStateStore) {
    searchFragment.connectivityStateStore = connectivityStateStore;
  }

  public static void setConfig(SearchFragment searchFragment,
      DynamicActionHandler dynamicActionHandler) {
    searchFragment.dynamicActionHandler = dynamicActionHandler;
  }

  public static void setListener(SearchFragment searchFragment,
      SavedPlacesViewModel savedPlacesActionCreator) {
    searchFragment.savedPlacesActionCreator = savedPlacesActionCreator;
  }
}
