/*
 * Dagger factory that builds an AirPollutionStore in two steps: the constructor receives the
 * action dispatcher, then DependencyInjector writes the navigation repositories into a field.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AirPollutionStoreFactory implements Factory<AirPollutionStore> {
  private final Provider<ActionDispatcher> provider;

  private final Provider<NavigationRepositories> dependencyProvider;

  private AirPollutionStoreFactory(Provider<ActionDispatcher> provider,
      Provider<NavigationRepositories> dependencyProvider) {
    this.provider = provider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public AirPollutionStore get() {
    AirPollutionStore instance = newInstance(provider.get());
    // Field injection happens only after the constructor returns, so the store must not read
    // navigationViewStore while it is being constructed.
    DependencyInjector.injectDependency(instance, dependencyProvider.get());
    return instance;
  }

  public static AirPollutionStoreFactory create(Provider<ActionDispatcher> provider,
      Provider<NavigationRepositories> dependencyProvider) {
    return new AirPollutionStoreFactory(provider, dependencyProvider);
  }

  /**
   * Runs the constructor step alone, so a store built here has no repositories until
   * injectDependency is called on it.
   */
  public static AirPollutionStore newInstance(ActionDispatcher actionDispatcher) {
    return new AirPollutionStore(actionDispatcher);
  }
}
