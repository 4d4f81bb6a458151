/*
 * Wires a CoroutineRoutesRepositoryImpl for dependency injection. Callers get the factory through
 * create(), because the constructor is private. get() then pulls one value from each of the five
 * Provider fields and hands them to newInstance(), which calls the repository constructor. Java
 * evaluates the arguments left to right, so the Providers are asked in field order, and an
 * exception from one skips the rest. newInstance() can also be called directly with ready values,
 * bypassing the Provider fields.
 */
package app.repository;

import app.api.CoroutineApi;
import app.data.mapper.DataErrorMapper;
import app.dispatch.DispatcherProvider;
import app.reports.AppLogger;
import app.pagecache.PageCacheLoader;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a CoroutineRoutesRepositoryImpl from five held Provider instances. No instance is cached here,
 * so every get() constructs a new repository.
 */
public final class CoroutineRoutesRepositoryFactory implements Factory<CoroutineRoutesRepositoryImpl> {
  private final Provider<CoroutineApi> coroutineApiProvider;

  private final Provider<PageCacheLoader> pageCacheLoaderProvider;

  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<DispatcherProvider> dispatchersProvider;

  private final Provider<DataErrorMapper> dataErrorMapperProvider;

  private CoroutineRoutesRepositoryFactory(Provider<CoroutineApi> coroutineApiProvider,
      Provider<PageCacheLoader> pageCacheLoaderProvider,
      Provider<AppLogger> appLoggerProvider, Provider<DispatcherProvider> dispatchersProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider) {
    this.coroutineApiProvider = coroutineApiProvider;
    this.pageCacheLoaderProvider = pageCacheLoaderProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
  }

  @Override
  public CoroutineRoutesRepositoryImpl get() {
    // Each call asks every Provider again, so the Providers decide whether repositories built here
    // share their collaborators; this class does not.
    return newInstance(coroutineApiProvider.get(), pageCacheLoaderProvider.get(), appLoggerProvider.get(), dispatchersProvider.get(), dataErrorMapperProvider.get());
  }

  public static CoroutineRoutesRepositoryFactory create(
      Provider<CoroutineApi> coroutineApiProvider,
      Provider<PageCacheLoader> pageCacheLoaderProvider,
      Provider<AppLogger> appLoggerProvider, Provider<DispatcherProvider> dispatchersProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider) {
    return new CoroutineRoutesRepositoryFactory(coroutineApiProvider, pageCacheLoaderProvider, appLoggerProvider, dispatchersProvider, dataErrorMapperProvider);
  }

  /**
   * Argument order is positional. The five parameters go straight into the
   * CoroutineRoutesRepositoryImpl constructor in the same order, and get() passes its Provider
   * values in that order too.
   */
  public static CoroutineRoutesRepositoryImpl newInstance(CoroutineApi coroutineApi,
      PageCacheLoader pageCacheLoader, AppLogger appLogger, DispatcherProvider dispatchers,
      DataErrorMapper dataErrorMapper) {
    return new CoroutineRoutesRepositoryImpl(coroutineApi, pageCacheLoader, appLogger, dispatchers, dataErrorMapper);
  }
}
