/*
 * Builds NavigationParkingStore for Dagger from four providers: an ActionDispatcher, a
 * NavigationConfigSource, a RoutingDataSource and NavigationRepositories. create is the only way
 * to obtain the factory and stores the providers as given. get resolves all four in declaration
 * order and passes them to newInstance, which forwards them to the store's constructor.
 */
package app.store;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationConfigSource;
import app.data.repository.NavigationRepositories;

public final class NavigationParkingStoreFactory implements Factory<NavigationParkingStore> {
  private final Provider<ActionDispatcher> sourceProvider;

  private final Provider<NavigationConfigSource> configSourceProvider;

  /**
   * RoutingDataSource is used without an import, so it resolves from this package.
   */
  private final Provider<RoutingDataSource> routingProvider;

  private final Provider<NavigationRepositories> repositoriesProvider;

  private NavigationParkingStoreFactory(Provider<ActionDispatcher> sourceProvider,
      Provider<NavigationConfigSource> configSourceProvider,
      Provider<RoutingDataSource> routingProvider,
      Provider<NavigationRepositories> repositoriesProvider) {
    this.sourceProvider = sourceProvider;
    this.configSourceProvider = configSourceProvider;
    this.routingProvider = routingProvider;
    this.repositoriesProvider = repositoriesProvider;
  }

  /**
   * Nothing is cached; each call resolves the dependencies afresh and returns a new store.
   */
  @Override
  public NavigationParkingStore get() {
    return newInstance(sourceProvider.get(),
        configSourceProvider.get(),
        routingProvider.get(),
        repositoriesProvider.get());
  }

  public static NavigationParkingStoreFactory create(
      Provider<ActionDispatcher> sourceProvider,
      Provider<NavigationConfigSource> configSourceProvider,
      Provider<RoutingDataSource> routingProvider,
      Provider<NavigationRepositories> repositoriesProvider) {
    return new NavigationParkingStoreFactory(sourceProvider, configSourceProvider, routingProvider, repositoriesProvider);
  }

  /**
   * Keeps the same argument order as create and get, which must stay aligned with the store's
   * constructor.
   */
  public static NavigationParkingStore newInstance(ActionDispatcher dispatcher,
      NavigationConfigSource configSource,
      RoutingDataSource routing,
      NavigationRepositories repositories) {
    return new NavigationParkingStore(dispatcher, configSource, routing, repositories);
  }
}
