package app.di3;

import app.store.NavigationViewsStateProvider;
import app.store.NavigationViewsStore;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies a NavigationViewsStateProvider from a NavigationViewsStore through RepositoryModule.
 */
public final class NavigationViewsStateProviderFactory implements e_2<NavigationViewsStateProvider> {
  private final RepositoryModule module;

  private final i_2<NavigationViewsStore> provider;

  private NavigationViewsStateProviderFactory(RepositoryModule module,
      i_2<NavigationViewsStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NavigationViewsStateProviderFactory create(RepositoryModule module,
      i_2<NavigationViewsStore> provider) {
    return new NavigationViewsStateProviderFactory(module, provider);
  }

  /**
   * This can be called without a factory object. The store is passed on unchanged, and the result
   * goes through h_2.e.
   */
  public static NavigationViewsStateProvider provideNavigationViewsStateProvider(
      RepositoryModule instance, NavigationViewsStore provider) {
    return h_2.e(instance.provideNavigationViewsStateProvider(provider));
  }

  @Override
  public NavigationViewsStateProvider get() {
    // Asks the store provider on every call.
    return provideNavigationViewsStateProvider(module, provider.get());
  }
}
