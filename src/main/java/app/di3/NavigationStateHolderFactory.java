package app.di3;

import app.store.NavigationStateHolder3;
import app.store.ScreenTimeStore;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies a NavigationStateHolder3 from a ScreenTimeStore through RepositoryModule.
 */
public final class NavigationStateHolderFactory implements e_2<NavigationStateHolder3> {
  private final RepositoryModule module;

  private final i_2<ScreenTimeStore> provider;

  private NavigationStateHolderFactory(RepositoryModule module, i_2<ScreenTimeStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NavigationStateHolderFactory create(RepositoryModule module,
      i_2<ScreenTimeStore> provider) {
    return new NavigationStateHolderFactory(module, provider);
  }

  /**
   * The store is handed to the module unchanged. This class keeps no holder between calls.
   */
  public static NavigationStateHolder3 provideNavigationStateHolder(
      RepositoryModule instance, ScreenTimeStore provider) {
    return h_2.e(instance.provideNavigationStateHolder(provider));
  }

  @Override
  public NavigationStateHolder3 get() {
    // Asks the store provider on each call.
    return provideNavigationStateHolder(module, provider.get());
  }
}
