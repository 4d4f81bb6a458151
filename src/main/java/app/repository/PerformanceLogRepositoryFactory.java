/*
 * Builds PerformanceLogRepositoryImpl. create() wraps one StoreLogs provider, and get() resolves
 * it and passes the value through newInstance() to the repository constructor.
 */
package app.repository;

import app.api.StoreLogs;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a PerformanceLogRepositoryImpl from a StoreLogs value fetched on each get(). No instance
 * is reused between calls.
 */
public final class PerformanceLogRepositoryFactory implements Factory<PerformanceLogRepositoryImpl> {
  private final Provider<StoreLogs> dataSourceProvider;

  /**
   * Private, so factories come only from create(). The provider is stored unchecked, so a null one
   * fails only at get().
   */
  private PerformanceLogRepositoryFactory(Provider<StoreLogs> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public PerformanceLogRepositoryImpl get() {
    return newInstance(dataSourceProvider.get());
  }

  public static PerformanceLogRepositoryFactory create(Provider<StoreLogs> dataSourceProvider) {
    return new PerformanceLogRepositoryFactory(dataSourceProvider);
  }

  public static PerformanceLogRepositoryImpl newInstance(StoreLogs dataSource) {
    return new PerformanceLogRepositoryImpl(dataSource);
  }
}
