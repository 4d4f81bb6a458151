/*
 * Wires nine dependencies into NavigationProgressActor through Dagger's Factory contract. create
 * stores the providers, get resolves each one and hands the results to newInstance, which calls
 * the constructor. Several field names do not match the types they hold, so any change to the
 * constructor must be checked by type and position, not by name.
 */
package app.di.factory;

import app.data.repository.ActionDispatcher;
import app.data.repository.LocationUpdatesProvider;
import app.data.repository.NavigationEventListener;
import app.data.repository.NavigationProgressTracker;
import app.dispatch.DispatcherProvider;
import app.reports.AppLogger;
import app.receivers.ElapsedRealtimeSource;
import app.store.NavigationStateHolder2;
import app.store.RoutingDataSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new NavigationProgressActor from nine providers. Each is read once, left to
 * right, in constructor order.
 */
public final class NavigationProgressActor_Factory implements Factory<NavigationProgressActor> {
  /**
   * Feeds the ActionDispatcher, the actor's first constructor argument.
   */
  private final Provider<ActionDispatcher> contextProvider;

  /**
   * Despite its name, supplies the RoutingDataSource, which is passed second.
   */
  private final Provider<RoutingDataSource> clockProvider;

  /**
   * Supplies DispatcherProvider. The field named dispatcherProvider holds the
   * NavigationStateHolder2 provider instead.
   */
  private final Provider<DispatcherProvider> dispatcherHolderProvider;

  /**
   * Holds the ElapsedRealtimeSource provider, the fourth argument.
   */
  private final Provider<ElapsedRealtimeSource> tokenProvider;

  /**
   * Supplies the LocationUpdatesProvider, fifth in line.
   */
  private final Provider<LocationUpdatesProvider> userProvider;

  /**
   * Supplies the NavigationProgressTracker, sixth in line.
   */
  private final Provider<NavigationProgressTracker> routerProvider;

  /**
   * Supplies the AppLogger, seventh in line.
   */
  private final Provider<AppLogger> clientProvider;

  /**
   * Supplies the NavigationEventListener, eighth in line.
   */
  private final Provider<NavigationEventListener> storeProvider;

  /**
   * Supplies the ninth and last argument, the state holder.
   */
  private final Provider<NavigationStateHolder2> dispatcherProvider;

  /**
   * All nine slot types are distinct, so swapping two parameters fails to compile instead of
   * passing the wrong dependency. The providers are stored with no null checks.
   */
  private NavigationProgressActor_Factory(Provider<ActionDispatcher> contextProvider,
      Provider<RoutingDataSource> clockProvider,
      Provider<DispatcherProvider> dispatcherHolderProvider,
      Provider<ElapsedRealtimeSource> tokenProvider, Provider<LocationUpdatesProvider> userProvider,
      Provider<NavigationProgressTracker> routerProvider, Provider<AppLogger> clientProvider,
      Provider<NavigationEventListener> storeProvider,
      Provider<NavigationStateHolder2> dispatcherProvider) {
    // Only assignments happen here and no provider is asked, so resolving dependencies waits until
    // get() runs.
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.dispatcherHolderProvider = dispatcherHolderProvider;
    this.tokenProvider = tokenProvider;
    this.userProvider = userProvider;
    this.routerProvider = routerProvider;
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Only public way to obtain this factory. Each argument lands in the field of the same type for
   * later get() calls.
   */
  public static NavigationProgressActor_Factory create(Provider<ActionDispatcher> contextProvider,
      Provider<RoutingDataSource> clockProvider,
      Provider<DispatcherProvider> dispatcherHolderProvider,
      Provider<ElapsedRealtimeSource> tokenProvider,
      Provider<LocationUpdatesProvider> userProvider,
      Provider<NavigationProgressTracker> routerProvider, Provider<AppLogger> clientProvider,
      Provider<NavigationEventListener> storeProvider,
      Provider<NavigationStateHolder2> dispatcherProvider) {
    return new NavigationProgressActor_Factory(contextProvider, clockProvider, dispatcherHolderProvider, tokenProvider, userProvider, routerProvider, clientProvider, storeProvider, dispatcherProvider);
  }

  /**
   * Order must track the NavigationProgressActor constructor: dispatcher, routing data, dispatcher
   * provider, elapsed-realtime source, location updates, progress tracker, logger, event listener,
   * state holder.
   */
  public static NavigationProgressActor newInstance(ActionDispatcher actionDispatcher,
      RoutingDataSource routingDataSource, DispatcherProvider dispatcher,
      ElapsedRealtimeSource elapsedRealtimeSource,
      LocationUpdatesProvider locationUpdatesProvider,
      NavigationProgressTracker navigationProgressTracker, AppLogger appLogger,
      NavigationEventListener navigationEventListener,
      NavigationStateHolder2 navigationStateHolder) {
    // Constructs a fresh actor on every call and memoizes nothing, so two calls yield two separate
    // instances.
    return new NavigationProgressActor(actionDispatcher, routingDataSource, dispatcher, elapsedRealtimeSource, locationUpdatesProvider, navigationProgressTracker, appLogger, navigationEventListener, navigationStateHolder);
  }

  @Override
  public NavigationProgressActor get() {
    // Providers run left to right under Java's argument evaluation order. If one throws, the later
    // ones are not asked and no actor is built.
    return newInstance(contextProvider.get(), clockProvider.get(), dispatcherHolderProvider.get(), tokenProvider.get(), userProvider.get(), routerProvider.get(), clientProvider.get(), storeProvider.get(), dispatcherProvider.get());
  }
}
