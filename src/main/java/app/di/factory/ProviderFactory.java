package app.di.factory;

import app.api.LogStorage;

import dagger.internal.Factory;

import dagger.internal.Provider;

/**
 * Builds a PerformanceLogsRepositoryImpl from one LogStorage provider.
 */
public final class ProviderFactory implements Factory<PerformanceLogsRepositoryImpl> {
  private final Provider<LogStorage> logStorageProvider;

  private ProviderFactory(Provider<LogStorage> logStorageProvider) {
    this.logStorageProvider = logStorageProvider;
  }

  /**
   * Each call returns a new PerformanceLogsRepositoryImpl.
   */
  @Override
  public PerformanceLogsRepositoryImpl get() {
    return newInstance(logStorageProvider.get());
  }

  public static ProviderFactory create(
      Provider<LogStorage> logStorageProvider) {
    return new ProviderFactory(logStorageProvider);
  }

  /** Proxies {@link PerformanceLogsRepositoryImpl#PerformanceLogsRepositoryImpl}. */
  public static PerformanceLogsRepositoryImpl newInstance(LogStorage logStorage) {
    return new PerformanceLogsRepositoryImpl(logStorage);
  }
}
