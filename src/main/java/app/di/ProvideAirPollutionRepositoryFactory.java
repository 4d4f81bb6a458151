package app.di;

import analytics.AirPollutionRepository;
import app.di.factory.AirPollutionRepositoryImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies AirPollutionRepository from an AirPollutionRepositoryImpl, which ServiceModule returns
 * unchanged, typed as the interface.
 */
public final class ProvideAirPollutionRepositoryFactory implements e_2<AirPollutionRepository> {
  private final ServiceModule module;

  private final i_2<AirPollutionRepositoryImpl> airPollutionRepositoryImplProvider;

  private ProvideAirPollutionRepositoryFactory(ServiceModule module,
      i_2<AirPollutionRepositoryImpl> airPollutionRepositoryImplProvider) {
    this.module = module;
    this.airPollutionRepositoryImplProvider = airPollutionRepositoryImplProvider;
  }

  @Override
  public AirPollutionRepository get() {
    // The implementation provider is queried on every call, and this factory keeps no result
    // between calls.
    return provideAirPollutionRepository(module, airPollutionRepositoryImplProvider.get());
  }

  public static ProvideAirPollutionRepositoryFactory create(ServiceModule module,
      i_2<AirPollutionRepositoryImpl> airPollutionRepositoryImplProvider) {
    return new ProvideAirPollutionRepositoryFactory(module, airPollutionRepositoryImplProvider);
  }

  public static AirPollutionRepository provideAirPollutionRepository(ServiceModule instance,
      AirPollutionRepositoryImpl airPollutionRepositoryImpl) {
    return h_2.e(instance.provideAirPollutionRepository(airPollutionRepositoryImpl));
  }
}
