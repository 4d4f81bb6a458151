package app.di3;

import app.store.NavigationLocationReducer;
import app.store.NavigationLocationSource;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Exposes NavigationLocationReducer as NavigationLocationSource through
 * RepositoryModule.provideNavigationLocationSource. The reducer is fetched on every get() and
 * nothing is kept, so whether sources share one reducer depends on providerProvider.
 */
public final class NavigationLocationSourceFactory implements e_2<NavigationLocationSource> {
  private final RepositoryModule module;

  private final i_2<NavigationLocationReducer> providerProvider;

  private NavigationLocationSourceFactory(
      RepositoryModule module, i_2<NavigationLocationReducer> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public NavigationLocationSource get() {
    return
        h_2.e(
            module.provideNavigationLocationSource(providerProvider.get()));
  }

  public static NavigationLocationSourceFactory create(
      RepositoryModule module, i_2<NavigationLocationReducer> providerProvider) {
    return new NavigationLocationSourceFactory(module, providerProvider);
  }

  /** Proxies {@link RepositoryModule#provideNavigationLocationSource(NavigationLocationReducer)}. */
  public static NavigationLocationSource provide(
      RepositoryModule instance, NavigationLocationReducer arg) {
    return h_2.e(instance.provideNavigationLocationSource(arg));
  }
}
