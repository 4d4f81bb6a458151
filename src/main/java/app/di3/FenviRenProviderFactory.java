package app.di3;

import app.store.FenviRenProvider;
import app.store.FenviRenStore;

import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies a FenviRenProvider from a FenviRenStore via the module's method of the same
 * name. The store's provider is held in the field named converterConfig.
 */
public final class FenviRenProviderFactory implements e_2<FenviRenProvider> {
  private final RepositoryModule module;

  private final i_2<FenviRenStore> converterConfig;

  private FenviRenProviderFactory(RepositoryModule module,
      i_2<FenviRenStore> converterConfig) {
    this.module = module;
    this.converterConfig = converterConfig;
  }

  @Override
  public FenviRenProvider get() {
    // No instance is kept, so each call reaches the module.
    return provideFenviRenProvider(module, converterConfig.get());
  }

  public static FenviRenProviderFactory create(RepositoryModule module,
      i_2<FenviRenStore> converterConfig) {
    return new FenviRenProviderFactory(module, converterConfig);
  }

  public static FenviRenProvider provideFenviRenProvider(RepositoryModule instance,
      FenviRenStore converterConfig) {
    return h_2.e(instance.provideFenviRenProvider(converterConfig));
  }
}
