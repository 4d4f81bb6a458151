/*
 * Dagger factory for ContributionsViewModel. create keeps five providers, and get reads each once,
 * in constructor order, and newInstance passes the values straight to the constructor, so every
 * get yields a new view model.
 */
package app.contributions;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.ActionDispatcher;
import app.data.repository.ContributionsApi;
import app.data.repository.NavigationRepositories;
import app.store.ContributionsStore;
import app.store.UserSessionState;

public final class ContributionsViewModelFactory implements Factory<ContributionsViewModel> {
  /**
   * firstProvider through fifthProvider are numbered by constructor position: dispatcher,
   * contributions API, user session state, contributions store, navigation repositories.
   */
  private final Provider<ActionDispatcher> firstProvider;
  private final Provider<ContributionsApi> secondProvider;
  private final Provider<UserSessionState> thirdProvider;
  private final Provider<ContributionsStore> fourthProvider;
  private final Provider<NavigationRepositories> fifthProvider;

  /**
   * Private; instances come only through create.
   */
  private ContributionsViewModelFactory(
          Provider<ActionDispatcher> firstProvider,
          Provider<ContributionsApi> secondProvider,
          Provider<UserSessionState> thirdProvider,
          Provider<ContributionsStore> fourthProvider,
          Provider<NavigationRepositories> fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  public static ContributionsViewModelFactory create(
          Provider<ActionDispatcher> firstProvider,
          Provider<ContributionsApi> secondProvider,
          Provider<UserSessionState> thirdProvider,
          Provider<ContributionsStore> fourthProvider,
          Provider<NavigationRepositories> fifthProvider) {
    return new ContributionsViewModelFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * Builds from ready instances; its parameters keep the same positional order as the providers.
   */
  public static ContributionsViewModel newInstance(
          ActionDispatcher firstDependency,
          ContributionsApi secondDependency,
          UserSessionState thirdDependency,
          ContributionsStore fourthDependency,
          NavigationRepositories fifthDependency) {
    return new ContributionsViewModel(firstDependency, secondDependency, thirdDependency, fourthDependency, fifthDependency);
  }

  @Override
  public ContributionsViewModel get() {
    // All five providers are resolved left to right before the constructor runs; if one throws, no
    // view model is built.
    return newInstance(
            firstProvider.get(),
            secondProvider.get(),
            thirdProvider.get(),
            fourthProvider.get(),
            fifthProvider.get());
  }
}
