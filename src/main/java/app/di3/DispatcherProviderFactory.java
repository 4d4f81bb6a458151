/*
 * Supplies a DispatcherProvider from AppProvidersModule with no other dependencies; get() defers
 * to the static provide.
 */
package app.di3;

import app.dispatch.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DispatcherProviderFactory implements Factory<DispatcherProvider> {
  private final AppProvidersModule module;

  private DispatcherProviderFactory(AppProvidersModule module) {
    this.module = module;
  }

  @Override
  public DispatcherProvider get() {
    return provide(module);
  }

  public static DispatcherProviderFactory create(AppProvidersModule module) {
    return new DispatcherProviderFactory(module);
  }

  public static DispatcherProvider provide(AppProvidersModule module) {
    // The module method called here is provideAnalyticsConfig, whose result is typed as a
    // DispatcherProvider. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideAnalyticsConfig());
  }
}
