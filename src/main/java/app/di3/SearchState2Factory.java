/*
 * Supplies SearchState2 by passing an ActionDispatcher from its provider to
 * RepositoryModule.provideSearchState. get() resolves the dispatcher and defers to the static
 * provide, the single place where the module is called and a null result is rejected.
 */
package app.di3;

import app.data.repository.ActionDispatcher;
import app.store.SearchState2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchState2Factory implements Factory<SearchState2> {
  private final RepositoryModule module;

  private final Provider<ActionDispatcher> configProvider;

  private SearchState2Factory(
      RepositoryModule module, Provider<ActionDispatcher> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public SearchState2 get() {
    return provide(module, configProvider.get());
  }

  public static SearchState2Factory create(
      RepositoryModule module, Provider<ActionDispatcher> configProvider) {
    return new SearchState2Factory(module, configProvider);
  }

  public static SearchState2 provide(RepositoryModule module, ActionDispatcher config) {
    // Throws NullPointerException if provideSearchState returns null.
    return Preconditions.checkNotNullFromProvides(module.provideSearchState(config));
  }
}
