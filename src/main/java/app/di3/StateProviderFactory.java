package app.di3;

import app.store.JalnoMexStore;
import app.store.StateProvider;

import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies a StateProvider from a JalnoMexStore via the module's provideStateProvider. The
 * store's provider is held in the field named converterConfig.
 */
public final class StateProviderFactory implements e_2<StateProvider> {
  private final RepositoryModule module;

  private final i_2<JalnoMexStore> converterConfig;

  private StateProviderFactory(RepositoryModule module,
      i_2<JalnoMexStore> converterConfig) {
    this.module = module;
    this.converterConfig = converterConfig;
  }

  @Override
  public StateProvider get() {
    // Nothing is cached, so each call reaches the module.
    return provideStateProvider(module, converterConfig.get());
  }

  public static StateProviderFactory create(RepositoryModule module,
      i_2<JalnoMexStore> converterConfig) {
    return new StateProviderFactory(module, converterConfig);
  }

  public static StateProvider provideStateProvider(RepositoryModule instance,
      JalnoMexStore converterConfig) {
    return h_2.e(instance.provideStateProvider(converterConfig));
  }
}
