/*
 * Gives the graph a NavigationServiceStateHolder made by
 * RepositoryModule.provideNavigationServiceStateHolder from a NavigationServiceStore. create
 * captures the module and the store provider, and get() resolves the store and delegates to the
 * static provide method.
 */
package app.di3;

import app.store.NavigationServiceStateHolder;
import app.store.NavigationServiceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NavigationServiceStateHolderFactory implements Factory<NavigationServiceStateHolder> {
  /**
   * The module whose provideNavigationServiceStateHolder produces the result; it stays fixed for
   * the factory's lifetime.
   */
  private final RepositoryModule module;

  private final Provider<NavigationServiceStore> provider;

  private NavigationServiceStateHolderFactory(RepositoryModule module, Provider<NavigationServiceStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NavigationServiceStateHolderFactory create(RepositoryModule module,
      Provider<NavigationServiceStore> provider) {
    return new NavigationServiceStateHolderFactory(module, provider);
  }

  /**
   * This can be called without a factory object. The store goes to the module unchanged, and the
   * result passes through Preconditions.checkNotNullFromProvides.
   */
  public static NavigationServiceStateHolder provideNavigationServiceStateHolder(
      RepositoryModule instance, NavigationServiceStore provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationServiceStateHolder(provider));
  }

  @Override
  public NavigationServiceStateHolder get() {
    // The store is looked up again on every call, and this factory caches no holder.
    return provideNavigationServiceStateHolder(module, provider.get());
  }
}
