/*
 * Supplies BundleSearchReducer to Dagger from three providers: an ActionDispatcher, an
 * AppStateSource and NavigationRepositories. create stores them, and each get call resolves all
 * three and hands them to newInstance. newInstance passes them to the reducer's constructor in
 * that same order.
 */
package app.store;

import app.history4.AppStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;

public final class BundleSearchReducerFactory implements Factory<BundleSearchReducer> {
  private final Provider<ActionDispatcher> sourceProvider;

  private final Provider<AppStateSource> appStateProvider;

  private final Provider<NavigationRepositories> repositoriesProvider;

  private BundleSearchReducerFactory(Provider<ActionDispatcher> sourceProvider,
      Provider<AppStateSource> appStateProvider,
      Provider<NavigationRepositories> repositoriesProvider) {
    this.sourceProvider = sourceProvider;
    this.appStateProvider = appStateProvider;
    this.repositoriesProvider = repositoriesProvider;
  }

  /**
   * No instance is cached here; each call asks the providers again and constructs a new reducer,
   * so sharing depends only on how those providers are bound.
   */
  @Override
  public BundleSearchReducer get() {
    return newInstance(sourceProvider.get(), appStateProvider.get(), repositoriesProvider.get());
  }

  public static BundleSearchReducerFactory create(Provider<ActionDispatcher> sourceProvider,
      Provider<AppStateSource> appStateProvider,
      Provider<NavigationRepositories> repositoriesProvider) {
    return new BundleSearchReducerFactory(sourceProvider, appStateProvider, repositoriesProvider);
  }

  public static BundleSearchReducer newInstance(ActionDispatcher dispatcher,
      AppStateSource appState,
      NavigationRepositories repositories) {
    return new BundleSearchReducer(dispatcher, appState, repositories);
  }
}
