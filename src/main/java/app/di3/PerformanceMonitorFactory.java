package app.di3;

import analytics.PerformanceSessionTracker;

import app.data.repository.PerformanceMonitor;

import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies a PerformanceMonitor by passing a PerformanceSessionTracker to the module's
 * bindUserStore. The tracker's provider is held in the field named httpClientHolder.
 */
public final class PerformanceMonitorFactory implements e_2<PerformanceMonitor> {
  private final AppProvidersModule module;

  private final i_2<PerformanceSessionTracker> httpClientHolder;

  private PerformanceMonitorFactory(AppProvidersModule module,
      i_2<PerformanceSessionTracker> httpClientHolder) {
    this.module = module;
    this.httpClientHolder = httpClientHolder;
  }

  @Override
  public PerformanceMonitor get() {
    return providePerformanceMonitor(module, httpClientHolder.get());
  }

  public static PerformanceMonitorFactory create(AppProvidersModule module,
      i_2<PerformanceSessionTracker> httpClientHolder) {
    return new PerformanceMonitorFactory(module, httpClientHolder);
  }

  /**
   * Static so callers already holding a tracker can skip the provider.
   */
  public static PerformanceMonitor providePerformanceMonitor(AppProvidersModule instance,
      PerformanceSessionTracker httpClientHolder) {
    return h_2.e(instance.bindUserStore(httpClientHolder));
  }
}
