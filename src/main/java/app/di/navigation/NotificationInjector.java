package app.di.navigation;

import analytics.AnalyticsManager;

import ir.obredex.navigation.ui.story.NotificationReceiver;

public final class NotificationInjector {
  /**
   * Writes the field directly, replacing any earlier value.
   */
  public static void injectStore(NotificationReceiver instance, AnalyticsManager store) {
    instance.analyticsManager = store;
  }
}
