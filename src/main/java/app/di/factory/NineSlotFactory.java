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
import i3.e_2;
import i3.i_2;

/**
 * Each get() builds a new NavigationProgressActor from nine providers. Each is read once, left to
 * right, in constructor order.
 */
public final class NineSlotFactory implements e_2<NavigationProgressActor> {
  private final i_2<ActionDispatcher> contextProvider;

  private final i_2<RoutingDataSource> clockProvider;

  /**
   * Supplies DispatcherProvider. The field named dispatcherProvider holds the
   * NavigationStateHolder2 provider instead.
   */
  private final i_2<DispatcherProvider> dispatcherHolderProvider;

  private final i_2<ElapsedRealtimeSource> tokenProvider;

  private final i_2<LocationUpdatesProvider> userProvider;

  private final i_2<NavigationProgressTracker> routerProvider;

  private final i_2<AppLogger> clientProvider;

  private final i_2<NavigationEventListener> storeProvider;

  private final i_2<NavigationStateHolder2> dispatcherProvider;

  /**
   * All nine slot types are distinct, so swapping two parameters fails to compile instead of
   * passing the wrong dependency. The providers are stored with no null checks.
   */
  private NineSlotFactory(i_2<ActionDispatcher> contextProvider,
      i_2<RoutingDataSource> clockProvider,
      i_2<DispatcherProvider> dispatcherHolderProvider,
      i_2<ElapsedRealtimeSource> tokenProvider, i_2<LocationUpdatesProvider> userProvider,
      i_2<NavigationProgressTracker> routerProvider, i_2<AppLogger> clientProvider,
      i_2<NavigationEventListener> storeProvider,
      i_2<NavigationStateHolder2> dispatcherProvider) {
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

  public static NineSlotFactory create(i_2<ActionDispatcher> contextProvider,
      i_2<RoutingDataSource> clockProvider,
      i_2<DispatcherProvider> dispatcherHolderProvider,
      i_2<ElapsedRealtimeSource> tokenProvider,
      i_2<LocationUpdatesProvider> userProvider,
      i_2<NavigationProgressTracker> routerProvider, i_2<AppLogger> clientProvider,
      i_2<NavigationEventListener> storeProvider,
      i_2<NavigationStateHolder2> dispatcherProvider) {
    return new NineSlotFactory(contextProvider, clockProvider, dispatcherHolderProvider, tokenProvider, userProvider, routerProvider, clientProvider, storeProvider, dispatcherProvider);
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
    return new NavigationProgressActor(actionDispatcher, routingDataSource, dispatcher, elapsedRealtimeSource, locationUpdatesProvider, navigationProgressTracker, appLogger, navigationEventListener, navigationStateHolder);
  }

  @Override
  public NavigationProgressActor get() {
    return newInstance(contextProvider.get(), clockProvider.get(), dispatcherHolderProvider.get(), tokenProvider.get(), userProvider.get(), routerProvider.get(), clientProvider.get(), storeProvider.get(), dispatcherProvider.get());
  }
}
