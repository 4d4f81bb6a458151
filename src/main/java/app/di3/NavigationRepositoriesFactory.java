/*
 * Builds NavigationRepositories by passing a CompositeAnalyticsManager to
 * AppProvidersModule.bindMapStore. get fetches the manager from its provider and delegates to the
 * static proxyReader, which both the factory and direct callers use.
 */
package app.di3;

import analytics.CompositeAnalyticsManager;
import app.data.repository.NavigationRepositories;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies NavigationRepositories from module.bindMapStore, given a CompositeAnalyticsManager.
 */
public final class NavigationRepositoriesFactory implements Factory<NavigationRepositories> {
  private final AppProvidersModule module;
  /**
   * Resolved only when get runs, not when create builds the factory.
   */
  private final Provider<CompositeAnalyticsManager> provider;

  private NavigationRepositoriesFactory(AppProvidersModule module, Provider<CompositeAnalyticsManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NavigationRepositoriesFactory create(AppProvidersModule module, Provider<CompositeAnalyticsManager> provider) {
    return new NavigationRepositoriesFactory(module, provider);
  }

  /**
   * A null from bindMapStore throws NullPointerException, so no null NavigationRepositories is
   * handed out.
   */
  public static NavigationRepositories proxyReader(AppProvidersModule module, CompositeAnalyticsManager manager) {
    return Preconditions.checkNotNullFromProvides(module.bindMapStore(manager));
  }

  @Override
  public NavigationRepositories get() {
    // The manager is fetched from provider on every call, and nothing is stored between calls.
    return proxyReader(module, provider.get());
  }
}
