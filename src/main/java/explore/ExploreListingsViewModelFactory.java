/*
 * Supplies ExploreListingsViewModel instances to the dependency graph. create() captures twelve
 * providers, and each get() asks every one of them for a value and hands the values to
 * newInstance, which calls the view model's constructor. Nothing is cached here, so every get()
 * builds a new view model. Callers that already hold the twelve values can call newInstance
 * directly and skip the providers.
 */
package explore;

import app.res.AppComponent;

import app.navigation2.RoutePresenter;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.NavigationRepositories;

import app.store.ReviewStateProvider;
import app.store.ConfigState;
import app.store.DeviceStateProvider;
import app.store.NavigationLocationSource;

import app.history4.AppStateSource;

import app.domain.PoiActor;
import app.auth.DistanceFormatter;

public final class ExploreListingsViewModelFactory implements Factory<ExploreListingsViewModel> {
  /**
   * Each provider is kept unresolved. Its get() runs only when this factory's get() runs, once per
   * view model built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppComponent> stateProvider;

  private final Provider<ReviewStateProvider> configProvider;

  /**
   * This supplies the app.explore.ExploreListingsViewModel type, which sits in a different package
   * from the class this factory builds. It is passed as the constructor's fourth argument.
   */
  private final Provider<app.explore.ExploreListingsViewModel> preferencesProvider;

  private final Provider<PoiActor> storageProvider;

  private final Provider<NavigationLocationSource> networkProvider;

  private final Provider<DistanceFormatter> authProvider;

  private final Provider<NavigationRepositories> apiProvider;

  private final Provider<DeviceStateProvider> locationProvider;

  private final Provider<ConfigState> cacheProvider;

  private final Provider<RoutePresenter> dispatcherProvider;

  private final Provider<AppStateSource> analyticsProvider;

  /**
   * Private, so instances come only from create(), which passes its arguments through in the same
   * order.
   */
  private ExploreListingsViewModelFactory(Provider<Application> applicationProvider,
      Provider<AppComponent> stateProvider, Provider<ReviewStateProvider> configProvider,
      Provider<app.explore.ExploreListingsViewModel> preferencesProvider,
      Provider<PoiActor> storageProvider, Provider<NavigationLocationSource> networkProvider,
      Provider<DistanceFormatter> authProvider, Provider<NavigationRepositories> apiProvider,
      Provider<DeviceStateProvider> locationProvider, Provider<ConfigState> cacheProvider,
      Provider<RoutePresenter> dispatcherProvider, Provider<AppStateSource> analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.stateProvider = stateProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.storageProvider = storageProvider;
    this.networkProvider = networkProvider;
    this.authProvider = authProvider;
    this.apiProvider = apiProvider;
    this.locationProvider = locationProvider;
    this.cacheProvider = cacheProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ExploreListingsViewModelFactory create(Provider<Application> applicationProvider,
      Provider<AppComponent> stateProvider, Provider<ReviewStateProvider> configProvider,
      Provider<app.explore.ExploreListingsViewModel> preferencesProvider,
      Provider<PoiActor> storageProvider, Provider<NavigationLocationSource> networkProvider,
      Provider<DistanceFormatter> authProvider, Provider<NavigationRepositories> apiProvider,
      Provider<DeviceStateProvider> locationProvider, Provider<ConfigState> cacheProvider,
      Provider<RoutePresenter> dispatcherProvider, Provider<AppStateSource> analyticsProvider) {
    return new ExploreListingsViewModelFactory(applicationProvider, stateProvider, configProvider, preferencesProvider, storageProvider, networkProvider, authProvider, apiProvider, locationProvider, cacheProvider, dispatcherProvider, analyticsProvider);
  }

  /**
   * Arguments go to the constructor by position, so this parameter order must match the
   * constructor's own order. The field names do not show what each value is; the types do.
   */
  public static ExploreListingsViewModel newInstance(Application application, AppComponent state,
      ReviewStateProvider config, app.explore.ExploreListingsViewModel preferences,
      PoiActor storage, NavigationLocationSource network, DistanceFormatter auth,
      NavigationRepositories api, DeviceStateProvider location, ConfigState cache,
      RoutePresenter dispatcher, AppStateSource analytics) {
    return new ExploreListingsViewModel(application, state, config, preferences, storage, network, auth, api, location, cache, dispatcher, analytics);
  }

  /**
   * Providers are resolved left to right in field order. If any provider throws, the exception
   * propagates and no view model is built.
   */
  @Override
  public ExploreListingsViewModel get() {
    return newInstance(applicationProvider.get(), stateProvider.get(), configProvider.get(), preferencesProvider.get(), storageProvider.get(), networkProvider.get(), authProvider.get(), apiProvider.get(), locationProvider.get(), cacheProvider.get(), dispatcherProvider.get(), analyticsProvider.get());
  }
}
