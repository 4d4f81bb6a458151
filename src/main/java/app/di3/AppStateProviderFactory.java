/*
 * Supplies AppStateProvider by passing a DeepLinkStoreImpl from the provider to
 * RepositoryModule.provideAppStateProvider. get() fetches the store on every call and delegates to
 * the static provide, and nothing is cached here.
 */
package app.di3;

import app.store.AppStateProvider;
import app.store.DeepLinkStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppStateProviderFactory implements Factory<AppStateProvider> {
  private final RepositoryModule module;

  /**
   * Read only inside get(), so the DeepLinkStoreImpl is not requested until an AppStateProvider is
   * needed.
   */
  private final Provider<DeepLinkStoreImpl> sourceProvider;

  private AppStateProviderFactory(RepositoryModule module,
      Provider<DeepLinkStoreImpl> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public AppStateProvider get() {
    return provide(module, sourceProvider.get());
  }

  public static AppStateProviderFactory create(RepositoryModule module,
      Provider<DeepLinkStoreImpl> sourceProvider) {
    return new AppStateProviderFactory(module, sourceProvider);
  }

  public static AppStateProvider provide(RepositoryModule module, DeepLinkStoreImpl source) {
    // A null result from the module makes this throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideAppStateProvider(source));
  }
}
