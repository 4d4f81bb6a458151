/*
 * Builds a NavigationEventListener from a NavigationAnalyticsLogger by calling
 * AppProvidersModule.bindDataSource. create stores the module and the logger provider. get pulls a
 * logger and delegates to the static proxyParser, which checks the module's result for null.
 */
package app.di3;

import analytics.NavigationAnalyticsLogger;
import app.data.repository.NavigationEventListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies NavigationEventListener from module.bindDataSource, given a NavigationAnalyticsLogger.
 */
public final class NavigationEventListenerFactory implements Factory<NavigationEventListener> {
  private final AppProvidersModule module;
  /**
   * Only read inside get, so no logger is resolved when the factory is built.
   */
  private final Provider<NavigationAnalyticsLogger> provider;

  private NavigationEventListenerFactory(AppProvidersModule module, Provider<NavigationAnalyticsLogger> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NavigationEventListenerFactory create(AppProvidersModule module, Provider<NavigationAnalyticsLogger> provider) {
    return new NavigationEventListenerFactory(module, provider);
  }

  /**
   * A null from bindDataSource throws NullPointerException instead of being returned.
   */
  public static NavigationEventListener proxyParser(AppProvidersModule module, NavigationAnalyticsLogger logger) {
    return Preconditions.checkNotNullFromProvides(module.bindDataSource(logger));
  }

  @Override
  public NavigationEventListener get() {
    // The logger comes from provider on every call, and nothing is held between calls.
    return proxyParser(module, provider.get());
  }
}
