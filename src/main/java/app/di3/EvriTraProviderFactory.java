package app.di3;

import app.store.EvriTraProvider;
import app.store.EvriTraStore;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies a EvriTraProvider from a EvriTraStore through RepositoryModule.
 */
public final class EvriTraProviderFactory implements e_2<EvriTraProvider> {
  private final RepositoryModule module;

  private final i_2<EvriTraStore> provider;

  private EvriTraProviderFactory(RepositoryModule module, i_2<EvriTraStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static EvriTraProviderFactory create(RepositoryModule module,
      i_2<EvriTraStore> provider) {
    return new EvriTraProviderFactory(module, provider);
  }

  /**
   * The store is handed to the module unchanged. This class keeps nothing between calls.
   */
  public static EvriTraProvider provideEvriTraProvider(
      RepositoryModule instance, EvriTraStore provider) {
    return h_2.e(instance.provideEvriTraProvider(provider));
  }

  @Override
  public EvriTraProvider get() {
    // Asks the store provider on every call.
    return provideEvriTraProvider(module, provider.get());
  }
}
