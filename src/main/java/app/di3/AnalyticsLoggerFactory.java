package app.di3;

import analytics.AnalyticsEventSender;
import app.data.repository.AnalyticsLogger;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies an AnalyticsLogger from an AnalyticsEventSender through AppModule.bindPrefs.
 */
public final class AnalyticsLoggerFactory implements e_2<AnalyticsLogger> {
  private final AppModule module;

  private final i_2<AnalyticsEventSender> provider;

  private AnalyticsLoggerFactory(AppModule module, i_2<AnalyticsEventSender> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AnalyticsLoggerFactory create(AppModule module, i_2<AnalyticsEventSender> provider) {
    return new AnalyticsLoggerFactory(module, provider);
  }

  /**
   * The sender is passed to the module unchanged, and no state is kept here.
   */
  public static AnalyticsLogger provideAnalyticsLogger(AppModule instance,
      AnalyticsEventSender provider) {
    return h_2.e(instance.bindPrefs(provider));
  }

  @Override
  public AnalyticsLogger get() {
    // Asks the provider on each call.
    return provideAnalyticsLogger(module, provider.get());
  }
}
