/*
 * Supplies NavigationCallbacks2 for Dagger by calling provideCallbacks on an Estimator module. It
 * passes an AnalyticsTracker read from its provider on each get call. The Estimator is held
 * directly, so each call goes to the same module object. provideNavigationCallbacks throws a
 * NullPointerException if provideCallbacks returns null.
 */
package app.di;

import analytics.NavigationCallbacks2;
import app.analytics.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NavigationCallbacks2Factory implements Factory<NavigationCallbacks2> {
  private final Estimator module;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private NavigationCallbacks2Factory(Estimator module,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public NavigationCallbacks2 get() {
    return provideNavigationCallbacks(module, analyticsTrackerProvider.get());
  }

  public static NavigationCallbacks2Factory create(Estimator module,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new NavigationCallbacks2Factory(module, analyticsTrackerProvider);
  }

  /**
   * Static form, usable without the factory when the Estimator and tracker are already at hand.
   */
  public static NavigationCallbacks2 provideNavigationCallbacks(Estimator instance, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideCallbacks(analyticsTracker));
  }
}
