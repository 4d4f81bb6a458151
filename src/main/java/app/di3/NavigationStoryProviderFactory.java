/*
 * Dagger factory that turns a NavigationStoryStore into a NavigationStoryProvider through
 * RepositoryModule.provideNavigationStoryProvider. The store is read from its provider on every
 * get().
 */
package app.di3;

import app.store.NavigationStoryProvider;
import app.store.NavigationStoryStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NavigationStoryProviderFactory implements Factory<NavigationStoryProvider> {
  private final RepositoryModule module;

  private final Provider<NavigationStoryStore> provider;

  private NavigationStoryProviderFactory(RepositoryModule module, Provider<NavigationStoryStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NavigationStoryProviderFactory create(RepositoryModule module,
      Provider<NavigationStoryStore> provider) {
    return new NavigationStoryProviderFactory(module, provider);
  }

  /**
   * Static path for callers that already hold a store. A null from the module throws
   * NullPointerException.
   */
  public static NavigationStoryProvider provideNavigationStoryProvider(
      RepositoryModule instance, NavigationStoryStore provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationStoryProvider(provider));
  }

  @Override
  public NavigationStoryProvider get() {
    // Not memoized, so two calls invoke the module twice.
    return provideNavigationStoryProvider(module, provider.get());
  }
}
