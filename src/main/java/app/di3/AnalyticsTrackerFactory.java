/*
 * Adapts AppProvidersModule.bindHistoryStore to Dagger's Factory contract: create stores the
 * module and the FirebaseEventTracker provider, and get() resolves the tracker and delegates to
 * the static provideAnalyticsTracker.
 */
package app.di3;

import analytics.FirebaseEventTracker;
import app.data.repository.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies an AnalyticsTracker from a FirebaseEventTracker through AppProvidersModule.bindHistoryStore.
 */
public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final AppProvidersModule module;

  private final Provider<FirebaseEventTracker> provider;

  private AnalyticsTrackerFactory(AppProvidersModule module, Provider<FirebaseEventTracker> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AnalyticsTrackerFactory create(AppProvidersModule module,
      Provider<FirebaseEventTracker> provider) {
    return new AnalyticsTrackerFactory(module, provider);
  }

  public static AnalyticsTracker provideAnalyticsTracker(AppProvidersModule instance,
      FirebaseEventTracker provider) {
    // checkNotNullFromProvides turns a null result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.bindHistoryStore(provider));
  }

  @Override
  public AnalyticsTracker get() {
    // No result is kept here, so each call resolves the tracker and runs bindHistoryStore again.
    return provideAnalyticsTracker(module, provider.get());
  }
}
