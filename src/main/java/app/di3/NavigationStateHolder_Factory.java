/*
 * Produces a NavigationStateHolder by giving a NavigationOffRoutePresenter to
 * RepositoryModule.provideNavigationStateHolder. get resolves the presenter from inputProvider and
 * delegates to the static proxyProvideDataB, which applies the null check and can also be called
 * directly.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.store.NavigationStateHolder;
import app.store.NavigationOffRoutePresenter;

/**
 * Wraps a NavigationStore as a NavigationStateHolder through
 * RepositoryModule.provideNavigationStateHolder.
 */
public final class NavigationStateHolder_Factory implements Factory<NavigationStateHolder> {
  private final RepositoryModule module;

  /**
   * Supplies the NavigationOffRoutePresenter argument, and it is resolved only inside get.
   */
  private final Provider<NavigationOffRoutePresenter> inputProvider;

  private NavigationStateHolder_Factory(RepositoryModule module, Provider<NavigationOffRoutePresenter> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public NavigationStateHolder get() {
    // Each call asks the store provider again. Nothing is held by this factory between calls.
    return proxyProvideDataB(module, inputProvider.get());
  }

  public static NavigationStateHolder_Factory create(RepositoryModule module,
      Provider<NavigationOffRoutePresenter> inputProvider) {
    return new NavigationStateHolder_Factory(module, inputProvider);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException if the module returns null, so callers
   * never receive null.
   */
  public static NavigationStateHolder proxyProvideDataB(RepositoryModule instance,
      NavigationOffRoutePresenter input) {
    return Preconditions.checkNotNull(instance.provideNavigationStateHolder(input));
  }
}
