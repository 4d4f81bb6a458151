package app.repository;

import app.api.PtStopTripsService;
import app.data.mapper.DataErrorMapper;
import i3.e_2;
import i3.i_2;

/**
 * Builds a PtPoiRepositoryImpl from a PtStopTripsService and a DataErrorMapper, each fetched fresh
 * from its i_2 on every get().
 */
public final class TwoDependencyFactoryB implements e_2<PtPoiRepositoryImpl> {
  private final i_2<PtStopTripsService> ptPoiProviderDataSourceProvider;

  private final i_2<DataErrorMapper> dataErrorMapperProvider;

  private TwoDependencyFactoryB(i_2<PtStopTripsService> ptPoiProviderDataSourceProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider) {
    this.ptPoiProviderDataSourceProvider = ptPoiProviderDataSourceProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
  }

  @Override
  public PtPoiRepositoryImpl get() {
    return newInstance(ptPoiProviderDataSourceProvider.get(), dataErrorMapperProvider.get());
  }

  /**
   * This is the only public way to make the factory. The i_2 arguments are stored unchecked, so a
   * null one fails on the first get().
   */
  public static TwoDependencyFactoryB create(
      i_2<PtStopTripsService> ptPoiProviderDataSourceProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider) {
    return new TwoDependencyFactoryB(ptPoiProviderDataSourceProvider, dataErrorMapperProvider);
  }

  public static PtPoiRepositoryImpl newInstance(PtStopTripsService ptPoiProviderDataSource,
      DataErrorMapper dataErrorMapper) {
    return new PtPoiRepositoryImpl(ptPoiProviderDataSource, dataErrorMapper);
  }
}
