/*
 * Dagger factory that yields AirPollutionOverlayState by passing an AirPollutionStore from its
 * provider to RepositoryModule.bindAirPollutionOverlayState. Because that module method returns
 * its argument, get() hands back the store object itself.
 */
package app.di3;

import app.store.AirPollutionOverlayState;
import app.store.AirPollutionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AirPollutionOverlayStateFactory implements Factory<AirPollutionOverlayState> {
  private final RepositoryModule module;

  private final Provider<AirPollutionStore> airPollutionStoreProvider;

  private AirPollutionOverlayStateFactory(RepositoryModule module,
      Provider<AirPollutionStore> airPollutionStoreProvider) {
    this.module = module;
    this.airPollutionStoreProvider = airPollutionStoreProvider;
  }

  public static AirPollutionOverlayStateFactory create(RepositoryModule module,
      Provider<AirPollutionStore> airPollutionStoreProvider) {
    return new AirPollutionOverlayStateFactory(module, airPollutionStoreProvider);
  }

  public static AirPollutionOverlayState provideAirPollutionOverlayState(RepositoryModule instance,
      AirPollutionStore airPollutionStore) {
    // A null result throws NullPointerException from checkNotNullFromProvides instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.bindAirPollutionOverlayState(airPollutionStore));
  }

  @Override
  public AirPollutionOverlayState get() {
    // Each call fetches a store from the provider anew; nothing is held between calls.
    return provideAirPollutionOverlayState(module, airPollutionStoreProvider.get());
  }
}
