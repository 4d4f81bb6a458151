package ir.obredex.presentation.layers;

import app.geo.StringResolver;

import i3.e_2;
import i3.i_2;

import layers.MapLayersPresenter;

import app.navigation2.NavigationStateActions;

import app.data.repository.NavigationRepositories;

import app.res.AppComponent;

import app.store.LayersState;
import app.store.SavedPlacesStateHolder;

/**
 * Builds a new LayersViewModel on every get(), taking each dependency from its provider at that
 * moment.
 */
public final class LayersViewModelFactory implements e_2<LayersViewModel> {
  /**
   * Go by the type parameters, not the field names. Each provider feeds the argument of the same
   * type, in declaration order.
   */
  private final i_2<AppComponent> configProvider;

  private final i_2<StringResolver> mapProvider;

  private final i_2<LayersState> storageProvider;

  private final i_2<MapLayersPresenter> prefsProvider;

  private final i_2<SavedPlacesStateHolder> cacheProvider;

  private final i_2<NavigationStateActions> placesProvider;

  private final i_2<NavigationRepositories> activityProvider;

  private LayersViewModelFactory(
      i_2<AppComponent> configProvider,
      i_2<StringResolver> mapProvider,
      i_2<LayersState> storageProvider,
      i_2<MapLayersPresenter> prefsProvider,
      i_2<SavedPlacesStateHolder> cacheProvider,
      i_2<NavigationStateActions> placesProvider,
      i_2<NavigationRepositories> activityProvider) {
    this.configProvider = configProvider;
    this.mapProvider = mapProvider;
    this.storageProvider = storageProvider;
    this.prefsProvider = prefsProvider;
    this.cacheProvider = cacheProvider;
    this.placesProvider = placesProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public LayersViewModel get() {
    // The providers are read in constructor order, once per call, so no instance is shared between
    // view models built here.
    return newInstance(
        configProvider.get(),
        mapProvider.get(),
        storageProvider.get(),
        prefsProvider.get(),
        cacheProvider.get(),
        placesProvider.get(),
        activityProvider.get());
  }

  public static LayersViewModelFactory create(
      i_2<AppComponent> configProvider,
      i_2<StringResolver> mapProvider,
      i_2<LayersState> storageProvider,
      i_2<MapLayersPresenter> prefsProvider,
      i_2<SavedPlacesStateHolder> cacheProvider,
      i_2<NavigationStateActions> placesProvider,
      i_2<NavigationRepositories> activityProvider) {
    return new LayersViewModelFactory(
        configProvider, mapProvider, storageProvider, prefsProvider, cacheProvider, placesProvider, activityProvider);
  }

  /**
   * Passes the seven dependencies straight to LayersViewModel in the order received; callers must
   * keep this order.
   */
  public static LayersViewModel newInstance(
      AppComponent config,
      StringResolver stringResolver,
      LayersState layersState,
      MapLayersPresenter layersStorage,
      SavedPlacesStateHolder placesCache,
      NavigationStateActions userPlaces,
      NavigationRepositories activity) {
    return new LayersViewModel(
        config,
        stringResolver,
        layersState,
        layersStorage,
        placesCache,
        userPlaces,
        activity);
  }
}
