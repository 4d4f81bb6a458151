/*
 * Supplies WalkNavigationViewModel instances to Dagger. create stores six providers, and get reads
 * each of them once and passes the values to newInstance, which calls the view model's
 * constructor. Code that already holds the six dependencies can call newInstance directly and skip
 * the providers.
 */
package navigation.walk;

import app.location.LocationEngineManager;
import app.obrinix.PtGuidanceActor;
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

  private final Provider<PtGuidanceActor> guidanceActorProvider;

  private final Provider<PtRouteStateSource> guidanceStoreProvider;

  private final Provider<RouteProgressTracker> analyticsManagerProvider;

  private final Provider<LocationEngineManager> locationEngineProviderProvider;

  private final Provider<AppComponent> fluxProvider;

  private WalkNavigationViewModelFactory(Provider<RoutingDataSource> routeStoreProvider,
      Provider<PtGuidanceActor> guidanceActorProvider,
      Provider<PtRouteStateSource> guidanceStoreProvider,
      Provider<RouteProgressTracker> analyticsManagerProvider,
      Provider<LocationEngineManager> locationEngineProviderProvider,
      Provider<AppComponent> fluxProvider) {
    this.routeStoreProvider = routeStoreProvider;
    this.guidanceActorProvider = guidanceActorProvider;
    this.guidanceStoreProvider = guidanceStoreProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.locationEngineProviderProvider = locationEngineProviderProvider;
    this.fluxProvider = fluxProvider;
  }

  @Override
  public WalkNavigationViewModel get() {
    // Providers are read left to right in constructor order. All six types differ, so a misordered
    // argument fails to compile instead of silently swapping dependencies.
    return newInstance(routeStoreProvider.get(), guidanceActorProvider.get(), guidanceStoreProvider.get(), analyticsManagerProvider.get(), locationEngineProviderProvider.get(), fluxProvider.get());
  }

  public static WalkNavigationViewModelFactory create(Provider<RoutingDataSource> routeStoreProvider,
      Provider<PtGuidanceActor> guidanceActorProvider,
      Provider<PtRouteStateSource> guidanceStoreProvider,
      Provider<RouteProgressTracker> analyticsManagerProvider,
      Provider<LocationEngineManager> locationEngineProviderProvider,
      Provider<AppComponent> fluxProvider) {
    // The constructor is private, so create is the only way to build this factory. The providers
    // are stored without null checks, so a null one only fails when get() calls it.
    return new WalkNavigationViewModelFactory(routeStoreProvider, guidanceActorProvider, guidanceStoreProvider, analyticsManagerProvider, locationEngineProviderProvider, fluxProvider);
  }

  public static WalkNavigationViewModel newInstance(RoutingDataSource routeStore,
      PtGuidanceActor guidanceActor,
      PtRouteStateSource guidanceStore,
      RouteProgressTracker analyticsManager,
      LocationEngineManager locationEngineProvider,
      AppComponent flux) {
    // Each dependency passed here goes straight to the constructor as given.
    return new WalkNavigationViewModel(routeStore, guidanceActor, guidanceStore, analyticsManager, locationEngineProvider, flux);
  }
}
