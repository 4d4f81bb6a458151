package app.di3;

import app.store.EvriTraProvider;
import app.store.EvriTraStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a EvriTraProvider from a EvriTraStore through RepositoryModule.
 */
public final class EvriTraProviderFactory implements Factory<EvriTraProvider> {
  private final RepositoryModule module;

  private final Provider<EvriTraStore> provider;

  private EvriTraProviderFactory(RepositoryModule module, Provider<EvriTraStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static EvriTraProviderFactory create(RepositoryModule module,
      Provider<EvriTraStore> provider) {
    return new EvriTraProviderFactory(module, provider);
  }

  /**
   * The store is handed to the module unchanged. This class keeps nothing between calls.
   */
  public static EvriTraProvider provideEvriTraProvider(
      RepositoryModule instance, EvriTraStore provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideEvriTraProvider(provider));
  }

  @Override
  public EvriTraProvider get() {
    // Asks the store provider on every call.
    return provideEvriTraProvider(module, provider.get());
  }
}
