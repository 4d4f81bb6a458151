/*
 * Supplies a FacilitiesStateProvider by passing the PoiFacilitiesStore resolved from its one
 * provider to RepositoryModule.facilitiesStateProvider. create stores the module and provider;
 * get() resolves the store each time and delegates to the static proxy.
 */
package app.di3;

import app.store.FacilitiesStateProvider;
import app.store.PoiFacilitiesStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideFacilitiesStateProviderFactory implements Factory<FacilitiesStateProvider> {
  private final RepositoryModule module;

  private final Provider<PoiFacilitiesStore> provider;

  private ProvideFacilitiesStateProviderFactory(RepositoryModule module,
      Provider<PoiFacilitiesStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public FacilitiesStateProvider get() {
    return proxyFacilitiesStateProvider(module, provider.get());
  }

  public static ProvideFacilitiesStateProviderFactory create(RepositoryModule module,
      Provider<PoiFacilitiesStore> provider) {
    return new ProvideFacilitiesStateProviderFactory(module, provider);
  }

  /**
   * Callers already holding a store can call this directly, skipping the provider; a null from the
   * module method raises NullPointerException.
   */
  public static FacilitiesStateProvider proxyFacilitiesStateProvider(RepositoryModule instance,
      PoiFacilitiesStore poiFacilitiesStore) {
    return Preconditions.checkNotNullFromProvides(instance.facilitiesStateProvider(poiFacilitiesStore));
  }
}
