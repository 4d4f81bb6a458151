/*
 * A Dagger factory: create stores a provider of ActionDispatcher, and each get() takes a
 * dispatcher from it and builds a new NavigationStateActions through newInstance.
 */
package app.navigation2;

import app.data.repository.ActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigationStateActionsFactory implements Factory<NavigationStateActions> {
  private final Provider<ActionDispatcher> routeProvider;

  private NavigationStateActionsFactory(Provider<ActionDispatcher> routeProvider) {
    this.routeProvider = routeProvider;
  }

  @Override
  public NavigationStateActions get() {
    // Returns a new instance on every call. Whether instances share a dispatcher depends on the
    // provider given to create.
    return newInstance(routeProvider.get());
  }

  public static NavigationStateActionsFactory create(Provider<ActionDispatcher> routeProvider) {
    return new NavigationStateActionsFactory(routeProvider);
  }

  public static NavigationStateActions newInstance(ActionDispatcher route) {
    return new NavigationStateActions(route);
  }
}
