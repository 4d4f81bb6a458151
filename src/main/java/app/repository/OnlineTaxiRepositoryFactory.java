package app.repository;

import app.api.TaxiApi;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds an OnlineTaxiRepositoryImpl. Each get() asks the held Provider for a TaxiApi and returns a new
 * repository.
 */
public final class OnlineTaxiRepositoryFactory implements Factory<OnlineTaxiRepositoryImpl> {
  private final Provider<TaxiApi> taxiApiProvider;

  private OnlineTaxiRepositoryFactory(Provider<TaxiApi> taxiApiProvider) {
    this.taxiApiProvider = taxiApiProvider;
  }

  @Override
  public OnlineTaxiRepositoryImpl get() {
    return newInstance(taxiApiProvider.get());
  }

  public static OnlineTaxiRepositoryFactory create(Provider<TaxiApi> taxiApiProvider) {
    return new OnlineTaxiRepositoryFactory(taxiApiProvider);
  }

  public static OnlineTaxiRepositoryImpl newInstance(TaxiApi taxiApi) {
    return new OnlineTaxiRepositoryImpl(taxiApi);
  }
}
