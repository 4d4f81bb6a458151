/*
 * Supplies GeometryViewModel instances to Dagger. create() stores three providers, get() resolves
 * each of them and passes the values to newInstance(), and newInstance() calls the view model
 * constructor. Callers that already hold the values can call newInstance() without any provider.
 */
package app.region.overlay;

import app.history4.AppStateSource;
import app.res.AppComponent;
import app.store.RoutingDataSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new GeometryViewModel on every get(), from one provider per constructor argument, in the
 * constructor's order. Nothing is cached.
 */
public final class GeometryViewModelFactory implements Factory<GeometryViewModel> {
  private final Provider<AppComponent> fluxProvider;

  private final Provider<RoutingDataSource> navigationRouteStoreProvider;

  private final Provider<AppStateSource> appNavigationStoreProvider;

  private GeometryViewModelFactory(Provider<AppComponent> fluxProvider,
      Provider<RoutingDataSource> navigationRouteStoreProvider,
      Provider<AppStateSource> appNavigationStoreProvider) {
    this.fluxProvider = fluxProvider;
    this.navigationRouteStoreProvider = navigationRouteStoreProvider;
    this.appNavigationStoreProvider = appNavigationStoreProvider;
  }

  @Override
  public GeometryViewModel get() {
    // Providers are asked left to right: AppComponent, RoutingDataSource, then AppStateSource. If
    // one throws, the later ones are not asked and no view model is built.
    return newInstance(fluxProvider.get(), navigationRouteStoreProvider.get(), appNavigationStoreProvider.get());
  }

  public static GeometryViewModelFactory create(Provider<AppComponent> fluxProvider,
      Provider<RoutingDataSource> navigationRouteStoreProvider,
      Provider<AppStateSource> appNavigationStoreProvider) {
    return new GeometryViewModelFactory(fluxProvider, navigationRouteStoreProvider, appNavigationStoreProvider);
  }

  /**
   * The parameters are positional. If the GeometryViewModel constructor is reordered, both this
   * list and the call in get() must be reordered with it.
   */
  public static GeometryViewModel newInstance(AppComponent flux,
      RoutingDataSource navigationRouteStore,
      AppStateSource appNavigationStore) {
    return new GeometryViewModel(flux, navigationRouteStore, appNavigationStore);
  }
}
