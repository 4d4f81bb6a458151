package app.repository;

import app.api.TaxiApi;
import i3.e_2;
import i3.i_2;

/**
 * Builds an OnlineTaxiRepositoryImpl. Each get() asks the held i_2 for a TaxiApi and returns a new
 * repository.
 */
public final class SingleDependencyFactoryD implements e_2<OnlineTaxiRepositoryImpl> {
  private final i_2<TaxiApi> taxiApiProvider;

  private SingleDependencyFactoryD(i_2<TaxiApi> taxiApiProvider) {
    this.taxiApiProvider = taxiApiProvider;
  }

  @Override
  public OnlineTaxiRepositoryImpl get() {
    return newInstance(taxiApiProvider.get());
  }

  public static SingleDependencyFactoryD create(i_2<TaxiApi> taxiApiProvider) {
    return new SingleDependencyFactoryD(taxiApiProvider);
  }

  public static OnlineTaxiRepositoryImpl newInstance(TaxiApi taxiApi) {
    return new OnlineTaxiRepositoryImpl(taxiApi);
  }
}
