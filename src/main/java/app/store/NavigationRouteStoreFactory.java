/*
 * Dagger factory for NavigationRouteStore, which needs only the action dispatcher.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigationRouteStoreFactory implements Factory<NavigationRouteStore> {
  private final Provider<ActionDispatcher> provider;

  private NavigationRouteStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public NavigationRouteStore get() {
    // The provider is not consulted until get runs, so creating the factory does not obtain a
    // dispatcher; each call returns a new store.
    return newInstance(provider.get());
  }

  public static NavigationRouteStoreFactory create(Provider<ActionDispatcher> provider) {
    return new NavigationRouteStoreFactory(provider);
  }

  public static NavigationRouteStore newInstance(ActionDispatcher actionDispatcher) {
    return new NavigationRouteStore(actionDispatcher);
  }
}
