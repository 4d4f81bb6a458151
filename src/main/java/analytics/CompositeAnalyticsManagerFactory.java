/*
 * Builds CompositeAnalyticsManager for Dagger from four providers: map view callbacks, a
 * navigation event listener, an analytics tracker and a navigation listener registry. create
 * stores the providers. Each get() calls every provider once and hands the results to newInstance,
 * which passes them unchanged to the manager's constructor. The factory holds no instance of its
 * own, so each get() yields a new manager.
 */
package analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.AnalyticsTracker;
import app.data.repository.MapViewCallbacks;
import app.data.repository.NavigationEventListener;
import app.data.repository.NavigationListenerRegistry;

public final class CompositeAnalyticsManagerFactory implements Factory<CompositeAnalyticsManager> {
  private final Provider<MapViewCallbacks> mapViewCallbacksProvider;

  private final Provider<NavigationEventListener> eventListenerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<NavigationListenerRegistry> listenerRegistryProvider;

  private CompositeAnalyticsManagerFactory(Provider<MapViewCallbacks> mapViewCallbacksProvider,
      Provider<NavigationEventListener> eventListenerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<NavigationListenerRegistry> listenerRegistryProvider) {
    this.mapViewCallbacksProvider = mapViewCallbacksProvider;
    this.eventListenerProvider = eventListenerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.listenerRegistryProvider = listenerRegistryProvider;
  }

  /**
   * The constructor is private, so this is the only entry point; providers are stored here and not
   * called until get().
   */
  public static CompositeAnalyticsManagerFactory create(Provider<MapViewCallbacks> mapViewCallbacksProvider,
      Provider<NavigationEventListener> eventListenerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<NavigationListenerRegistry> listenerRegistryProvider) {
    return new CompositeAnalyticsManagerFactory(mapViewCallbacksProvider, eventListenerProvider,
        analyticsTrackerProvider, listenerRegistryProvider);
  }

  /**
   * Builds a manager from objects already in hand; the argument order must match the manager's
   * constructor.
   */
  public static CompositeAnalyticsManager newInstance(MapViewCallbacks mapViewCallbacks,
      NavigationEventListener eventListener, AnalyticsTracker analyticsTracker,
      NavigationListenerRegistry listenerRegistry) {
    return new CompositeAnalyticsManager(mapViewCallbacks, eventListener, analyticsTracker,
        listenerRegistry);
  }

  /**
   * Each call resolves all four providers again, in field order.
   */
  @Override
  public CompositeAnalyticsManager get() {
    return newInstance(mapViewCallbacksProvider.get(), eventListenerProvider.get(),
        analyticsTrackerProvider.get(), listenerRegistryProvider.get());
  }
}
