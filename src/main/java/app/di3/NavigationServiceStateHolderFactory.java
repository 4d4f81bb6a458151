package app.di3;

import app.store.NavigationServiceStateHolder;
import app.store.NavigationServiceStore;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies a NavigationServiceStateHolder from a NavigationServiceStore through RepositoryModule.
 */
public final class NavigationServiceStateHolderFactory implements e_2<NavigationServiceStateHolder> {
  private final RepositoryModule module;

  private final i_2<NavigationServiceStore> provider;

  private NavigationServiceStateHolderFactory(RepositoryModule module, i_2<NavigationServiceStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NavigationServiceStateHolderFactory create(RepositoryModule module,
      i_2<NavigationServiceStore> provider) {
    return new NavigationServiceStateHolderFactory(module, provider);
  }

  /**
   * This can be called without a factory object. The store goes to the module unchanged, and the
   * result passes through h_2.e.
   */
  public static NavigationServiceStateHolder provideNavigationServiceStateHolder(
      RepositoryModule instance, NavigationServiceStore provider) {
    return h_2.e(instance.provideNavigationServiceStateHolder(provider));
  }

  @Override
  public NavigationServiceStateHolder get() {
    // Asks the store provider on every call.
    return provideNavigationServiceStateHolder(module, provider.get());
  }
}
