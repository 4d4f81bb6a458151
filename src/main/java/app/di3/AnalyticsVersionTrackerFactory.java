package app.di3;

import analytics.AnalyticsVersionTracker;
import android.content.Context;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Builds an AnalyticsVersionTracker from a Context through AppModule.provideSearchStore.
 */
public final class AnalyticsVersionTrackerFactory implements e_2<AnalyticsVersionTracker> {
  private final AppModule module;

  private final i_2<Context> contextProvider;

  private AnalyticsVersionTrackerFactory(AppModule module, i_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AnalyticsVersionTrackerFactory create(AppModule module, i_2<Context> contextProvider) {
    return new AnalyticsVersionTrackerFactory(module, contextProvider);
  }

  /**
   * The Context is passed on as given; no application context is taken here.
   */
  public static AnalyticsVersionTracker provideAnalyticsVersionTracker(AppModule instance, Context context) {
    return h_2.e(instance.provideSearchStore(context));
  }

  @Override
  public AnalyticsVersionTracker get() {
    // The Context provider is read on each call.
    return provideAnalyticsVersionTracker(module, contextProvider.get());
  }
}
