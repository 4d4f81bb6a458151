/*
 * Builds PerformanceSessionTracker from one PerformanceLogger provider. create keeps the provider,
 * and each get() calls it once and passes the logger to newInstance, which constructs a new
 * tracker. newInstance can also be called directly with a logger already in hand.
 */
package analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import performance.PerformanceLogger;

public final class PerformanceSessionTrackerFactory implements Factory<PerformanceSessionTracker> {
  private final Provider<PerformanceLogger> performanceLoggerProvider;

  private PerformanceSessionTrackerFactory(Provider<PerformanceLogger> performanceLoggerProvider) {
    this.performanceLoggerProvider = performanceLoggerProvider;
  }

  public static PerformanceSessionTrackerFactory create(Provider<PerformanceLogger> performanceLoggerProvider) {
    return new PerformanceSessionTrackerFactory(performanceLoggerProvider);
  }

  public static PerformanceSessionTracker newInstance(PerformanceLogger provider) {
    return new PerformanceSessionTracker(provider);
  }

  @Override
  public PerformanceSessionTracker get() {
    return newInstance(performanceLoggerProvider.get());
  }
}
