package app.repository;

import app.api.StoreLogs;
import i3.e_2;
import i3.i_2;

/**
 * Builds a PerformanceLogRepositoryImpl from a StoreLogs value fetched on each get(). No instance
 * is reused between calls.
 */
public final class SingleDependencyFactoryE implements e_2<PerformanceLogRepositoryImpl> {
  private final i_2<StoreLogs> dataSourceProvider;

  private SingleDependencyFactoryE(i_2<StoreLogs> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public PerformanceLogRepositoryImpl get() {
    return newInstance(dataSourceProvider.get());
  }

  public static SingleDependencyFactoryE create(i_2<StoreLogs> dataSourceProvider) {
    return new SingleDependencyFactoryE(dataSourceProvider);
  }

  public static PerformanceLogRepositoryImpl newInstance(StoreLogs dataSource) {
    return new PerformanceLogRepositoryImpl(dataSource);
  }
}
