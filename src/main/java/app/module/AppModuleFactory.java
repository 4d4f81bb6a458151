package app.module;

import android.app.Application;

import app.auth.DistanceFormatter;
import app.data.repository.NavigationConfigSource;
import app.data.repository.NavigationRepositories;
import app.di.factory.NavigationRouteActor;
import app.geo.StringResolver;
import app.location3.AppNavigationActions;
import app.navigation.session.RouteFeedbackViewModel;
import app.navigation2.RoutingActions;
import app.offline.SettingsActor;
import app.res.AppComponent;
import app.snapshot.NavigationSnapshotViewModel;
import app.stops.StopListStore;
import app.store.NavigationRouteStore;
import app.store.NavigationStateHolder;

import i3.e_2;
import i3.i_2;

/**
 * Field names do not describe what they supply, so go by the type: preferencesProvider yields
 * AppComponent, httpClientProvider a StringResolver, tileProvider a SettingsActor, networkProvider
 * NavigationRepositories, mapProvider a NavigationRouteActor.
 */
public final class AppModuleFactory implements e_2<NavigationViewModel> {
  private final i_2<Application> applicationProvider;

  private final i_2<AppComponent> preferencesProvider;

  private final i_2<StringResolver> httpClientProvider;

  private final i_2<RouteFeedbackViewModel> resourceProvider;

  private final i_2<NavigationSnapshotViewModel> authProvider;

  private final i_2<SettingsActor> tileProvider;

  private final i_2<AppNavigationActions> locationProvider;

  private final i_2<DistanceFormatter> analyticsProvider;

  private final i_2<RoutingActions> navigationProvider;

  private final i_2<StopListStore> databaseProvider;

  private final i_2<NavigationRouteStore> routerProvider;

  private final i_2<NavigationRepositories> networkProvider;

  private final i_2<NavigationRouteActor> mapProvider;

  private final i_2<NavigationStateHolder> storageProvider;

  private final i_2<NavigationConfigSource> featureProvider;

  /**
   * The constructor is private, so instances come only from create(), which takes the same fifteen
   * arguments in the same order.
   */
  private AppModuleFactory(i_2<Application> applicationProvider,
      i_2<AppComponent> preferencesProvider, i_2<StringResolver> httpClientProvider,
      i_2<RouteFeedbackViewModel> resourceProvider,
      i_2<NavigationSnapshotViewModel> authProvider, i_2<SettingsActor> tileProvider,
      i_2<AppNavigationActions> locationProvider, i_2<DistanceFormatter> analyticsProvider,
      i_2<RoutingActions> navigationProvider, i_2<StopListStore> databaseProvider,
      i_2<NavigationRouteStore> routerProvider, i_2<NavigationRepositories> networkProvider,
      i_2<NavigationRouteActor> mapProvider, i_2<NavigationStateHolder> storageProvider,
      i_2<NavigationConfigSource> featureProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.httpClientProvider = httpClientProvider;
    this.resourceProvider = resourceProvider;
    this.authProvider = authProvider;
    this.tileProvider = tileProvider;
    this.locationProvider = locationProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigationProvider = navigationProvider;
    this.databaseProvider = databaseProvider;
    this.routerProvider = routerProvider;
    this.networkProvider = networkProvider;
    this.mapProvider = mapProvider;
    this.storageProvider = storageProvider;
    this.featureProvider = featureProvider;
  }

  public static AppModuleFactory create(i_2<Application> applicationProvider,
      i_2<AppComponent> preferencesProvider, i_2<StringResolver> httpClientProvider,
      i_2<RouteFeedbackViewModel> resourceProvider,
      i_2<NavigationSnapshotViewModel> authProvider, i_2<SettingsActor> tileProvider,
      i_2<AppNavigationActions> locationProvider, i_2<DistanceFormatter> analyticsProvider,
      i_2<RoutingActions> navigationProvider, i_2<StopListStore> databaseProvider,
      i_2<NavigationRouteStore> routerProvider, i_2<NavigationRepositories> networkProvider,
      i_2<NavigationRouteActor> mapProvider, i_2<NavigationStateHolder> storageProvider,
      i_2<NavigationConfigSource> featureProvider) {
    return new AppModuleFactory(applicationProvider, preferencesProvider, httpClientProvider, resourceProvider, authProvider, tileProvider, locationProvider, analyticsProvider, navigationProvider, databaseProvider, routerProvider, networkProvider, mapProvider, storageProvider, featureProvider);
  }

  /**
   * All fifteen arguments are positional. Their order must track the NavigationViewModel
   * constructor exactly, and any change there must be mirrored here, in create and in get.
   */
  public static NavigationViewModel newInstance(Application application, AppComponent preferences,
      StringResolver httpClient, RouteFeedbackViewModel resource,
      NavigationSnapshotViewModel auth, SettingsActor tile,
      AppNavigationActions location, DistanceFormatter analytics, RoutingActions navigation,
      StopListStore database, NavigationRouteStore router, NavigationRepositories network,
      NavigationRouteActor map, NavigationStateHolder storage, NavigationConfigSource feature) {
    return new NavigationViewModel(application, preferences, httpClient, resource, auth, tile, location, analytics, navigation, database, router, network, map, storage, feature);
  }

  @Override
  public NavigationViewModel get() {
    // Every call reads all fifteen fields and constructs a new NavigationViewModel. This factory
    // holds no instance, so reusing one is up to the caller.
    return newInstance(applicationProvider.get(), preferencesProvider.get(), httpClientProvider.get(), resourceProvider.get(), authProvider.get(), tileProvider.get(), locationProvider.get(), analyticsProvider.get(), navigationProvider.get(), databaseProvider.get(), routerProvider.get(), networkProvider.get(), mapProvider.get(), storageProvider.get(), featureProvider.get());
  }
}
