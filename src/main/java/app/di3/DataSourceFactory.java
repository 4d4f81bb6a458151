package app.di3;

import app.store.NavigationStateProvider;
import app.store.UploadImageStore;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies NavigationStateProvider, built by module from an UploadImageStore.
 */
public final class DataSourceFactory implements e_2<NavigationStateProvider> {
  private final RepositoryModule module;
  private final i_2<UploadImageStore> provider;

  private DataSourceFactory(RepositoryModule module, i_2<UploadImageStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static DataSourceFactory create(RepositoryModule module, i_2<UploadImageStore> provider) {
    return new DataSourceFactory(module, provider);
  }

  public static NavigationStateProvider proxyDataSource(RepositoryModule module, UploadImageStore store) {
    return h_2.e(module.provideNavigationStateProvider(store));
  }

  @Override
  public NavigationStateProvider get() {
    // Each call fetches the store from provider again and keeps nothing between calls.
    return proxyDataSource(module, provider.get());
  }
}
