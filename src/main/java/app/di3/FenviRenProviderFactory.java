package app.di3;

import app.store.FenviRenProvider;
import app.store.FenviRenStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a FenviRenProvider from a FenviRenStore via the module's method of the same
 * name. The store's provider is held in the field named converterConfig.
 */
public final class FenviRenProviderFactory implements Factory<FenviRenProvider> {
  private final RepositoryModule module;

  private final Provider<FenviRenStore> converterConfig;

  private FenviRenProviderFactory(RepositoryModule module,
      Provider<FenviRenStore> converterConfig) {
    this.module = module;
    this.converterConfig = converterConfig;
  }

  @Override
  public FenviRenProvider get() {
    // No instance is kept, so each call reaches the module.
    return provideFenviRenProvider(module, converterConfig.get());
  }

  public static FenviRenProviderFactory create(RepositoryModule module,
      Provider<FenviRenStore> converterConfig) {
    return new FenviRenProviderFactory(module, converterConfig);
  }

  public static FenviRenProvider provideFenviRenProvider(RepositoryModule instance,
      FenviRenStore converterConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideFenviRenProvider(converterConfig));
  }
}
