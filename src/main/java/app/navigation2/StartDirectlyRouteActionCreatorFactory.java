/*
 * Builds StartDirectlyRouteActionCreator instances for dependency injection: create stores four
 * providers, and each get() resolves them in order and hands the values to newInstance, which
 * calls the constructor. The providers are not touched until get() runs, so the dependencies are
 * looked up again on each call and nothing is held between calls.
 */
package app.navigation2;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.store.RoutingDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new StartDirectlyRouteActionCreator from the same four dependency types, in
 * the same order, as NavigationHistoryRouteActionCreatorFactory.
 */
public final class StartDirectlyRouteActionCreatorFactory implements Factory<StartDirectlyRouteActionCreator> {
  private final Provider<ActionDispatcher> routeProvider;

  /**
   * Despite its name this holds the ExceptionMapper, which is passed second.
   */
  private final Provider<ExceptionMapper> listenerProvider;

  /**
   * Holds the RoutingDataSource, passed third; the name does not follow the type.
   */
  private final Provider<RoutingDataSource> configProvider;

  /**
   * Holds the NavigationRouteHelper, passed last.
   */
  private final Provider<NavigationRouteHelper> resultProvider;

  private StartDirectlyRouteActionCreatorFactory(Provider<ActionDispatcher> routeProvider,
      Provider<ExceptionMapper> listenerProvider, Provider<RoutingDataSource> configProvider,
      Provider<NavigationRouteHelper> resultProvider) {
    this.routeProvider = routeProvider;
    this.listenerProvider = listenerProvider;
    this.configProvider = configProvider;
    this.resultProvider = resultProvider;
  }

  @Override
  public StartDirectlyRouteActionCreator get() {
    // Keep the order dispatcher, mapper, data source, helper, because the constructor is
    // positional.
    return newInstance(routeProvider.get(), listenerProvider.get(), configProvider.get(), resultProvider.get());
  }

  public static StartDirectlyRouteActionCreatorFactory create(Provider<ActionDispatcher> routeProvider,
      Provider<ExceptionMapper> listenerProvider, Provider<RoutingDataSource> configProvider,
      Provider<NavigationRouteHelper> resultProvider) {
    return new StartDirectlyRouteActionCreatorFactory(routeProvider, listenerProvider, configProvider, resultProvider);
  }

  /**
   * Constructs one directly from values the caller already has, skipping the providers; get() ends
   * here too.
   */
  public static StartDirectlyRouteActionCreator newInstance(ActionDispatcher route,
      ExceptionMapper listener, RoutingDataSource config, NavigationRouteHelper result) {
    return new StartDirectlyRouteActionCreator(route, listener, config, result);
  }
}
