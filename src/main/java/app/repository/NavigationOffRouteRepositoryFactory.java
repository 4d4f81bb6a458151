/*
 * Assembles a NavigationOffRouteRepositoryImpl from nine collaborators: a navigation API, device
 * state, navigation repositories, a logger, an elapsed-time source, navigation configuration, map
 * URL configuration, coroutine dispatchers and an error mapper. create() is the only route to an
 * instance, because the constructor is private. get() resolves every Provider in declared order
 * and forwards the results to newInstance(), which calls the repository constructor positionally.
 * All nine types differ, so the compiler rejects a swapped argument in any of these calls.
 */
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
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a NavigationOffRouteRepositoryImpl from nine held Provider instances. Nothing is cached, so
 * each get() constructs a new repository.
 */
public final class NavigationOffRouteRepositoryFactory implements Factory<NavigationOffRouteRepositoryImpl> {
  private final Provider<NavigationApi> navigationApiProvider;

  /**
   * Holds the Provider of DeviceStateProvider objects. get() calls this Provider to obtain the
   * second constructor argument.
   */
  private final Provider<DeviceStateProvider> deviceStateProvider;

  private final Provider<NavigationRepositories> navigationRepositoriesProvider;

  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<ElapsedRealtimeSource> elapsedRealtimeSourceProvider;

  private final Provider<NavigationConfigSource> navigationConfigSourceProvider;

  /**
   * OfflineAreaDownloaderFactory and NavigationReportRepositoryImpl_Factory also take a MapUrlConfig. Whether all three
   * repositories share one depends only on the Provider passed in.
   */
  private final Provider<MapUrlConfig> mapUrlConfigProvider;

  private final Provider<DispatcherProvider> dispatchersProvider;

  private final Provider<DataErrorMapper> dataErrorMapperProvider;

  /**
   * Stores the Providers as given, without null checks, so a null Provider fails only later, when
   * get() dereferences it.
   */
  private NavigationOffRouteRepositoryFactory(Provider<NavigationApi> navigationApiProvider,
      Provider<DeviceStateProvider> deviceStateProvider,
      Provider<NavigationRepositories> navigationRepositoriesProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<ElapsedRealtimeSource> elapsedRealtimeSourceProvider,
      Provider<NavigationConfigSource> navigationConfigSourceProvider,
      Provider<MapUrlConfig> mapUrlConfigProvider, Provider<DispatcherProvider> dispatchersProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider) {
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
    // Nine Provider calls run left to right. If one throws, the later ones are not asked and no
    // repository is built. Each get() repeats all nine calls, so two calls may receive the same or
    // different collaborators, depending on how each Provider is scoped.
    return newInstance(navigationApiProvider.get(), deviceStateProvider.get(), navigationRepositoriesProvider.get(), appLoggerProvider.get(), elapsedRealtimeSourceProvider.get(), navigationConfigSourceProvider.get(), mapUrlConfigProvider.get(), dispatchersProvider.get(), dataErrorMapperProvider.get());
  }

  public static NavigationOffRouteRepositoryFactory create(Provider<NavigationApi> navigationApiProvider,
      Provider<DeviceStateProvider> deviceStateProvider,
      Provider<NavigationRepositories> navigationRepositoriesProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<ElapsedRealtimeSource> elapsedRealtimeSourceProvider,
      Provider<NavigationConfigSource> navigationConfigSourceProvider,
      Provider<MapUrlConfig> mapUrlConfigProvider, Provider<DispatcherProvider> dispatchersProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider) {
    return new NavigationOffRouteRepositoryFactory(navigationApiProvider, deviceStateProvider, navigationRepositoriesProvider, appLoggerProvider, elapsedRealtimeSourceProvider, navigationConfigSourceProvider, mapUrlConfigProvider, dispatchersProvider, dataErrorMapperProvider);
  }

  /**
   * Static entry for code that already holds the nine values. It performs no checks of its own and
   * only calls the constructor.
   */
  public static NavigationOffRouteRepositoryImpl newInstance(NavigationApi navigationApi,
      DeviceStateProvider deviceState, NavigationRepositories navigationRepositories,
      AppLogger appLogger, ElapsedRealtimeSource elapsedRealtimeSource,
      NavigationConfigSource navigationConfigSource, MapUrlConfig mapUrlConfig,
      DispatcherProvider dispatchers, DataErrorMapper dataErrorMapper) {
    return new NavigationOffRouteRepositoryImpl(navigationApi, deviceState, navigationRepositories, appLogger, elapsedRealtimeSource, navigationConfigSource, mapUrlConfig, dispatchers, dataErrorMapper);
  }
}
