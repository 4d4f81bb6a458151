/*
 * Supplies a PoiPostsStateProvider by passing the PoiPostsListingStore from its provider to
 * RepositoryModule.poiPostsStateProvider. create captures the module and provider; get() resolves
 * the store on each call and delegates to the static proxy.
 */
package app.di3;

import app.store.PoiPostsListingStore;
import app.store.PoiPostsStateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvidePoiPostsStateProviderFactory implements Factory<PoiPostsStateProvider> {
  private final RepositoryModule module;

  private final Provider<PoiPostsListingStore> provider;

  private ProvidePoiPostsStateProviderFactory(RepositoryModule module,
      Provider<PoiPostsListingStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PoiPostsStateProvider get() {
    // No state provider is retained between calls.
    return proxyPoiPostsStateProvider(module, provider.get());
  }

  public static ProvidePoiPostsStateProviderFactory create(RepositoryModule module,
      Provider<PoiPostsListingStore> provider) {
    return new ProvidePoiPostsStateProviderFactory(module, provider);
  }

  public static PoiPostsStateProvider proxyPoiPostsStateProvider(RepositoryModule instance,
      PoiPostsListingStore poiPostsListingStore) {
    // Throws NullPointerException when the module method returns null, so a null result fails here
    // instead of where it is injected.
    return Preconditions.checkNotNullFromProvides(instance.poiPostsStateProvider(poiPostsListingStore));
  }
}
