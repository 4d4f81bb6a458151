package app.di.factory;

import core.SchedulerProvider;

import app.api.ZenneTroService;

import dagger.internal.Factory;

import dagger.internal.Provider;

/**
 * Builds a PtAllTripsRepositoryImpl from a ZenneTroService and a SchedulerProvider. Only create can
 * construct this factory.
 */
public final class HelperFactory implements Factory<PtAllTripsRepositoryImpl> {
  private final Provider<ZenneTroService> zenneTroServiceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private HelperFactory(
      Provider<ZenneTroService> zenneTroServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.zenneTroServiceProvider = zenneTroServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * A new PtAllTripsRepositoryImpl is made on every call.
   */
  @Override
  public PtAllTripsRepositoryImpl get() {
    return newInstance(zenneTroServiceProvider.get(), schedulerProvider.get());
  }

  public static HelperFactory create(
      Provider<ZenneTroService> zenneTroServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new HelperFactory(zenneTroServiceProvider, schedulerProvider);
  }

  /** Proxies {@link PtAllTripsRepositoryImpl#PtAllTripsRepositoryImpl}. */
  public static PtAllTripsRepositoryImpl newInstance(
      ZenneTroService zenneTroService, SchedulerProvider schedulerProvider) {
    // Argument order must match the constructor. The two types differ, so a swap does not compile.
    return new PtAllTripsRepositoryImpl(zenneTroService, schedulerProvider);
  }
}
