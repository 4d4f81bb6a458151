/*
 * Builds AnalyticsEventSender for Dagger from five providers. create keeps the providers without
 * calling them. Each get() asks every provider for one value and passes the values to newInstance,
 * which calls the sender's constructor. The factory caches nothing, so every get() returns a new
 * sender; whether its dependencies are shared depends on what each provider returns.
 */
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.eventlog2.EventLogger;

public final class AnalyticsEventSenderFactory implements Factory<AnalyticsEventSender> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<MetrixTracker> metrixTrackerProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<AnalyticsEventDebugReporter> eventSourceProvider;

  private AnalyticsEventSenderFactory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<MetrixTracker> metrixTrackerProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<AnalyticsEventDebugReporter> eventSourceProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.metrixTrackerProvider = metrixTrackerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.eventSourceProvider = eventSourceProvider;
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory; no provider is
   * called until get().
   */
  public static AnalyticsEventSenderFactory create(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<MetrixTracker> metrixTrackerProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<AnalyticsEventDebugReporter> eventSourceProvider) {
    return new AnalyticsEventSenderFactory(firebaseAnalyticsProvider, eventLoggerProvider,
        metrixTrackerProvider, deviceInfoProvider, eventSourceProvider);
  }

  /**
   * Lets a caller that already holds the five objects build a sender directly; the arguments reach
   * the constructor in this same order.
   */
  public static AnalyticsEventSender newInstance(FirebaseAnalytics firebaseAnalytics,
      EventLogger eventLogger, MetrixTracker metrixTracker,
      DeviceInfo deviceInfo, AnalyticsEventDebugReporter eventSource) {
    return new AnalyticsEventSender(firebaseAnalytics, eventLogger, metrixTracker, deviceInfo,
        eventSource);
  }

  /**
   * Providers are called in field order, from firebaseAnalyticsProvider to eventSourceProvider,
   * once per get().
   */
  @Override
  public AnalyticsEventSender get() {
    return newInstance(firebaseAnalyticsProvider.get(), eventLoggerProvider.get(),
        metrixTrackerProvider.get(), deviceInfoProvider.get(), eventSourceProvider.get());
  }
}
