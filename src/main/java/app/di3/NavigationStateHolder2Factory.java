/*
 * Dagger factory that builds a NavigationStateHolder2 from a NavigationProgressStore through
 * RepositoryModule.provideNavigationStateHolder. The store is taken from its provider on each
 * get().
 */
package app.di3;

import app.store.NavigationProgressStore;
import app.store.NavigationStateHolder2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NavigationStateHolder2Factory implements Factory<NavigationStateHolder2> {
  private final RepositoryModule module;

  /**
   * Handed to the module on every get(). The holder built from it is not cached.
   */
  private final Provider<NavigationProgressStore> sourceProvider;

  private NavigationStateHolder2Factory(RepositoryModule module,
      Provider<NavigationProgressStore> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public NavigationStateHolder2 get() {
    // Each call yields a holder from a fresh module call, so sharing one holder needs scoping
    // elsewhere.
    return provideInstance(module, sourceProvider.get());
  }

  public static NavigationStateHolder2Factory create(RepositoryModule module,
      Provider<NavigationProgressStore> sourceProvider) {
    return new NavigationStateHolder2Factory(module, sourceProvider);
  }

  /**
   * Static so a caller that already holds a store can build the holder without a provider. The
   * module's result passes through Preconditions.checkNotNull.
   */
  public static NavigationStateHolder2 provideInstance(RepositoryModule module,
      NavigationProgressStore source) {
    return Preconditions.checkNotNull(module.provideNavigationStateHolder(source));
  }
}
