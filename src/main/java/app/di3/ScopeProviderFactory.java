/*
 * Supplies a ScopeProvider by passing a DispatcherProvider to the AppProvidersModule's
 * provideAnalyticsTracker and returning that result. The DispatcherProvider is fetched from its
 * provider on every get(), not at create time.
 */
package app.di3;

import app.dispatch.DispatcherProvider;
import app.dispatch.ScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ScopeProviderFactory implements Factory<ScopeProvider> {
  private final AppProvidersModule module;

  private final Provider<DispatcherProvider> dependency;

  private ScopeProviderFactory(AppProvidersModule module, Provider<DispatcherProvider> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public ScopeProvider get() {
    return provideScopeProvider(module, dependency.get());
  }

  public static ScopeProviderFactory create(AppProvidersModule module,
      Provider<DispatcherProvider> dependency) {
    return new ScopeProviderFactory(module, dependency);
  }

  public static ScopeProvider provideScopeProvider(AppProvidersModule instance,
      DispatcherProvider dependency) {
    // checkNotNullFromProvides throws a NullPointerException if provideAnalyticsTracker returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsTracker(dependency));
  }
}
