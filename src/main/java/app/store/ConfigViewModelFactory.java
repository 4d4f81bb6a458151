/*
 * Dagger factory for ConfigViewModel that passes both dependencies, the action dispatcher and the
 * navigation repositories, straight to the constructor, unlike AirPollutionStoreFactory, which
 * injects the repositories into a field afterwards.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConfigViewModelFactory implements Factory<ConfigViewModel> {
  private final Provider<ActionDispatcher> provider;

  private final Provider<NavigationRepositories> dependencyProvider;

  private ConfigViewModelFactory(Provider<ActionDispatcher> provider,
      Provider<NavigationRepositories> dependencyProvider) {
    this.provider = provider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ConfigViewModel get() {
    // Both providers are queried on each call, dispatcher first, so every get() yields a separate
    // view model.
    return newInstance(provider.get(), dependencyProvider.get());
  }

  public static ConfigViewModelFactory create(Provider<ActionDispatcher> provider,
      Provider<NavigationRepositories> dependencyProvider) {
    return new ConfigViewModelFactory(provider, dependencyProvider);
  }

  /**
   * Builds the view model directly from the two objects and never touches the providers.
   */
  public static ConfigViewModel newInstance(ActionDispatcher actionDispatcher,
      NavigationRepositories navigationRepositories) {
    return new ConfigViewModel(actionDispatcher, navigationRepositories);
  }
}
