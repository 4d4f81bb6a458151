package app.di.factory;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationConfigSource;
import app.data.repository.TransitRepository;
import app.store.NavigationLocationSource;
import app.store.RoutingDataSource;
import app.store.StateHolder;
import i3.e_2;
import i3.i_2;

/**
 * Each get() builds a new NavigationParkingActor. All six providers are read once per call, in
 * constructor order.
 */
public final class SixSlotFactory implements e_2<NavigationParkingActor> {
  private final i_2<ActionDispatcher> contextProvider;

  private final i_2<TransitRepository> storeProvider;

  private final i_2<NavigationConfigSource> listenerProvider;

  private final i_2<StateHolder> policyProvider;

  private final i_2<RoutingDataSource> clockProvider;

  private final i_2<NavigationLocationSource> loggerProvider;

  /**
   * clockProvider holds RoutingDataSource and loggerProvider holds NavigationLocationSource, so go
   * by type, not name. Each slot has a distinct type, so a swapped argument fails to compile
   * rather than miswiring.
   */
  private SixSlotFactory(i_2<ActionDispatcher> contextProvider,
      i_2<TransitRepository> storeProvider,
      i_2<NavigationConfigSource> listenerProvider, i_2<StateHolder> policyProvider,
      i_2<RoutingDataSource> clockProvider,
      i_2<NavigationLocationSource> loggerProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.listenerProvider = listenerProvider;
    this.policyProvider = policyProvider;
    this.clockProvider = clockProvider;
    this.loggerProvider = loggerProvider;
  }

  public static SixSlotFactory create(i_2<ActionDispatcher> contextProvider,
      i_2<TransitRepository> storeProvider,
      i_2<NavigationConfigSource> listenerProvider, i_2<StateHolder> policyProvider,
      i_2<RoutingDataSource> clockProvider,
      i_2<NavigationLocationSource> loggerProvider) {
    return new SixSlotFactory(contextProvider, storeProvider, listenerProvider, policyProvider, clockProvider, loggerProvider);
  }

  public static NavigationParkingActor newInstance(ActionDispatcher actionDispatcher,
      TransitRepository transitRepository,
      NavigationConfigSource navigationConfigSource, StateHolder stateHolder,
      RoutingDataSource routingDataSource, NavigationLocationSource navigationLocationSource) {
    // Forwarding order must stay in step with the NavigationParkingActor constructor parameters.
    return new NavigationParkingActor(actionDispatcher, transitRepository, navigationConfigSource, stateHolder, routingDataSource, navigationLocationSource);
  }

  @Override
  public NavigationParkingActor get() {
    return newInstance(contextProvider.get(), storeProvider.get(), listenerProvider.get(), policyProvider.get(), clockProvider.get(), loggerProvider.get());
  }
}
