package app.di3;

import app.dispatch.DispatcherProvider;
import app.dispatch.ScopeProvider;

import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Yields a ScopeProvider from a DispatcherProvider via the module's provideAnalyticsTracker.
 */
public final class ScopeProviderFactory implements e_2<ScopeProvider> {
  private final AppProvidersModule module;

  private final i_2<DispatcherProvider> dependency;

  private ScopeProviderFactory(AppProvidersModule module, i_2<DispatcherProvider> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public ScopeProvider get() {
    // The dispatcher provider is asked on each call, and no result is kept.
    return provideScopeProvider(module, dependency.get());
  }

  public static ScopeProviderFactory create(AppProvidersModule module,
      i_2<DispatcherProvider> dependency) {
    return new ScopeProviderFactory(module, dependency);
  }

  public static ScopeProvider provideScopeProvider(AppProvidersModule instance,
      DispatcherProvider dependency) {
    return h_2.e(instance.provideAnalyticsTracker(dependency));
  }
}
