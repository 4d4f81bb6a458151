/*
 * Yields a RouteListener by taking a DefaultFasterRouteChecker from inputProvider and passing it
 * to MapModule.bind. get() does this on every call through proxyProvideServiceA, which also lets
 * code that holds a checker make the same call directly.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.navigation.route.DefaultFasterRouteChecker;
import app.navigation.route.RouteListener;

public final class RouteListenerFactory implements Factory<RouteListener> {
  private final MapModule module;

  private final Provider<DefaultFasterRouteChecker> inputProvider;

  private RouteListenerFactory(MapModule module,
      Provider<DefaultFasterRouteChecker> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public RouteListener get() {
    return proxyProvideServiceA(module, inputProvider.get());
  }

  public static RouteListenerFactory create(MapModule module,
      Provider<DefaultFasterRouteChecker> inputProvider) {
    return new RouteListenerFactory(module, inputProvider);
  }

  public static RouteListener proxyProvideServiceA(MapModule instance,
      DefaultFasterRouteChecker input) {
    // Preconditions.checkNotNull throws NullPointerException if bind returns null.
    return Preconditions.checkNotNull(instance.bind(input));
  }
}
