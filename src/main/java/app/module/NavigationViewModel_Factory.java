/*
 * Builds a new NavigationViewModel from fifteen dependencies supplied through Dagger providers.
 * create stores the providers, and get reads each provider once per call, in declaration order. It
 * hands the values to newInstance, which passes them positionally to the NavigationViewModel
 * constructor. The only state is the fifteen final provider fields, set once at construction, so
 * the only order the code needs is create before get.
 */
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
import app.store.NavigationEventStore;
import app.store.RoutingDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Field names do not describe what they supply, so go by the type: preferencesProvider yields
 * AppComponent, httpClientProvider a StringResolver, tileProvider a SettingsActor, networkProvider
 * NavigationRepositories, mapProvider a NavigationRouteActor.
 */
public final class NavigationViewModel_Factory implements Factory<NavigationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppComponent> preferencesProvider;

  private final Provider<StringResolver> httpClientProvider;

  /**
   * resourceProvider yields a RouteFeedbackViewModel and authProvider, below, a
   * NavigationSnapshotViewModel, so neither name matches its type.
   */
  private final Provider<RouteFeedbackViewModel> resourceProvider;

  private final Provider<NavigationSnapshotViewModel> authProvider;

  private final Provider<SettingsActor> tileProvider;

  /**
   * Here too names and types differ: locationProvider gives AppNavigationActions,
   * analyticsProvider a DistanceFormatter, navigationProvider RoutingActions and databaseProvider
   * a StopListStore.
   */
  private final Provider<AppNavigationActions> locationProvider;

  private final Provider<DistanceFormatter> analyticsProvider;

  private final Provider<RoutingActions> navigationProvider;

  private final Provider<StopListStore> databaseProvider;

  private final Provider<RoutingDataSource> routerProvider;

  private final Provider<NavigationRepositories> networkProvider;

  private final Provider<NavigationRouteActor> mapProvider;

  /**
   * storageProvider yields a NavigationEventStore and featureProvider a NavigationConfigSource.
   */
  private final Provider<NavigationEventStore> storageProvider;

  private final Provider<NavigationConfigSource> featureProvider;

  /**
   * The constructor is private, so instances come only from create(), which takes the same fifteen
   * arguments in the same order.
   */
  private NavigationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppComponent> preferencesProvider, Provider<StringResolver> httpClientProvider,
      Provider<RouteFeedbackViewModel> resourceProvider,
      Provider<NavigationSnapshotViewModel> authProvider, Provider<SettingsActor> tileProvider,
      Provider<AppNavigationActions> locationProvider, Provider<DistanceFormatter> analyticsProvider,
      Provider<RoutingActions> navigationProvider, Provider<StopListStore> databaseProvider,
      Provider<RoutingDataSource> routerProvider, Provider<NavigationRepositories> networkProvider,
      Provider<NavigationRouteActor> mapProvider, Provider<NavigationEventStore> storageProvider,
      Provider<NavigationConfigSource> featureProvider) {
    // The providers are only stored, and none is read here, so no dependency is built until the
    // first call to get().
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

  /**
   * Passes the fifteen providers through unchanged and with no null checks, so a null provider
   * only fails when get() dereferences it.
   */
  public static NavigationViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppComponent> preferencesProvider, Provider<StringResolver> httpClientProvider,
      Provider<RouteFeedbackViewModel> resourceProvider,
      Provider<NavigationSnapshotViewModel> authProvider, Provider<SettingsActor> tileProvider,
      Provider<AppNavigationActions> locationProvider, Provider<DistanceFormatter> analyticsProvider,
      Provider<RoutingActions> navigationProvider, Provider<StopListStore> databaseProvider,
      Provider<RoutingDataSource> routerProvider, Provider<NavigationRepositories> networkProvider,
      Provider<NavigationRouteActor> mapProvider, Provider<NavigationEventStore> storageProvider,
      Provider<NavigationConfigSource> featureProvider) {
    // All fifteen parameter types are distinct, so swapping two arguments here fails to compile
    // rather than wiring the wrong dependency.
    return new NavigationViewModel_Factory(applicationProvider, preferencesProvider, httpClientProvider, resourceProvider, authProvider, tileProvider, locationProvider, analyticsProvider, navigationProvider, databaseProvider, routerProvider, networkProvider, mapProvider, storageProvider, featureProvider);
  }

  /**
   * All fifteen arguments are positional. Their order must track the NavigationViewModel
   * constructor exactly, and any change there must be mirrored here, in create and in get.
   */
  public static NavigationViewModel newInstance(Application application, AppComponent preferences,
      StringResolver httpClient, RouteFeedbackViewModel resource,
      NavigationSnapshotViewModel auth, SettingsActor tile,
      AppNavigationActions location, DistanceFormatter analytics, RoutingActions navigation,
      StopListStore database, RoutingDataSource router, NavigationRepositories network,
      NavigationRouteActor map, NavigationEventStore storage, NavigationConfigSource feature) {
    // Each parameter name is its field name without the Provider suffix. For example, tile carries
    // the SettingsActor from tileProvider and map carries the NavigationRouteActor from
    // mapProvider.
    return new NavigationViewModel(application, preferences, httpClient, resource, auth, tile, location, analytics, navigation, database, router, network, map, storage, feature);
  }

  /**
   * Factory is itself a Provider, so this factory can be handed wherever a Provider of
   * NavigationViewModel is expected, and each of its get calls goes through newInstance.
   */
  @Override
  public NavigationViewModel get() {
    // Every call reads all fifteen fields and constructs a new NavigationViewModel. This factory
    // holds no instance, so reusing one is up to the caller.
    return newInstance(applicationProvider.get(), preferencesProvider.get(), httpClientProvider.get(), resourceProvider.get(), authProvider.get(), tileProvider.get(), locationProvider.get(), analyticsProvider.get(), navigationProvider.get(), databaseProvider.get(), routerProvider.get(), networkProvider.get(), mapProvider.get(), storageProvider.get(), featureProvider.get());
  }
}
