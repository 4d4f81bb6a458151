/*
 * Supplies NavigationLocationSource by passing the NavigationLocationReducer from providerProvider
 * to RepositoryModule.provideNavigationLocationSource and rejecting a null result.
 */
package app.di3;

import app.store.NavigationLocationReducer;
import app.store.NavigationLocationSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NavigationLocationSourceFactory implements Factory<NavigationLocationSource> {
  private final RepositoryModule module;

  /**
   * Called once per get(); the reducer is never stored here.
   */
  private final Provider<NavigationLocationReducer> providerProvider;

  private NavigationLocationSourceFactory(
      RepositoryModule module, Provider<NavigationLocationReducer> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public NavigationLocationSource get() {
    // Nothing is cached, so each get() resolves a reducer and calls the module again. A null
    // return throws NullPointerException through checkNotNullFromProvides.
    return
        Preconditions.checkNotNullFromProvides(
            module.provideNavigationLocationSource(providerProvider.get()));
  }

  /**
   * The private constructor makes this the only entry point; the provider is kept, not called.
   */
  public static NavigationLocationSourceFactory create(
      RepositoryModule module, Provider<NavigationLocationReducer> providerProvider) {
    return new NavigationLocationSourceFactory(module, providerProvider);
  }

  /** Proxies {@link RepositoryModule#provideNavigationLocationSource(NavigationLocationReducer)}. */
  public static NavigationLocationSource provide(
      RepositoryModule instance, NavigationLocationReducer arg) {
    // Skips the provider but applies the same null check as get().
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationLocationSource(arg));
  }
}
