/*
 * Adapts a LogStorage provider into a Factory for PerformanceLogsRepositoryImpl. create stores the
 * provider, get resolves it, and newInstance runs the constructor.
 */
package app.di.factory;

import app.api.LogStorage;

import dagger.internal.Factory;

import dagger.internal.Provider;

/**
 * Builds a PerformanceLogsRepositoryImpl from one LogStorage provider.
 */
public final class PerformanceLogsRepositoryImplFactory implements Factory<PerformanceLogsRepositoryImpl> {
  private final Provider<LogStorage> logStorageProvider;

  /**
   * Stores the provider without asking it, so LogStorage is resolved only when get() runs.
   */
  private PerformanceLogsRepositoryImplFactory(Provider<LogStorage> logStorageProvider) {
    this.logStorageProvider = logStorageProvider;
  }

  /**
   * Each call returns a new PerformanceLogsRepositoryImpl.
   */
  @Override
  public PerformanceLogsRepositoryImpl get() {
    return newInstance(logStorageProvider.get());
  }

  public static PerformanceLogsRepositoryImplFactory create(
      Provider<LogStorage> logStorageProvider) {
    return new PerformanceLogsRepositoryImplFactory(logStorageProvider);
  }

  /** Proxies {@link PerformanceLogsRepositoryImpl#PerformanceLogsRepositoryImpl}. */
  public static PerformanceLogsRepositoryImpl newInstance(LogStorage logStorage) {
    // Callers already holding a LogStorage can use this directly instead of going through a
    // provider.
    return new PerformanceLogsRepositoryImpl(logStorage);
  }
}
