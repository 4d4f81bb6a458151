/*
 * Builds LoginViewModel instances for dependency injection. create wraps six providers in a
 * factory. Each get() call draws one value from every provider and hands them to newInstance,
 * which calls the LoginViewModel constructor with them in the same order. newInstance can also be
 * called directly with ready-made values, which skips the providers. The factory holds no state
 * beyond the six providers, so one factory can serve any number of get() calls.
 */
package app.login2;

import app.contributions.ContributionsViewModel;

import app.data.repository.NavigationRepositories;

import app.geo.StringResolver;

import app.login.AuthInteractor;

import app.res.AppComponent;

import app.store.UserSessionState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoginViewModelFactory implements Factory<LoginViewModel> {

  private final Provider<StringResolver> dataProvider;

  private final Provider<NavigationRepositories> networkProvider;

  private final Provider<AppComponent> contextProvider;

  private final Provider<ContributionsViewModel> storeProvider;

  private final Provider<AuthInteractor> dispatcherProvider;

  private final Provider<UserSessionState> repositoryProvider;

  /**
   * The constructor is private, so instances come only from create. Every argument is stored as
   * given, with no null check here, and no provider is asked for a value until get() runs.
   */
  private LoginViewModelFactory(Provider<StringResolver> dataProvider,
      Provider<NavigationRepositories> networkProvider, Provider<AppComponent> contextProvider,
      Provider<ContributionsViewModel> storeProvider,
      Provider<AuthInteractor> dispatcherProvider,
      Provider<UserSessionState> repositoryProvider) {
    this.dataProvider = dataProvider;
    this.networkProvider = networkProvider;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static LoginViewModelFactory create(Provider<StringResolver> dataProvider,
      Provider<NavigationRepositories> networkProvider, Provider<AppComponent> contextProvider,
      Provider<ContributionsViewModel> storeProvider,
      Provider<AuthInteractor> dispatcherProvider,
      Provider<UserSessionState> repositoryProvider) {
    return new LoginViewModelFactory(dataProvider, networkProvider, contextProvider,
        storeProvider, dispatcherProvider, repositoryProvider);
  }

  public static LoginViewModel newInstance(StringResolver data, NavigationRepositories network,
      AppComponent context, ContributionsViewModel store, AuthInteractor dispatcher,
      UserSessionState repository) {
    return new LoginViewModel(data, network, context, store, dispatcher, repository);
  }

  /**
   * Arguments are evaluated left to right, so the StringResolver provider is asked first and the
   * UserSessionState provider last. If one of them throws, the later ones are not asked and no
   * view model is built.
   */
  @Override
  public LoginViewModel get() {
    return newInstance(dataProvider.get(), networkProvider.get(), contextProvider.get(),
        storeProvider.get(), dispatcherProvider.get(), repositoryProvider.get());
  }
}
