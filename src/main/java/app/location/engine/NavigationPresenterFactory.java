package app.location.engine;

import dagger.internal.Factory;

import i3.i_2;

import app.data.repository.NavigationRepositories;

import app.resource.Dispatcher2;
import app.store.BraneNorStore;

import config.EffectiveAppConfigProvider;

import telemetry.Telemetry;

/**
 * Despite its name, this factory produces a LocationEngineProvider, not a presenter. Each get()
 * call builds a new one from the six fields.
 */
public final class NavigationPresenterFactory implements Factory<LocationEngineProvider> {
  private final i_2<Dispatcher2> dispatcherProvider;

  private final i_2<LocationEngineFactory> locationEngineFactoryProvider;

  private final i_2<BraneNorStore> braneNorStoreProvider;

  private final i_2<EffectiveAppConfigProvider> effectiveAppConfigProvider;

  private final i_2<NavigationRepositories> analyticsManagerProvider;

  private final i_2<Telemetry> telemetryProvider;

  /**
   * Private: instances come only from create. Fields are stored as passed, with no null checks.
   */
  private NavigationPresenterFactory(i_2<Dispatcher2> dispatcherProvider,
      i_2<LocationEngineFactory> locationEngineFactoryProvider,
      i_2<BraneNorStore> braneNorStoreProvider,
      i_2<EffectiveAppConfigProvider> effectiveAppConfigProvider,
      i_2<NavigationRepositories> analyticsManagerProvider,
      i_2<Telemetry> telemetryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.locationEngineFactoryProvider = locationEngineFactoryProvider;
    this.braneNorStoreProvider = braneNorStoreProvider;
    this.effectiveAppConfigProvider = effectiveAppConfigProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public LocationEngineProvider get() {
    // The argument order must match createPresenter, which passes them unchanged to the
    // LocationEngineProvider constructor.
    return createPresenter(dispatcherProvider.get(), locationEngineFactoryProvider.get(), braneNorStoreProvider.get(), effectiveAppConfigProvider.get(), analyticsManagerProvider.get(), telemetryProvider.get());
  }

  public static NavigationPresenterFactory create(
      i_2<Dispatcher2> dispatcherProvider,
      i_2<LocationEngineFactory> locationEngineFactoryProvider,
      i_2<BraneNorStore> braneNorStoreProvider,
      i_2<EffectiveAppConfigProvider> effectiveAppConfigProvider,
      i_2<NavigationRepositories> analyticsManagerProvider,
      i_2<Telemetry> telemetryProvider) {
    return new NavigationPresenterFactory(dispatcherProvider, locationEngineFactoryProvider, braneNorStoreProvider, effectiveAppConfigProvider, analyticsManagerProvider, telemetryProvider);
  }

  /**
   * Returns a LocationEngineProvider, whatever the method name says.
   */
  public static LocationEngineProvider createPresenter(Dispatcher2 dispatcher,
      LocationEngineFactory locationEngineFactory, BraneNorStore braneNorStore,
      EffectiveAppConfigProvider effectiveAppConfigProvider, NavigationRepositories analyticsManager,
      Telemetry telemetry) {
    return new LocationEngineProvider(dispatcher, locationEngineFactory, braneNorStore, effectiveAppConfigProvider, analyticsManager, telemetry);
  }
}
