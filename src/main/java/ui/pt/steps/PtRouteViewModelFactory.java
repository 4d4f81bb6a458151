/*
 * The create method stores four providers, and get pulls one value from each in turn and passes
 * them to newInstance. newInstance calls the PtRouteViewModel constructor directly.
 */
package ui.pt.steps;

import app.geo.StringResolver;
import app.location3.AppNavigationActions;
import app.res.AppComponent;
import app.store.RoutingDataSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new PtRouteViewModel on every get(), from one provider per constructor argument, in the
 * constructor's order. Nothing is cached.
 */
public final class PtRouteViewModelFactory implements Factory<PtRouteViewModel> {
  private final Provider<AppComponent> fluxProvider;

  private final Provider<AppNavigationActions> appNavigationActionCreatorProvider;

  private final Provider<RoutingDataSource> navigationRouteStoreProvider;

  private final Provider<StringResolver> stringMapperProvider;

  /**
   * The constructor is private, so factories are made only through create.
   */
  private PtRouteViewModelFactory(Provider<AppComponent> fluxProvider,
      Provider<AppNavigationActions> appNavigationActionCreatorProvider,
      Provider<RoutingDataSource> navigationRouteStoreProvider,
      Provider<StringResolver> stringMapperProvider) {
    this.fluxProvider = fluxProvider;
    this.appNavigationActionCreatorProvider = appNavigationActionCreatorProvider;
    this.navigationRouteStoreProvider = navigationRouteStoreProvider;
    this.stringMapperProvider = stringMapperProvider;
  }

  @Override
  public PtRouteViewModel get() {
    // Each provider's get runs exactly once per call, in the order of the constructor's
    // parameters.
    return newInstance(fluxProvider.get(), appNavigationActionCreatorProvider.get(), navigationRouteStoreProvider.get(), stringMapperProvider.get());
  }

  public static PtRouteViewModelFactory create(Provider<AppComponent> fluxProvider,
      Provider<AppNavigationActions> appNavigationActionCreatorProvider,
      Provider<RoutingDataSource> navigationRouteStoreProvider,
      Provider<StringResolver> stringMapperProvider) {
    return new PtRouteViewModelFactory(fluxProvider, appNavigationActionCreatorProvider, navigationRouteStoreProvider, stringMapperProvider);
  }

  /**
   * Builds a view model from values the caller already holds, without going through any provider.
   */
  public static PtRouteViewModel newInstance(AppComponent flux,
      AppNavigationActions appNavigationActionCreator,
      RoutingDataSource navigationRouteStore,
      StringResolver stringMapper) {
    return new PtRouteViewModel(flux, appNavigationActionCreator, navigationRouteStore, stringMapper);
  }
}
