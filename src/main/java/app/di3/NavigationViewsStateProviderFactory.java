/*
 * Gives the graph a NavigationViewsStateProvider produced by
 * RepositoryModule.provideNavigationViewsStateProvider from a NavigationViewsStore. The module and
 * the store provider are fixed when create builds the factory, and get() resolves the store and
 * hands both to the static provide method.
 */
package app.di3;

import app.store.NavigationViewsStateProvider;
import app.store.NavigationViewsStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NavigationViewsStateProviderFactory implements Factory<NavigationViewsStateProvider> {
  private final RepositoryModule module;

  /**
   * Queried for a NavigationViewsStore on each get().
   */
  private final Provider<NavigationViewsStore> provider;

  private NavigationViewsStateProviderFactory(RepositoryModule module,
      Provider<NavigationViewsStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NavigationViewsStateProviderFactory create(RepositoryModule module,
      Provider<NavigationViewsStore> provider) {
    return new NavigationViewsStateProviderFactory(module, provider);
  }

  /**
   * This can be called without a factory object. The store is passed on unchanged, and the result
   * goes through Preconditions.checkNotNullFromProvides.
   */
  public static NavigationViewsStateProvider provideNavigationViewsStateProvider(
      RepositoryModule instance, NavigationViewsStore provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationViewsStateProvider(provider));
  }

  @Override
  public NavigationViewsStateProvider get() {
    // Each call repeats the module call. This factory stores no result, so any reuse depends on
    // the module or the store provider.
    return provideNavigationViewsStateProvider(module, provider.get());
  }
}
