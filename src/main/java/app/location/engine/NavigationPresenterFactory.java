/*
 * Builds LocationEngineProvider objects for Dagger from six injected providers. get() resolves
 * each provider in a fixed order and hands the values to createPresenter, which only forwards them
 * to the LocationEngineProvider constructor in that same order. Factories come from create(),
 * since the constructor is private, and createPresenter can also be called directly with
 * ready-made dependencies.
 */
package app.location.engine;

import dagger.internal.Factory;

import dagger.internal.Provider;

import app.data.repository.NavigationRepositories;

import app.resource.Dispatcher2;
import app.store.GnssIntegrityStore;

import config.EffectiveAppConfigProvider;

import telemetry.Telemetry;

public final class NavigationPresenterFactory implements Factory<LocationEngineProvider> {
  private final Provider<Dispatcher2> dispatcherProvider;

  private final Provider<LocationEngineFactory> locationEngineFactoryProvider;

  private final Provider<GnssIntegrityStore> gnssIntegrityStoreProvider;

  private final Provider<EffectiveAppConfigProvider> effectiveAppConfigProvider;

  /**
   * Holds a Provider of NavigationRepositories under this name; its value is passed fifth, after
   * the EffectiveAppConfigProvider.
   */
  private final Provider<NavigationRepositories> analyticsManagerProvider;

  private final Provider<Telemetry> telemetryProvider;

  /**
   * Private, so instances come from create(); each Provider is kept rather than resolved here,
   * which defers every lookup until get().
   */
  private NavigationPresenterFactory(Provider<Dispatcher2> dispatcherProvider,
      Provider<LocationEngineFactory> locationEngineFactoryProvider,
      Provider<GnssIntegrityStore> gnssIntegrityStoreProvider,
      Provider<EffectiveAppConfigProvider> effectiveAppConfigProvider,
      Provider<NavigationRepositories> analyticsManagerProvider,
      Provider<Telemetry> telemetryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.locationEngineFactoryProvider = locationEngineFactoryProvider;
    this.gnssIntegrityStoreProvider = gnssIntegrityStoreProvider;
    this.effectiveAppConfigProvider = effectiveAppConfigProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public LocationEngineProvider get() {
    // Calls every provider's get() on each invocation and builds a new LocationEngineProvider each
    // time; this class caches nothing, so any reuse of the dependencies depends on how the
    // providers themselves are scoped.
    return createPresenter(dispatcherProvider.get(), locationEngineFactoryProvider.get(), gnssIntegrityStoreProvider.get(), effectiveAppConfigProvider.get(), analyticsManagerProvider.get(), telemetryProvider.get());
  }

  public static NavigationPresenterFactory create(
      Provider<Dispatcher2> dispatcherProvider,
      Provider<LocationEngineFactory> locationEngineFactoryProvider,
      Provider<GnssIntegrityStore> gnssIntegrityStoreProvider,
      Provider<EffectiveAppConfigProvider> effectiveAppConfigProvider,
      Provider<NavigationRepositories> analyticsManagerProvider,
      Provider<Telemetry> telemetryProvider) {
    return new NavigationPresenterFactory(dispatcherProvider, locationEngineFactoryProvider, gnssIntegrityStoreProvider, effectiveAppConfigProvider, analyticsManagerProvider, telemetryProvider);
  }

  /**
   * Static, so a caller can build the provider from concrete dependencies without wrapping each
   * one in a Provider.
   */
  public static LocationEngineProvider createPresenter(Dispatcher2 dispatcher,
      LocationEngineFactory locationEngineFactory, GnssIntegrityStore gnssIntegrityStore,
      EffectiveAppConfigProvider effectiveAppConfigProvider, NavigationRepositories analyticsManager,
      Telemetry telemetry) {
    return new LocationEngineProvider(dispatcher, locationEngineFactory, gnssIntegrityStore, effectiveAppConfigProvider, analyticsManager, telemetry);
  }
}
