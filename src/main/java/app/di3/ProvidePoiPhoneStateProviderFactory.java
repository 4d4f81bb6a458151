/*
 * Supplies a PoiPhoneStateProvider by handing the PoiPhoneReducer from its provider to
 * RepositoryModule.poiPhoneStateProvider, with a null result turned into a NullPointerException.
 */
package app.di3;

import app.store.PoiPhoneReducer;
import app.store.PoiPhoneStateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvidePoiPhoneStateProviderFactory implements Factory<PoiPhoneStateProvider> {
  private final RepositoryModule module;

  private final Provider<PoiPhoneReducer> provider;

  private ProvidePoiPhoneStateProviderFactory(RepositoryModule module,
      Provider<PoiPhoneReducer> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PoiPhoneStateProvider get() {
    // The reducer provider is queried and the module method invoked on every call; no instance is
    // kept.
    return proxyPoiPhoneStateProvider(module, provider.get());
  }

  public static ProvidePoiPhoneStateProviderFactory create(RepositoryModule module,
      Provider<PoiPhoneReducer> provider) {
    return new ProvidePoiPhoneStateProviderFactory(module, provider);
  }

  /**
   * Static form for callers that already hold the module and a reducer.
   */
  public static PoiPhoneStateProvider proxyPoiPhoneStateProvider(RepositoryModule instance,
      PoiPhoneReducer poiPhoneReducer) {
    return Preconditions.checkNotNullFromProvides(instance.poiPhoneStateProvider(poiPhoneReducer));
  }
}
