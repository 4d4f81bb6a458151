package app.store;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import i3.e_2;
import i3.i_2;

/**
 * NavigationRepositories is not passed to the AirPollutionStore constructor. get() assigns it
 * afterwards through DependencyInjector.
 */
public final class AirPollutionStoreFactory implements e_2<AirPollutionStore> {
  private final i_2<ActionDispatcher> provider;

  private final i_2<NavigationRepositories> dependencyProvider;

  private AirPollutionStoreFactory(i_2<ActionDispatcher> provider,
      i_2<NavigationRepositories> dependencyProvider) {
    this.provider = provider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public AirPollutionStore get() {
    // The store is built with the dispatcher only. Its navigationViewStore field stays unset until
    // the next line runs.
    AirPollutionStore instance = newInstance(provider.get());
    DependencyInjector.injectDependency(instance, dependencyProvider.get());
    return instance;
  }

  public static AirPollutionStoreFactory create(i_2<ActionDispatcher> provider,
      i_2<NavigationRepositories> dependencyProvider) {
    return new AirPollutionStoreFactory(provider, dependencyProvider);
  }

  /**
   * Calling newInstance alone leaves navigationViewStore unset. Only get() also injects it.
   */
  public static AirPollutionStore newInstance(ActionDispatcher actionDispatcher) {
    return new AirPollutionStore(actionDispatcher);
  }
}
