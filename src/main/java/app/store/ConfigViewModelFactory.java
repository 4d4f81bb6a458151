package app.store;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import i3.e_2;
import i3.i_2;

/**
 * Takes NavigationRepositories through the constructor. AirPollutionStoreFactory instead sets it
 * on a field after construction.
 */
public final class ConfigViewModelFactory implements e_2<ConfigViewModel> {
  private final i_2<ActionDispatcher> provider;

  private final i_2<NavigationRepositories> dependencyProvider;

  private ConfigViewModelFactory(i_2<ActionDispatcher> provider,
      i_2<NavigationRepositories> dependencyProvider) {
    this.provider = provider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ConfigViewModel get() {
    // Both providers are read per call, dispatcher first, matching the ConfigViewModel
    // constructor.
    return newInstance(provider.get(), dependencyProvider.get());
  }

  public static ConfigViewModelFactory create(i_2<ActionDispatcher> provider,
      i_2<NavigationRepositories> dependencyProvider) {
    return new ConfigViewModelFactory(provider, dependencyProvider);
  }

  public static ConfigViewModel newInstance(ActionDispatcher actionDispatcher,
      NavigationRepositories navigationRepositories) {
    return new ConfigViewModel(actionDispatcher, navigationRepositories);
  }
}
