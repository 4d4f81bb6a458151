/*
 * Binds OffRouteRepository to NavigationOffRouteRepositoryImpl by passing the implementation
 * through ComponentBindings.asUpdate. The factory holds only the module and an unresolved
 * provider. get resolves the implementation and delegates to the static proxyProvideDomainC, which
 * direct callers can also use.
 */
package app.di3;

import app.data.repository.OffRouteRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.repository.NavigationOffRouteRepositoryImpl;

/**
 * Exposes NavigationOffRouteRepositoryImpl as OffRouteRepository through
 * ComponentBindings.asUpdate.
 */
public final class OffRouteRepositoryFactory implements Factory<OffRouteRepository> {
  private final ComponentBindings module;

  /**
   * Not read until get runs, so create does not build the implementation.
   */
  private final Provider<NavigationOffRouteRepositoryImpl> inputProvider;

  private OffRouteRepositoryFactory(ComponentBindings module,
      Provider<NavigationOffRouteRepositoryImpl> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public OffRouteRepository get() {
    // Each get() requests the implementation again. Sharing depends on the input provider's scope.
    return proxyProvideDomainC(module, inputProvider.get());
  }

  public static OffRouteRepositoryFactory create(ComponentBindings module,
      Provider<NavigationOffRouteRepositoryImpl> inputProvider) {
    return new OffRouteRepositoryFactory(module, inputProvider);
  }

  /**
   * checkNotNull throws NullPointerException if asUpdate returns null, so no null repository is
   * handed out.
   */
  public static OffRouteRepository proxyProvideDomainC(ComponentBindings instance,
      NavigationOffRouteRepositoryImpl input) {
    return Preconditions.checkNotNull(instance.asUpdate(input));
  }
}
