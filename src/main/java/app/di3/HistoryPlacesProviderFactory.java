/*
 * Supplies a HistoryPlacesProvider from RepositoryModule.provideHistoryPlacesProvider, given a
 * HistoryPlacesStore. get() resolves the store and delegates to the static method that shares the
 * module method's name. That static method makes the call and the null check.
 */
package app.di3;

import app.store.HistoryPlacesProvider;
import app.store.HistoryPlacesStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HistoryPlacesProviderFactory implements Factory<HistoryPlacesProvider> {
  private final RepositoryModule module;

  /**
   * This field yields the HistoryPlacesStore input and is queried on every get().
   */
  private final Provider<HistoryPlacesStore> converterConfig;

  private HistoryPlacesProviderFactory(RepositoryModule module,
      Provider<HistoryPlacesStore> converterConfig) {
    this.module = module;
    this.converterConfig = converterConfig;
  }

  @Override
  public HistoryPlacesProvider get() {
    return provideHistoryPlacesProvider(module, converterConfig.get());
  }

  public static HistoryPlacesProviderFactory create(RepositoryModule module,
      Provider<HistoryPlacesStore> converterConfig) {
    return new HistoryPlacesProviderFactory(module, converterConfig);
  }

  public static HistoryPlacesProvider provideHistoryPlacesProvider(RepositoryModule instance,
      HistoryPlacesStore converterConfig) {
    // A null provider from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryPlacesProvider(converterConfig));
  }
}
