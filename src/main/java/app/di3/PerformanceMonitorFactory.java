/*
 * Supplies a PerformanceMonitor by passing a PerformanceSessionTracker to the AppProvidersModule's
 * bindUserStore and returning its result. The tracker's provider, stored in the field
 * httpClientHolder, is read only when get() runs, once per call.
 */
package app.di3;

import analytics.PerformanceSessionTracker;

import app.data.repository.PerformanceMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PerformanceMonitorFactory implements Factory<PerformanceMonitor> {
  private final AppProvidersModule module;

  private final Provider<PerformanceSessionTracker> httpClientHolder;

  private PerformanceMonitorFactory(AppProvidersModule module,
      Provider<PerformanceSessionTracker> httpClientHolder) {
    this.module = module;
    this.httpClientHolder = httpClientHolder;
  }

  @Override
  public PerformanceMonitor get() {
    return providePerformanceMonitor(module, httpClientHolder.get());
  }

  public static PerformanceMonitorFactory create(AppProvidersModule module,
      Provider<PerformanceSessionTracker> httpClientHolder) {
    return new PerformanceMonitorFactory(module, httpClientHolder);
  }

  public static PerformanceMonitor providePerformanceMonitor(AppProvidersModule instance,
      PerformanceSessionTracker httpClientHolder) {
    // checkNotNullFromProvides turns a null from bindUserStore into a NullPointerException, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.bindUserStore(httpClientHolder));
  }
}
