/*
 * Turns an UploadImageStore into a NavigationStateProvider via
 * RepositoryModule.provideNavigationStateProvider. get asks the store provider and delegates to
 * the static proxyDataSource, which a caller already holding a store can also use without a
 * factory.
 */
package app.di3;

import app.store.NavigationStateProvider;
import app.store.UploadImageStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies NavigationStateProvider, built by module from an UploadImageStore.
 */
public final class NavigationStateProviderFactory implements Factory<NavigationStateProvider> {
  private final RepositoryModule module;
  /**
   * Source of the UploadImageStore. It is not read until get runs, so create resolves nothing.
   */
  private final Provider<UploadImageStore> provider;

  private NavigationStateProviderFactory(RepositoryModule module, Provider<UploadImageStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NavigationStateProviderFactory create(RepositoryModule module, Provider<UploadImageStore> provider) {
    return new NavigationStateProviderFactory(module, provider);
  }

  /**
   * A null from the module throws NullPointerException instead of being returned.
   */
  public static NavigationStateProvider proxyDataSource(RepositoryModule module, UploadImageStore store) {
    return Preconditions.checkNotNullFromProvides(module.provideNavigationStateProvider(store));
  }

  @Override
  public NavigationStateProvider get() {
    // Each call fetches the store from provider again and keeps nothing between calls.
    return proxyDataSource(module, provider.get());
  }
}
