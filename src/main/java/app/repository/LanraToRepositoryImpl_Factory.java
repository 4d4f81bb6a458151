package app.repository;

import app.api.ReportApi;
import app.data.mapper.DataErrorMapper;
import app.dispatch.DispatcherProvider;
import app.geo.StringResolver;
import app.receivers.MapUrlConfig;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a LanraToRepositoryImpl from five held Provider instances. Each get() constructs a
 * new repository.
 */
public final class LanraToRepositoryImpl_Factory implements Factory<LanraToRepositoryImpl> {
  private final Provider<ReportApi> lanraToDataSourceProvider;

  private final Provider<DispatcherProvider> dispatchersProvider;

  private final Provider<DataErrorMapper> dataErrorMapperProvider;

  private final Provider<MapUrlConfig> servicesConfigProvider;

  private final Provider<StringResolver> stringMapperProvider;

  private LanraToRepositoryImpl_Factory(
      Provider<ReportApi> lanraToDataSourceProvider,
      Provider<DispatcherProvider> dispatchersProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider,
      Provider<MapUrlConfig> servicesConfigProvider,
      Provider<StringResolver> stringMapperProvider) {
    this.lanraToDataSourceProvider = lanraToDataSourceProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
    this.servicesConfigProvider = servicesConfigProvider;
    this.stringMapperProvider = stringMapperProvider;
  }

  @Override
  public LanraToRepositoryImpl get() {
    // Values are fetched left to right in constructor order. If any get() throws, later values are
    // skipped and no repository is built.
    return newInstance(lanraToDataSourceProvider.get(), dispatchersProvider.get(), dataErrorMapperProvider.get(), servicesConfigProvider.get(), stringMapperProvider.get());
  }

  public static LanraToRepositoryImpl_Factory create(
      Provider<ReportApi> lanraToDataSourceProvider,
      Provider<DispatcherProvider> dispatchersProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider,
      Provider<MapUrlConfig> servicesConfigProvider,
      Provider<StringResolver> stringMapperProvider) {
    return new LanraToRepositoryImpl_Factory(lanraToDataSourceProvider, dispatchersProvider, dataErrorMapperProvider, servicesConfigProvider, stringMapperProvider);
  }

  /**
   * Static builder for ready values. Its positional order must stay aligned with get() and the
   * LanraToRepositoryImpl constructor.
   */
  public static LanraToRepositoryImpl newInstance(
      ReportApi lanraToDataSource, DispatcherProvider dispatchers,
      DataErrorMapper dataErrorMapper, MapUrlConfig servicesConfig,
      StringResolver stringMapper) {
    return new LanraToRepositoryImpl(lanraToDataSource, dispatchers, dataErrorMapper, servicesConfig, stringMapper);
  }
}
