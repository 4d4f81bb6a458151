package app.repository;

import app.api.CoroutineApi;
import app.data.mapper.DataErrorMapper;
import app.dispatch.DispatcherProvider;
import app.reports.AppLogger;
import app.pagecache.PageCacheLoader;
import i3.e_2;
import i3.i_2;

/**
 * Builds a CoroutineRoutesRepositoryImpl from five held i_2 instances. No instance is cached here,
 * so every get() constructs a new repository.
 */
public final class FiveDependencyFactoryA implements e_2<CoroutineRoutesRepositoryImpl> {
  private final i_2<CoroutineApi> coroutineApiProvider;

  private final i_2<PageCacheLoader> pageCacheLoaderProvider;

  private final i_2<AppLogger> appLoggerProvider;

  private final i_2<DispatcherProvider> dispatchersProvider;

  private final i_2<DataErrorMapper> dataErrorMapperProvider;

  private FiveDependencyFactoryA(i_2<CoroutineApi> coroutineApiProvider,
      i_2<PageCacheLoader> pageCacheLoaderProvider,
      i_2<AppLogger> appLoggerProvider, i_2<DispatcherProvider> dispatchersProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider) {
    this.coroutineApiProvider = coroutineApiProvider;
    this.pageCacheLoaderProvider = pageCacheLoaderProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
  }

  @Override
  public CoroutineRoutesRepositoryImpl get() {
    // Values are fetched left to right in constructor order. If one get() throws, the rest are
    // skipped and nothing is built.
    return newInstance(coroutineApiProvider.get(), pageCacheLoaderProvider.get(), appLoggerProvider.get(), dispatchersProvider.get(), dataErrorMapperProvider.get());
  }

  public static FiveDependencyFactoryA create(
      i_2<CoroutineApi> coroutineApiProvider,
      i_2<PageCacheLoader> pageCacheLoaderProvider,
      i_2<AppLogger> appLoggerProvider, i_2<DispatcherProvider> dispatchersProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider) {
    return new FiveDependencyFactoryA(coroutineApiProvider, pageCacheLoaderProvider, appLoggerProvider, dispatchersProvider, dataErrorMapperProvider);
  }

  /**
   * Builds directly from ready values. The order must stay in step with the repository constructor
   * and with get(), since it is purely positional.
   */
  public static CoroutineRoutesRepositoryImpl newInstance(CoroutineApi coroutineApi,
      PageCacheLoader pageCacheLoader, AppLogger appLogger, DispatcherProvider dispatchers,
      DataErrorMapper dataErrorMapper) {
    return new CoroutineRoutesRepositoryImpl(coroutineApi, pageCacheLoader, appLogger, dispatchers, dataErrorMapper);
  }
}
