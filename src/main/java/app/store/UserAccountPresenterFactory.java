/*
 * Builds UserAccountPresenter for Dagger from an ActionDispatcher provider and a
 * NavigationRepositories provider. create stores both, and get resolves them in that order and
 * passes them through newInstance to the presenter's constructor.
 */
package app.store;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;

public final class UserAccountPresenterFactory implements Factory<UserAccountPresenter> {
  private final Provider<ActionDispatcher> sourceProvider;

  private final Provider<NavigationRepositories> repositoriesProvider;

  private UserAccountPresenterFactory(Provider<ActionDispatcher> sourceProvider,
                   Provider<NavigationRepositories> repositoriesProvider) {
    this.sourceProvider = sourceProvider;
    this.repositoriesProvider = repositoriesProvider;
  }

  /**
   * Nothing is cached, so each call yields a new presenter with freshly resolved dependencies.
   */
  @Override
  public UserAccountPresenter get() {
    return newInstance(sourceProvider.get(), repositoriesProvider.get());
  }

  public static UserAccountPresenterFactory create(
          Provider<ActionDispatcher> sourceProvider,
          Provider<NavigationRepositories> repositoriesProvider) {
    return new UserAccountPresenterFactory(sourceProvider, repositoriesProvider);
  }

  /**
   * Forwards both arguments unchanged, with no checks.
   */
  public static UserAccountPresenter newInstance(ActionDispatcher dispatcher,
          NavigationRepositories repositories) {
    return new UserAccountPresenter(dispatcher, repositories);
  }
}
