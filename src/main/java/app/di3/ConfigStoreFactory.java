package app.di3;

import app.data.repository.ActionDispatcher;
import app.store.SearchState2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds SearchState2 through RepositoryModule.provideSearchState from the bound ActionDispatcher.
 */
public final class ConfigStoreFactory implements Factory<SearchState2> {
  private final RepositoryModule module;

  private final Provider<ActionDispatcher> configProvider;

  private ConfigStoreFactory(
      RepositoryModule module, Provider<ActionDispatcher> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  /**
   * Resolves the dispatcher and calls the module on every call; no instance is kept between calls.
   */
  @Override
  public SearchState2 get() {
    return provide(module, configProvider.get());
  }

  public static ConfigStoreFactory create(
      RepositoryModule module, Provider<ActionDispatcher> configProvider) {
    return new ConfigStoreFactory(module, configProvider);
  }

  public static SearchState2 provide(RepositoryModule module, ActionDispatcher config) {
    return Preconditions.checkNotNullFromProvides(module.provideSearchState(config));
  }
}
