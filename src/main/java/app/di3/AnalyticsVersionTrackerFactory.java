/*
 * Adapts AppProvidersModule.provideSearchStore to Dagger's Factory contract, with a Context as the
 * sole input; create captures the module and the Context provider, and get() resolves the Context
 * and calls the static provideAnalyticsVersionTracker.
 */
package app.di3;

import analytics.AnalyticsVersionTracker;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds an AnalyticsVersionTracker from a Context through AppProvidersModule.provideSearchStore.
 */
public final class AnalyticsVersionTrackerFactory implements Factory<AnalyticsVersionTracker> {
  private final AppProvidersModule module;

  private final Provider<Context> contextProvider;

  private AnalyticsVersionTrackerFactory(AppProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AnalyticsVersionTrackerFactory create(AppProvidersModule module, Provider<Context> contextProvider) {
    return new AnalyticsVersionTrackerFactory(module, contextProvider);
  }

  public static AnalyticsVersionTracker provideAnalyticsVersionTracker(AppProvidersModule instance, Context context) {
    // Throws NullPointerException via checkNotNullFromProvides if provideSearchStore returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchStore(context));
  }

  @Override
  public AnalyticsVersionTracker get() {
    // The Context is fetched from its provider on each call, and this factory holds no tracker.
    return provideAnalyticsVersionTracker(module, contextProvider.get());
  }
}
