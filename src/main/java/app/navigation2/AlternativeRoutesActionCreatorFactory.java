/*
 * Dagger factory for AlternativeRoutesActionCreator. create() stores four providers without
 * reading them, and get() reads all four left to right on every call and hands the values to
 * newInstance(). newInstance() then calls the constructor by position. Because newInstance() is
 * static, other wiring can build the creator directly from instances.
 */
package app.navigation2;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.store.NavigationStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new AlternativeRoutesActionCreator. routeProvider supplies the
 * ActionDispatcher, listenerProvider the ExceptionMapper, pointProvider the NavigationRouteHelper
 * and resultProvider the NavigationStateHolder.
 */
public final class AlternativeRoutesActionCreatorFactory implements Factory<AlternativeRoutesActionCreator> {
  private final Provider<ActionDispatcher> routeProvider;

  private final Provider<ExceptionMapper> listenerProvider;

  private final Provider<NavigationRouteHelper> pointProvider;

  private final Provider<NavigationStateHolder> resultProvider;

  private AlternativeRoutesActionCreatorFactory(Provider<ActionDispatcher> routeProvider,
      Provider<ExceptionMapper> listenerProvider, Provider<NavigationRouteHelper> pointProvider,
      Provider<NavigationStateHolder> resultProvider) {
    this.routeProvider = routeProvider;
    this.listenerProvider = listenerProvider;
    this.pointProvider = pointProvider;
    this.resultProvider = resultProvider;
  }

  /**
   * Two calls give two creators. Whether they share a dispatcher or helper depends only on the
   * providers passed in.
   */
  @Override
  public AlternativeRoutesActionCreator get() {
    // Order must match the constructor: dispatcher, mapper, helper, state holder.
    return newInstance(routeProvider.get(), listenerProvider.get(), pointProvider.get(), resultProvider.get());
  }

  public static AlternativeRoutesActionCreatorFactory create(Provider<ActionDispatcher> routeProvider,
      Provider<ExceptionMapper> listenerProvider, Provider<NavigationRouteHelper> pointProvider,
      Provider<NavigationStateHolder> resultProvider) {
    // No null check. A null provider fails with NullPointerException only once get() reads it.
    return new AlternativeRoutesActionCreatorFactory(routeProvider, listenerProvider, pointProvider, resultProvider);
  }

  /**
   * Reads no provider and adds no logic of its own.
   */
  public static AlternativeRoutesActionCreator newInstance(ActionDispatcher route,
      ExceptionMapper listener, NavigationRouteHelper point, NavigationStateHolder result) {
    return new AlternativeRoutesActionCreator(route, listener, point, result);
  }
}
