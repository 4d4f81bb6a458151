package navigation.walk;

import app.location.LocationEngineManager;
import app.obrinix.PtObriNixActor;
import app.obrinix.RouteProgressTracker;
import app.res.AppComponent;
import app.store.PtRouteStateSource;
import app.store.RoutingDataSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new WalkNavigationViewModel on every get(), from one provider per constructor argument, in the
 * constructor's order. Nothing is cached.
 */
public final class WalkNavigationViewModelFactory implements Factory<WalkNavigationViewModel> {
  private final Provider<RoutingDataSource> routeStoreProvider;

  private final Provider<PtObriNixActor> obriNixActorProvider;

  private final Provider<PtRouteStateSource> obriNixStoreProvider;

  private final Provider<RouteProgressTracker> analyticsManagerProvider;

  private final Provider<LocationEngineManager> locationEngineProviderProvider;

  private final Provider<AppComponent> fluxProvider;

  private WalkNavigationViewModelFactory(Provider<RoutingDataSource> routeStoreProvider,
      Provider<PtObriNixActor> obriNixActorProvider,
      Provider<PtRouteStateSource> obriNixStoreProvider,
      Provider<RouteProgressTracker> analyticsManagerProvider,
      Provider<LocationEngineManager> locationEngineProviderProvider,
      Provider<AppComponent> fluxProvider) {
    this.routeStoreProvider = routeStoreProvider;
    this.obriNixActorProvider = obriNixActorProvider;
    this.obriNixStoreProvider = obriNixStoreProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.locationEngineProviderProvider = locationEngineProviderProvider;
    this.fluxProvider = fluxProvider;
  }

  @Override
  public WalkNavigationViewModel get() {
    return newInstance(routeStoreProvider.get(), obriNixActorProvider.get(), obriNixStoreProvider.get(), analyticsManagerProvider.get(), locationEngineProviderProvider.get(), fluxProvider.get());
  }

  public static WalkNavigationViewModelFactory create(Provider<RoutingDataSource> routeStoreProvider,
      Provider<PtObriNixActor> obriNixActorProvider,
      Provider<PtRouteStateSource> obriNixStoreProvider,
      Provider<RouteProgressTracker> analyticsManagerProvider,
      Provider<LocationEngineManager> locationEngineProviderProvider,
      Provider<AppComponent> fluxProvider) {
    return new WalkNavigationViewModelFactory(routeStoreProvider, obriNixActorProvider, obriNixStoreProvider, analyticsManagerProvider, locationEngineProviderProvider, fluxProvider);
  }

  public static WalkNavigationViewModel newInstance(RoutingDataSource routeStore,
      PtObriNixActor obriNixActor,
      PtRouteStateSource obriNixStore,
      RouteProgressTracker analyticsManager,
      LocationEngineManager locationEngineProvider,
      AppComponent flux) {
    return new WalkNavigationViewModel(routeStore, obriNixActor, obriNixStore, analyticsManager, locationEngineProvider, flux);
  }
}
