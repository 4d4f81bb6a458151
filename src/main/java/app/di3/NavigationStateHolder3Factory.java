/*
 * Dagger factory that builds a NavigationStateHolder3 from a ScreenTimeStore through
 * RepositoryModule.provideNavigationStateHolder. That method is an overload sharing its name with
 * the one that takes a NavigationProgressStore.
 */
package app.di3;

import app.store.NavigationStateHolder3;
import app.store.ScreenTimeStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NavigationStateHolder3Factory implements Factory<NavigationStateHolder3> {
  private final RepositoryModule module;

  private final Provider<ScreenTimeStore> provider;

  private NavigationStateHolder3Factory(RepositoryModule module, Provider<ScreenTimeStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NavigationStateHolder3Factory create(RepositoryModule module,
      Provider<ScreenTimeStore> provider) {
    return new NavigationStateHolder3Factory(module, provider);
  }

  /**
   * Java picks the overload by argument type, so passing a ScreenTimeStore selects this one. A
   * null result throws NullPointerException.
   */
  public static NavigationStateHolder3 provideNavigationStateHolder(
      RepositoryModule instance, ScreenTimeStore provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationStateHolder(provider));
  }

  @Override
  public NavigationStateHolder3 get() {
    // The store is fetched anew and the module is called again on each call.
    return provideNavigationStateHolder(module, provider.get());
  }
}
