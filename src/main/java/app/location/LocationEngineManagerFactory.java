/*
 * Dagger factory for LocationEngineManager. create() keeps six providers, and get() resolves them
 * in field order and passes the results to newInstance(), which calls the constructor directly.
 * Nothing is cached, so each get() builds another manager.
 */
package app.location;

import app.data.repository.NavigationRepositories;

import app.network.NetworkConfigProvider;

import app.radio.LocationTelemetry;

import app.res.AppComponent;

import app.store.GnssIntegrityStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new LocationEngineManager on each get(), resolving all six providers at that time.
 */
public final class LocationEngineManagerFactory implements Factory<LocationEngineManager> {
  /**
   * dispatcherProvider yields the AppComponent that newInstance takes as eventBus, the first
   * constructor argument.
   */
  private final Provider<AppComponent> dispatcherProvider;

  /**
   * repoProvider yields the LocationEngineFactory, which is passed second under the parameter name
   * gson.
   */
  private final Provider<LocationEngineFactory> repoProvider;

  /**
   * apiProvider yields the GnssIntegrityStateHolder, which is passed third under the parameter
   * name locationEngine.
   */
  private final Provider<GnssIntegrityStateHolder> apiProvider;

  /**
   * storeProvider and viewProvider yield the fourth and fifth arguments, the NetworkConfigProvider
   * and the NavigationRepositories.
   */
  private final Provider<NetworkConfigProvider> storeProvider;

  private final Provider<NavigationRepositories> viewProvider;

  private final Provider<LocationTelemetry> eventBusProvider;

  private LocationEngineManagerFactory(Provider<AppComponent> dispatcherProvider,
      Provider<LocationEngineFactory> repoProvider,
      Provider<GnssIntegrityStateHolder> apiProvider,
      Provider<NetworkConfigProvider> storeProvider,
      Provider<NavigationRepositories> viewProvider,
      Provider<LocationTelemetry> eventBusProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repoProvider = repoProvider;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.viewProvider = viewProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public LocationEngineManager get() {
    // Arguments are evaluated left to right, so if one provider throws, the providers after it are
    // not called and no manager is built.
    return newInstance(dispatcherProvider.get(), repoProvider.get(), apiProvider.get(), storeProvider.get(), viewProvider.get(), eventBusProvider.get());
  }

  /**
   * Stores providers only. Nothing is resolved until get().
   */
  public static LocationEngineManagerFactory create(Provider<AppComponent> dispatcherProvider,
      Provider<LocationEngineFactory> repoProvider,
      Provider<GnssIntegrityStateHolder> apiProvider,
      Provider<NetworkConfigProvider> storeProvider,
      Provider<NavigationRepositories> viewProvider,
      Provider<LocationTelemetry> eventBusProvider) {
    return new LocationEngineManagerFactory(dispatcherProvider, repoProvider, apiProvider, storeProvider, viewProvider, eventBusProvider);
  }

  /**
   * Only position links these arguments to the LocationEngineManager constructor, so the order
   * must change together with it.
   */
  public static LocationEngineManager newInstance(AppComponent eventBus,
      LocationEngineFactory gson, GnssIntegrityStateHolder locationEngine,
      NetworkConfigProvider locationStore, NavigationRepositories locationRepository,
      LocationTelemetry appNavigationStore) {
    return new LocationEngineManager(eventBus, gson, locationEngine, locationStore, locationRepository, appNavigationStore);
  }
}
