/*
 * Dagger Factory for IndoorPresenter: create stores three providers, and get resolves an
 * ActionDispatcher, IndoorRepository and AppComponent on each call and passes them to newInstance,
 * which calls the constructor. Each get builds a new presenter, so its boxPending flag is not
 * shared between instances.
 */
package indoor;

import app.res.AppComponent;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.ActionDispatcher;
import app.data.repository.IndoorRepository;

public final class IndoorPresenterFactory implements Factory<IndoorPresenter> {
  private final Provider<ActionDispatcher> presenterProvider;

  private final Provider<IndoorRepository> repositoryProvider;

  private final Provider<AppComponent> stateProvider;

  /**
   * Private so instances come only from create; providers are not called until get runs.
   */
  private IndoorPresenterFactory(Provider<ActionDispatcher> presenterProvider,
      Provider<IndoorRepository> repositoryProvider, Provider<AppComponent> stateProvider) {
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.stateProvider = stateProvider;
  }

  public static IndoorPresenterFactory create(Provider<ActionDispatcher> presenterProvider,
      Provider<IndoorRepository> repositoryProvider, Provider<AppComponent> stateProvider) {
    return new IndoorPresenterFactory(presenterProvider, repositoryProvider, stateProvider);
  }

  public static IndoorPresenter newInstance(ActionDispatcher presenter,
      IndoorRepository indoorRepository, AppComponent appState) {
    return new IndoorPresenter(presenter, indoorRepository, appState);
  }

  @Override
  public IndoorPresenter get() {
    return newInstance(presenterProvider.get(), repositoryProvider.get(), stateProvider.get());
  }
}
