package app.repository;

import app.api.StoreLogs;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a PerformanceLogRepositoryImpl from a StoreLogs value fetched on each get(). No instance
 * is reused between calls.
 */
public final class SingleDependencyFactoryE implements Factory<PerformanceLogRepositoryImpl> {
  private final Provider<StoreLogs> dataSourceProvider;

  private SingleDependencyFactoryE(Provider<StoreLogs> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public PerformanceLogRepositoryImpl get() {
    return newInstance(dataSourceProvider.get());
  }

  public static SingleDependencyFactoryE create(Provider<StoreLogs> dataSourceProvider) {
    return new SingleDependencyFactoryE(dataSourceProvider);
  }

  public static PerformanceLogRepositoryImpl newInstance(StoreLogs dataSource) {
    return new PerformanceLogRepositoryImpl(dataSource);
  }
}
