package app.repository;

import app.api.NavigationApi;
import app.data.mapper.DataErrorMapper;
import app.data.repository.NavigationConfigSource;
import app.data.repository.NavigationRepositories;
import app.dispatch.DispatcherProvider;
import app.receivers.ElapsedRealtimeSource;
import app.receivers.MapUrlConfig;
import app.reports.AppLogger;
import app.store.DeviceStateProvider;
import i3.e_2;
import i3.i_2;

/**
 * Builds a NavigationOffRouteRepositoryImpl from nine held i_2 instances. Nothing is cached, so
 * each get() constructs a new repository.
 */
public final class NineDependencyFactory implements e_2<NavigationOffRouteRepositoryImpl> {
  private final i_2<NavigationApi> navigationApiProvider;

  private final i_2<DeviceStateProvider> deviceStateProvider;

  private final i_2<NavigationRepositories> navigationRepositoriesProvider;

  private final i_2<AppLogger> appLoggerProvider;

  private final i_2<ElapsedRealtimeSource> elapsedRealtimeSourceProvider;

  private final i_2<NavigationConfigSource> navigationConfigSourceProvider;

  /**
   * TwelveDependencyFactory and FiveDependencyFactoryD also take a MapUrlConfig. Whether all three
   * repositories share one depends only on the i_2 passed in.
   */
  private final i_2<MapUrlConfig> mapUrlConfigProvider;

  private final i_2<DispatcherProvider> dispatchersProvider;

  private final i_2<DataErrorMapper> dataErrorMapperProvider;

  /**
   * Private, so factories come only from create(), which passes its arguments straight through in
   * the same order.
   */
  private NineDependencyFactory(i_2<NavigationApi> navigationApiProvider,
      i_2<DeviceStateProvider> deviceStateProvider,
      i_2<NavigationRepositories> navigationRepositoriesProvider,
      i_2<AppLogger> appLoggerProvider,
      i_2<ElapsedRealtimeSource> elapsedRealtimeSourceProvider,
      i_2<NavigationConfigSource> navigationConfigSourceProvider,
      i_2<MapUrlConfig> mapUrlConfigProvider, i_2<DispatcherProvider> dispatchersProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider) {
    this.navigationApiProvider = navigationApiProvider;
    this.deviceStateProvider = deviceStateProvider;
    this.navigationRepositoriesProvider = navigationRepositoriesProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.elapsedRealtimeSourceProvider = elapsedRealtimeSourceProvider;
    this.navigationConfigSourceProvider = navigationConfigSourceProvider;
    this.mapUrlConfigProvider = mapUrlConfigProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
  }

  @Override
  public NavigationOffRouteRepositoryImpl get() {
    // The nine values are fetched left to right in constructor order. An exception from one get()
    // skips the rest, and no repository results.
    return newInstance(navigationApiProvider.get(), deviceStateProvider.get(), navigationRepositoriesProvider.get(), appLoggerProvider.get(), elapsedRealtimeSourceProvider.get(), navigationConfigSourceProvider.get(), mapUrlConfigProvider.get(), dispatchersProvider.get(), dataErrorMapperProvider.get());
  }

  public static NineDependencyFactory create(i_2<NavigationApi> navigationApiProvider,
      i_2<DeviceStateProvider> deviceStateProvider,
      i_2<NavigationRepositories> navigationRepositoriesProvider,
      i_2<AppLogger> appLoggerProvider,
      i_2<ElapsedRealtimeSource> elapsedRealtimeSourceProvider,
      i_2<NavigationConfigSource> navigationConfigSourceProvider,
      i_2<MapUrlConfig> mapUrlConfigProvider, i_2<DispatcherProvider> dispatchersProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider) {
    return new NineDependencyFactory(navigationApiProvider, deviceStateProvider, navigationRepositoriesProvider, appLoggerProvider, elapsedRealtimeSourceProvider, navigationConfigSourceProvider, mapUrlConfigProvider, dispatchersProvider, dataErrorMapperProvider);
  }

  /**
   * Static builder from ready values. With nine positional arguments, any reorder must be made
   * identically here, in get() and in the repository constructor.
   */
  public static NavigationOffRouteRepositoryImpl newInstance(NavigationApi navigationApi,
      DeviceStateProvider deviceState, NavigationRepositories navigationRepositories,
      AppLogger appLogger, ElapsedRealtimeSource elapsedRealtimeSource,
      NavigationConfigSource navigationConfigSource, MapUrlConfig mapUrlConfig,
      DispatcherProvider dispatchers, DataErrorMapper dataErrorMapper) {
    return new NavigationOffRouteRepositoryImpl(navigationApi, deviceState, navigationRepositories, appLogger, elapsedRealtimeSource, navigationConfigSource, mapUrlConfig, dispatchers, dataErrorMapper);
  }
}
