/*
 * Assembles a NavigationParkingActor from six dependencies through Dagger's Factory contract.
 * create captures six providers without resolving them. get resolves each provider once per call,
 * in field order, and passes the results to newInstance, which calls the actor's constructor
 * directly. newInstance can also be called on its own when the dependencies are already at hand.
 * Nothing is cached, so every get returns a new actor.
 */
package app.di.factory;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationConfigSource;
import app.data.repository.TransitRepository;
import app.store.NavigationLocationSource;
import app.store.RoutingDataSource;
import app.store.StateHolder;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigationParkingActor_Factory implements Factory<NavigationParkingActor> {
  private final Provider<ActionDispatcher> contextProvider;

  private final Provider<TransitRepository> storeProvider;

  private final Provider<NavigationConfigSource> listenerProvider;

  private final Provider<StateHolder> policyProvider;

  private final Provider<RoutingDataSource> clockProvider;

  private final Provider<NavigationLocationSource> loggerProvider;

  /**
   * Field names do not follow the types they hold, so each provider is paired with its dependency
   * only by position: clockProvider carries the RoutingDataSource and loggerProvider the
   * NavigationLocationSource.
   */
  private NavigationParkingActor_Factory(Provider<ActionDispatcher> contextProvider,
      Provider<TransitRepository> storeProvider,
      Provider<NavigationConfigSource> listenerProvider, Provider<StateHolder> policyProvider,
      Provider<RoutingDataSource> clockProvider,
      Provider<NavigationLocationSource> loggerProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.listenerProvider = listenerProvider;
    this.policyProvider = policyProvider;
    this.clockProvider = clockProvider;
    this.loggerProvider = loggerProvider;
  }

  public static NavigationParkingActor_Factory create(Provider<ActionDispatcher> contextProvider,
      Provider<TransitRepository> storeProvider,
      Provider<NavigationConfigSource> listenerProvider, Provider<StateHolder> policyProvider,
      Provider<RoutingDataSource> clockProvider,
      Provider<NavigationLocationSource> loggerProvider) {
    return new NavigationParkingActor_Factory(contextProvider, storeProvider, listenerProvider, policyProvider, clockProvider, loggerProvider);
  }

  public static NavigationParkingActor newInstance(ActionDispatcher actionDispatcher,
      TransitRepository transitRepository,
      NavigationConfigSource navigationConfigSource, StateHolder stateHolder,
      RoutingDataSource routingDataSource, NavigationLocationSource navigationLocationSource) {
    return new NavigationParkingActor(actionDispatcher, transitRepository, navigationConfigSource, stateHolder, routingDataSource, navigationLocationSource);
  }

  @Override
  public NavigationParkingActor get() {
    // The providers are called left to right, so storeProvider resolves before listenerProvider,
    // and so on. The six values must follow newInstance's parameter order.
    return newInstance(contextProvider.get(), storeProvider.get(), listenerProvider.get(), policyProvider.get(), clockProvider.get(), loggerProvider.get());
  }
}
