/*
 * Dagger factory for NavigationHistoryRouteActionCreator. create() keeps four providers unread,
 * and each get() reads them in field order and passes the values by position through newInstance()
 * to the constructor. The static newInstance() can also build one from instances already in hand.
 */
package app.navigation2;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.store.RoutingDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new NavigationHistoryRouteActionCreator. listenerProvider supplies the
 * ExceptionMapper, configProvider the RoutingDataSource and resultProvider the
 * NavigationRouteHelper.
 */
public final class NavigationHistoryRouteActionCreatorFactory implements Factory<NavigationHistoryRouteActionCreator> {
  /**
   * Supplies the ActionDispatcher and comes first in every list, ahead of the ExceptionMapper.
   */
  private final Provider<ActionDispatcher> routeProvider;

  private final Provider<ExceptionMapper> listenerProvider;

  private final Provider<RoutingDataSource> configProvider;

  private final Provider<NavigationRouteHelper> resultProvider;

  private NavigationHistoryRouteActionCreatorFactory(Provider<ActionDispatcher> routeProvider,
      Provider<ExceptionMapper> listenerProvider, Provider<RoutingDataSource> configProvider,
      Provider<NavigationRouteHelper> resultProvider) {
    this.routeProvider = routeProvider;
    this.listenerProvider = listenerProvider;
    this.configProvider = configProvider;
    this.resultProvider = resultProvider;
  }

  /**
   * No caching: each call reads every provider again and returns a new creator.
   */
  @Override
  public NavigationHistoryRouteActionCreator get() {
    // Order must match the constructor: dispatcher, mapper, data source, helper.
    return newInstance(routeProvider.get(), listenerProvider.get(), configProvider.get(), resultProvider.get());
  }

  public static NavigationHistoryRouteActionCreatorFactory create(Provider<ActionDispatcher> routeProvider,
      Provider<ExceptionMapper> listenerProvider, Provider<RoutingDataSource> configProvider,
      Provider<NavigationRouteHelper> resultProvider) {
    // Stores the providers as given, with no null checks.
    return new NavigationHistoryRouteActionCreatorFactory(routeProvider, listenerProvider, configProvider, resultProvider);
  }

  /**
   * All four parameter types differ, so swapped arguments fail to compile unless one type is a
   * subtype of another.
   */
  public static NavigationHistoryRouteActionCreator newInstance(ActionDispatcher route,
      ExceptionMapper listener, RoutingDataSource config, NavigationRouteHelper result) {
    return new NavigationHistoryRouteActionCreator(route, listener, config, result);
  }
}
