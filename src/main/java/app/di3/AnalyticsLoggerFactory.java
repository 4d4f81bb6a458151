/*
 * Wraps one module method in Dagger's Factory contract. The module is fixed at create time, while
 * the AnalyticsEventSender is looked up anew on every get() and passed, with that module, to the
 * static provideAnalyticsLogger.
 */
package app.di3;

import analytics.AnalyticsEventSender;
import app.data.repository.AnalyticsLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies an AnalyticsLogger from an AnalyticsEventSender through AppProvidersModule.bindPrefs.
 */
public final class AnalyticsLoggerFactory implements Factory<AnalyticsLogger> {
  private final AppProvidersModule module;

  private final Provider<AnalyticsEventSender> provider;

  private AnalyticsLoggerFactory(AppProvidersModule module, Provider<AnalyticsEventSender> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AnalyticsLoggerFactory create(AppProvidersModule module, Provider<AnalyticsEventSender> provider) {
    return new AnalyticsLoggerFactory(module, provider);
  }

  public static AnalyticsLogger provideAnalyticsLogger(AppProvidersModule instance,
      AnalyticsEventSender provider) {
    // A null from bindPrefs stops here as a NullPointerException rather than entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.bindPrefs(provider));
  }

  @Override
  public AnalyticsLogger get() {
    return provideAnalyticsLogger(module, provider.get());
  }
}
