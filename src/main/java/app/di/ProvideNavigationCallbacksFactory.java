package app.di;

import analytics.NavigationCallbacks2;
import app.analytics.AnalyticsTracker;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * The module here is an Estimator, not ServiceModule. Its provideCallbacks method builds
 * NavigationCallbacks2 from an AnalyticsTracker.
 */
public final class ProvideNavigationCallbacksFactory implements e_2<NavigationCallbacks2> {
  private final Estimator module;

  private final i_2<AnalyticsTracker> analyticsTrackerProvider;

  private ProvideNavigationCallbacksFactory(Estimator module,
      i_2<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public NavigationCallbacks2 get() {
    return provideNavigationCallbacks(module, analyticsTrackerProvider.get());
  }

  public static ProvideNavigationCallbacksFactory create(Estimator module,
      i_2<AnalyticsTracker> analyticsTrackerProvider) {
    return new ProvideNavigationCallbacksFactory(module, analyticsTrackerProvider);
  }

  /**
   * This is usable without a factory instance when the caller already holds the Estimator and the
   * tracker.
   */
  public static NavigationCallbacks2 provideNavigationCallbacks(Estimator instance, AnalyticsTracker analyticsTracker) {
    return h_2.e(instance.provideCallbacks(analyticsTracker));
  }
}
