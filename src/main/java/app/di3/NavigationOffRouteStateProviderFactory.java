/*
 * Produces a NavigationOffRouteStateProvider by handing a NavigationOffRoutePresenter to
 * RepositoryModule.provideNavigationOffRouteStateProvider. The factory instance only stores the
 * module and the presenter provider. get resolves the presenter and delegates to the static
 * proxyProvideDataC, which a caller that already holds a presenter can also call.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.store.NavigationOffRoutePresenter;
import app.store.NavigationOffRouteStateProvider;

/**
 * Turns a NavigationOffRoutePresenter into a NavigationOffRouteStateProvider through
 * RepositoryModule.provideNavigationOffRouteStateProvider.
 */
public final class NavigationOffRouteStateProviderFactory implements Factory<NavigationOffRouteStateProvider> {
  private final RepositoryModule module;

  /**
   * Not touched until get runs.
   */
  private final Provider<NavigationOffRoutePresenter> inputProvider;

  private NavigationOffRouteStateProviderFactory(RepositoryModule module,
      Provider<NavigationOffRoutePresenter> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public NavigationOffRouteStateProvider get() {
    // Each call fetches the presenter again. This factory holds nothing between calls.
    return proxyProvideDataC(module, inputProvider.get());
  }

  public static NavigationOffRouteStateProviderFactory create(RepositoryModule module,
      Provider<NavigationOffRoutePresenter> inputProvider) {
    return new NavigationOffRouteStateProviderFactory(module, inputProvider);
  }

  /**
   * checkNotNull turns a null result from the module into a NullPointerException, so callers never
   * see null.
   */
  public static NavigationOffRouteStateProvider proxyProvideDataC(RepositoryModule instance,
      NavigationOffRoutePresenter input) {
    return Preconditions.checkNotNull(instance.provideNavigationOffRouteStateProvider(input));
  }
}
