package app.repository;

import app.api.PtStopTripsService;
import app.data.mapper.DataErrorMapper;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a PtPoiRepositoryImpl from a PtStopTripsService and a DataErrorMapper, each fetched fresh
 * from its Provider on every get().
 */
public final class PtPoiRepositoryFactory implements Factory<PtPoiRepositoryImpl> {
  private final Provider<PtStopTripsService> ptPoiProviderDataSourceProvider;

  private final Provider<DataErrorMapper> dataErrorMapperProvider;

  private PtPoiRepositoryFactory(Provider<PtStopTripsService> ptPoiProviderDataSourceProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider) {
    this.ptPoiProviderDataSourceProvider = ptPoiProviderDataSourceProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
  }

  @Override
  public PtPoiRepositoryImpl get() {
    return newInstance(ptPoiProviderDataSourceProvider.get(), dataErrorMapperProvider.get());
  }

  /**
   * This is the only public way to make the factory. The Provider arguments are stored unchecked, so a
   * null one fails on the first get().
   */
  public static PtPoiRepositoryFactory create(
      Provider<PtStopTripsService> ptPoiProviderDataSourceProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider) {
    return new PtPoiRepositoryFactory(ptPoiProviderDataSourceProvider, dataErrorMapperProvider);
  }

  public static PtPoiRepositoryImpl newInstance(PtStopTripsService ptPoiProviderDataSource,
      DataErrorMapper dataErrorMapper) {
    return new PtPoiRepositoryImpl(ptPoiProviderDataSource, dataErrorMapper);
  }
}
