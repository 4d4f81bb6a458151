/*
 * Builds PoiStateViewModel for Dagger from an ActionDispatcher provider and a
 * NavigationRepositories provider. create keeps both, get resolves them dispatcher first, and
 * newInstance passes them to the view model's constructor in that order.
 */
package app.store;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;

public final class PoiStateViewModelFactory implements Factory<PoiStateViewModel> {
  private final Provider<ActionDispatcher> sourceProvider;

  private final Provider<NavigationRepositories> repositoriesProvider;

  private PoiStateViewModelFactory(Provider<ActionDispatcher> sourceProvider,
                   Provider<NavigationRepositories> repositoriesProvider) {
    this.sourceProvider = sourceProvider;
    this.repositoriesProvider = repositoriesProvider;
  }

  /**
   * Each call constructs a new view model; sharing of the dispatcher or repositories depends only
   * on how their providers are bound.
   */
  @Override
  public PoiStateViewModel get() {
    return newInstance(sourceProvider.get(), repositoriesProvider.get());
  }

  public static PoiStateViewModelFactory create(
          Provider<ActionDispatcher> sourceProvider,
          Provider<NavigationRepositories> repositoriesProvider) {
    return new PoiStateViewModelFactory(sourceProvider, repositoriesProvider);
  }

  public static PoiStateViewModel newInstance(ActionDispatcher dispatcher,
          NavigationRepositories repositories) {
    return new PoiStateViewModel(dispatcher, repositories);
  }
}
