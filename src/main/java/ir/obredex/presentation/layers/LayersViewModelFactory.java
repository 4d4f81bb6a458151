/*
 * Supplies LayersViewModel instances for dependency injection from seven providers. Each get()
 * asks every provider for its current instance and passes them in a fixed order to newInstance(),
 * which calls the LayersViewModel constructor. Because the constructor is private, create() is the
 * only way to build the factory.
 */
package ir.obredex.presentation.layers;

import app.geo.StringResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

import layers.MapLayersPresenter;

import app.navigation2.NavigationStateActions;

import app.data.repository.NavigationRepositories;

import app.res.AppComponent;

import app.store.LayersState;
import app.store.SavedPlacesStateHolder;

public final class LayersViewModelFactory implements Factory<LayersViewModel> {
  /**
   * Each provider is tied to its LayersViewModel argument by position alone. configProvider yields
   * the AppComponent passed first, mapProvider the StringResolver passed second, and
   * activityProvider the NavigationRepositories passed last.
   */
  private final Provider<AppComponent> configProvider;

  private final Provider<StringResolver> mapProvider;

  private final Provider<LayersState> storageProvider;

  private final Provider<MapLayersPresenter> prefsProvider;

  private final Provider<SavedPlacesStateHolder> cacheProvider;

  private final Provider<NavigationStateActions> placesProvider;

  private final Provider<NavigationRepositories> activityProvider;

  private LayersViewModelFactory(
      Provider<AppComponent> configProvider,
      Provider<StringResolver> mapProvider,
      Provider<LayersState> storageProvider,
      Provider<MapLayersPresenter> prefsProvider,
      Provider<SavedPlacesStateHolder> cacheProvider,
      Provider<NavigationStateActions> placesProvider,
      Provider<NavigationRepositories> activityProvider) {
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
    // The providers are queried again on every call, and a new LayersViewModel is built each time
    // get() runs.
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
      Provider<AppComponent> configProvider,
      Provider<StringResolver> mapProvider,
      Provider<LayersState> storageProvider,
      Provider<MapLayersPresenter> prefsProvider,
      Provider<SavedPlacesStateHolder> cacheProvider,
      Provider<NavigationStateActions> placesProvider,
      Provider<NavigationRepositories> activityProvider) {
    return new LayersViewModelFactory(
        configProvider, mapProvider, storageProvider, prefsProvider, cacheProvider, placesProvider, activityProvider);
  }

  /**
   * Can be called directly with ready instances, bypassing the providers. The parameter order must
   * match the LayersViewModel constructor.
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
