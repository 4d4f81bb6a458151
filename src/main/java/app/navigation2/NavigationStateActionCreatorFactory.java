/*
 * Builds NavigationStateActionCreator objects for Dagger. create wraps a Provider of
 * ActionDispatcher, and each get call pulls one dispatcher from it and passes it to newInstance,
 * which calls the constructor directly.
 */
package app.navigation2;

import app.data.repository.ActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigationStateActionCreatorFactory implements Factory<NavigationStateActionCreator> {
  private final Provider<ActionDispatcher> routeProvider;

  private NavigationStateActionCreatorFactory(Provider<ActionDispatcher> routeProvider) {
    this.routeProvider = routeProvider;
  }

  @Override
  public NavigationStateActionCreator get() {
    // The provider is asked again on every call, so each get returns a newly constructed creator.
    return newInstance(routeProvider.get());
  }

  public static NavigationStateActionCreatorFactory create(Provider<ActionDispatcher> routeProvider) {
    return new NavigationStateActionCreatorFactory(routeProvider);
  }

  public static NavigationStateActionCreator newInstance(ActionDispatcher route) {
    return new NavigationStateActionCreator(route);
  }
}
