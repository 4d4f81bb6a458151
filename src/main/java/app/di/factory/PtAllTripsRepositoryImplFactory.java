/*
 * Dagger calls get() whenever a PtAllTripsRepositoryImpl is needed. The two stored providers are
 * read at that moment, not when create runs, so each repository receives whatever service and
 * scheduler the providers return at that call.
 */
package app.di.factory;

import core.SchedulerProvider;

import app.api.StopTripsService;

import dagger.internal.Factory;

import dagger.internal.Provider;

/**
 * Builds a PtAllTripsRepositoryImpl from a StopTripsService and a SchedulerProvider. Only create can
 * construct this factory.
 */
public final class PtAllTripsRepositoryImplFactory implements Factory<PtAllTripsRepositoryImpl> {
  private final Provider<StopTripsService> stopTripsServiceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private PtAllTripsRepositoryImplFactory(
      Provider<StopTripsService> stopTripsServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.stopTripsServiceProvider = stopTripsServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PtAllTripsRepositoryImpl get() {
    // Each call runs the constructor through newInstance, so two get() calls never share a
    // repository, even when the providers hand back the same service and scheduler.
    return newInstance(stopTripsServiceProvider.get(), schedulerProvider.get());
  }

  public static PtAllTripsRepositoryImplFactory create(
      Provider<StopTripsService> stopTripsServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new PtAllTripsRepositoryImplFactory(stopTripsServiceProvider, schedulerProvider);
  }

  /** Proxies {@link PtAllTripsRepositoryImpl#PtAllTripsRepositoryImpl}. */
  public static PtAllTripsRepositoryImpl newInstance(
      StopTripsService stopTripsService, SchedulerProvider schedulerProvider) {
    return new PtAllTripsRepositoryImpl(stopTripsService, schedulerProvider);
  }
}
