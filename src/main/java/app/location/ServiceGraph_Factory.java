package app.location;

import app.data.repository.NavigationRepositories;

import app.network.NetworkConfigProvider;

import app.radio.LocationTelemetry;

import app.res.AppComponent;

import app.store.BraneNorStateHolder;

import i3.e_2;
import i3.i_2;

/**
 * Builds a new LocationEngineManager on each get(), resolving all six providers at that time.
 */
public final class ServiceGraph_Factory implements e_2<LocationEngineManager> {
  private final i_2<AppComponent> dispatcherProvider;

  private final i_2<LocationEngineFactory> repoProvider;

  private final i_2<BraneNorStateHolder> apiProvider;

  private final i_2<NetworkConfigProvider> storeProvider;

  private final i_2<NavigationRepositories> viewProvider;

  private final i_2<LocationTelemetry> eventBusProvider;

  private ServiceGraph_Factory(i_2<AppComponent> dispatcherProvider,
      i_2<LocationEngineFactory> repoProvider,
      i_2<BraneNorStateHolder> apiProvider,
      i_2<NetworkConfigProvider> storeProvider,
      i_2<NavigationRepositories> viewProvider,
      i_2<LocationTelemetry> eventBusProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repoProvider = repoProvider;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.viewProvider = viewProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public LocationEngineManager get() {
    return newInstance(dispatcherProvider.get(), repoProvider.get(), apiProvider.get(), storeProvider.get(), viewProvider.get(), eventBusProvider.get());
  }

  /**
   * Stores providers only. Nothing is resolved until get().
   */
  public static ServiceGraph_Factory create(i_2<AppComponent> dispatcherProvider,
      i_2<LocationEngineFactory> repoProvider,
      i_2<BraneNorStateHolder> apiProvider,
      i_2<NetworkConfigProvider> storeProvider,
      i_2<NavigationRepositories> viewProvider,
      i_2<LocationTelemetry> eventBusProvider) {
    return new ServiceGraph_Factory(dispatcherProvider, repoProvider, apiProvider, storeProvider, viewProvider, eventBusProvider);
  }

  /**
   * Only position links these arguments to the LocationEngineManager constructor, so the order
   * must change together with it.
   */
  public static LocationEngineManager newInstance(AppComponent eventBus,
      LocationEngineFactory gson, BraneNorStateHolder locationEngine,
      NetworkConfigProvider locationStore, NavigationRepositories locationRepository,
      LocationTelemetry appNavigationStore) {
    return new LocationEngineManager(eventBus, gson, locationEngine, locationStore, locationRepository, appNavigationStore);
  }
}
