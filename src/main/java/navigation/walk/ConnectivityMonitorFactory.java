/*
 * Supplies ConnectivityMonitor instances to Dagger's graph. create wraps a routing data source
 * provider and a navigation state actions provider. get pulls one value from each and hands them
 * to newInstance, which calls the monitor's constructor directly. Callers that already hold both
 * dependencies can call newInstance themselves.
 */
package navigation.walk;

import app.navigation2.NavigationStateActions;
import app.store.RoutingDataSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new ConnectivityMonitor on every get(), from one provider per constructor argument, in the
 * constructor's order. Nothing is cached.
 */
public final class ConnectivityMonitorFactory implements Factory<ConnectivityMonitor> {
  private final Provider<RoutingDataSource> routeStoreProvider;

  private final Provider<NavigationStateActions> navigationStateActionsProvider;

  private ConnectivityMonitorFactory(Provider<RoutingDataSource> routeStoreProvider,
      Provider<NavigationStateActions> navigationStateActionsProvider) {
    this.routeStoreProvider = routeStoreProvider;
    this.navigationStateActionsProvider = navigationStateActionsProvider;
  }

  @Override
  public ConnectivityMonitor get() {
    // The order here must match newInstance's parameters. The two types differ, so swapping the
    // arguments would not compile.
    return newInstance(routeStoreProvider.get(), navigationStateActionsProvider.get());
  }

  public static ConnectivityMonitorFactory create(Provider<RoutingDataSource> routeStoreProvider,
      Provider<NavigationStateActions> navigationStateActionsProvider) {
    return new ConnectivityMonitorFactory(routeStoreProvider, navigationStateActionsProvider);
  }

  public static ConnectivityMonitor newInstance(RoutingDataSource routeStore,
      NavigationStateActions navigationStateActions) {
    return new ConnectivityMonitor(routeStore, navigationStateActions);
  }
}
