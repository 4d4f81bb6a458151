package app.di3;

import analytics.FirebaseEventTracker;
import app.data.repository.AnalyticsTracker;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies an AnalyticsTracker from a FirebaseEventTracker through AppModule.bindHistoryStore.
 */
public final class AnalyticsTrackerFactory implements e_2<AnalyticsTracker> {
  private final AppModule module;

  private final i_2<FirebaseEventTracker> provider;

  private AnalyticsTrackerFactory(AppModule module, i_2<FirebaseEventTracker> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AnalyticsTrackerFactory create(AppModule module,
      i_2<FirebaseEventTracker> provider) {
    return new AnalyticsTrackerFactory(module, provider);
  }

  /**
   * The tracker is handed to the module as received, with no state kept here.
   */
  public static AnalyticsTracker provideAnalyticsTracker(AppModule instance,
      FirebaseEventTracker provider) {
    return h_2.e(instance.bindHistoryStore(provider));
  }

  @Override
  public AnalyticsTracker get() {
    // It is read again on each call.
    return provideAnalyticsTracker(module, provider.get());
  }
}
