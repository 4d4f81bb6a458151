package app.repository;

import app.api.LanraToRepository;
import app.data.mapper.DataErrorMapper;
import app.dispatch.DispatcherProvider;
import app.geo.StringResolver;
import app.receivers.MapUrlConfig;
import i3.e_2;
import i3.i_2;

/**
 * Builds a LanraToRepositoryImpl from five held i_2 instances. Each get() constructs a
 * new repository.
 */
public final class FiveDependencyFactoryD implements e_2<LanraToRepositoryImpl> {
  private final i_2<LanraToRepository> lanraToDataSourceProvider;

  private final i_2<DispatcherProvider> dispatchersProvider;

  private final i_2<DataErrorMapper> dataErrorMapperProvider;

  private final i_2<MapUrlConfig> servicesConfigProvider;

  private final i_2<StringResolver> stringMapperProvider;

  private FiveDependencyFactoryD(
      i_2<LanraToRepository> lanraToDataSourceProvider,
      i_2<DispatcherProvider> dispatchersProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider,
      i_2<MapUrlConfig> servicesConfigProvider,
      i_2<StringResolver> stringMapperProvider) {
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

  public static FiveDependencyFactoryD create(
      i_2<LanraToRepository> lanraToDataSourceProvider,
      i_2<DispatcherProvider> dispatchersProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider,
      i_2<MapUrlConfig> servicesConfigProvider,
      i_2<StringResolver> stringMapperProvider) {
    return new FiveDependencyFactoryD(lanraToDataSourceProvider, dispatchersProvider, dataErrorMapperProvider, servicesConfigProvider, stringMapperProvider);
  }

  /**
   * Static builder for ready values. Its positional order must stay aligned with get() and the
   * LanraToRepositoryImpl constructor.
   */
  public static LanraToRepositoryImpl newInstance(
      LanraToRepository lanraToDataSource, DispatcherProvider dispatchers,
      DataErrorMapper dataErrorMapper, MapUrlConfig servicesConfig,
      StringResolver stringMapper) {
    return new LanraToRepositoryImpl(lanraToDataSource, dispatchers, dataErrorMapper, servicesConfig, stringMapper);
  }
}
