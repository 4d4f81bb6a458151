/*
 * Supplies AirPollutionRepository to the Dagger graph. It asks the injected provider for an
 * AirPollutionRepositoryImpl and hands it to ServiceModule.provideAirPollutionRepository.
 * Instances come only from create, since the constructor is private. get and the static helper
 * share the same path, so the null check applies either way.
 */
package app.di;

import analytics.AirPollutionRepository;
import app.di.factory.AirPollutionRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideAirPollutionRepositoryFactory implements Factory<AirPollutionRepository> {
  private final ServiceModule module;

  private final Provider<AirPollutionRepositoryImpl> airPollutionRepositoryImplProvider;

  private ProvideAirPollutionRepositoryFactory(ServiceModule module,
      Provider<AirPollutionRepositoryImpl> airPollutionRepositoryImplProvider) {
    this.module = module;
    this.airPollutionRepositoryImplProvider = airPollutionRepositoryImplProvider;
  }

  @Override
  public AirPollutionRepository get() {
    // Each call asks the provider again; whether that yields a new object depends on how the
    // provider is bound.
    return provideAirPollutionRepository(module, airPollutionRepositoryImplProvider.get());
  }

  public static ProvideAirPollutionRepositoryFactory create(ServiceModule module,
      Provider<AirPollutionRepositoryImpl> airPollutionRepositoryImplProvider) {
    return new ProvideAirPollutionRepositoryFactory(module, airPollutionRepositoryImplProvider);
  }

  public static AirPollutionRepository provideAirPollutionRepository(ServiceModule instance,
      AirPollutionRepositoryImpl airPollutionRepositoryImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideAirPollutionRepository(airPollutionRepositoryImpl));
  }
}
