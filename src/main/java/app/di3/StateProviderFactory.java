/*
 * Building the factory through create reads nothing. The MapAdvertStore is requested only when
 * get() runs, once per call, and the static provideStateProvider can be used directly when a store
 * is already at hand.
 */
package app.di3;

import app.store.MapAdvertStore;
import app.store.StateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a StateProvider from a MapAdvertStore via the module's provideStateProvider. The
 * store's provider is held in the field named converterConfig.
 */
public final class StateProviderFactory implements Factory<StateProvider> {
  private final RepositoryModule module;

  private final Provider<MapAdvertStore> converterConfig;

  private StateProviderFactory(RepositoryModule module,
      Provider<MapAdvertStore> converterConfig) {
    this.module = module;
    this.converterConfig = converterConfig;
  }

  @Override
  public StateProvider get() {
    return provideStateProvider(module, converterConfig.get());
  }

  public static StateProviderFactory create(RepositoryModule module,
      Provider<MapAdvertStore> converterConfig) {
    return new StateProviderFactory(module, converterConfig);
  }

  public static StateProvider provideStateProvider(RepositoryModule instance,
      MapAdvertStore converterConfig) {
    // Whatever the module returns is null-checked, so a null StateProvider throws a
    // NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideStateProvider(converterConfig));
  }
}
