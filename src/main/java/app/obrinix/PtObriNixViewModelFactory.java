package app.obrinix;

import android.app.Application;
import app.geo.StringResolver;
import app.res.AppComponent;
import app.store.PtRouteStateSource;
import app.store.RoutingDataSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new PtObriNixViewModel on every get(), from one provider per constructor argument, in the
 * constructor's order. Nothing is cached.
 */
public final class PtObriNixViewModelFactory implements Factory<PtObriNixViewModel> {
  private final Provider<AppComponent> fluxProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<StringResolver> stringMapperProvider;

  private final Provider<PtObriNixActor> ptObriNixActorProvider;

  private final Provider<PtRouteStateSource> ptObriNixStoreProvider;

  private final Provider<RoutingDataSource> navigationRouteStoreProvider;

  private final Provider<RouteProgressTracker> ptAnalyticsManagerProvider;

  private PtObriNixViewModelFactory(Provider<AppComponent> fluxProvider,
      Provider<Application> applicationProvider,
      Provider<StringResolver> stringMapperProvider,
      Provider<PtObriNixActor> ptObriNixActorProvider,
      Provider<PtRouteStateSource> ptObriNixStoreProvider,
      Provider<RoutingDataSource> navigationRouteStoreProvider,
      Provider<RouteProgressTracker> ptAnalyticsManagerProvider) {
    this.fluxProvider = fluxProvider;
    this.applicationProvider = applicationProvider;
    this.stringMapperProvider = stringMapperProvider;
    this.ptObriNixActorProvider = ptObriNixActorProvider;
    this.ptObriNixStoreProvider = ptObriNixStoreProvider;
    this.navigationRouteStoreProvider = navigationRouteStoreProvider;
    this.ptAnalyticsManagerProvider = ptAnalyticsManagerProvider;
  }

  @Override
  public PtObriNixViewModel get() {
    return newInstance(fluxProvider.get(), applicationProvider.get(), stringMapperProvider.get(), ptObriNixActorProvider.get(), ptObriNixStoreProvider.get(), navigationRouteStoreProvider.get(), ptAnalyticsManagerProvider.get());
  }

  public static PtObriNixViewModelFactory create(Provider<AppComponent> fluxProvider,
      Provider<Application> applicationProvider,
      Provider<StringResolver> stringMapperProvider,
      Provider<PtObriNixActor> ptObriNixActorProvider,
      Provider<PtRouteStateSource> ptObriNixStoreProvider,
      Provider<RoutingDataSource> navigationRouteStoreProvider,
      Provider<RouteProgressTracker> ptAnalyticsManagerProvider) {
    return new PtObriNixViewModelFactory(fluxProvider, applicationProvider, stringMapperProvider, ptObriNixActorProvider, ptObriNixStoreProvider, navigationRouteStoreProvider, ptAnalyticsManagerProvider);
  }

  public static PtObriNixViewModel newInstance(AppComponent flux,
      Application application,
      StringResolver stringMapper,
      PtObriNixActor ptObriNixActor,
      PtRouteStateSource ptObriNixStore,
      RoutingDataSource navigationRouteStore,
      RouteProgressTracker ptAnalyticsManager) {
    return new PtObriNixViewModel(flux, application, stringMapper, ptObriNixActor, ptObriNixStore, navigationRouteStore, ptAnalyticsManager);
  }
}
