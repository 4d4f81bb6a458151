package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Factory for NavigationRouteStore. Its only dependency is the dispatcher, taken from the provider
 * on each get().
 */
public final class NavigationRouteStoreFactory implements e_2<NavigationRouteStore> {
  private final i_2<ActionDispatcher> provider;

  private NavigationRouteStoreFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public NavigationRouteStore get() {
    return newInstance(provider.get());
  }

  public static NavigationRouteStoreFactory create(i_2<ActionDispatcher> provider) {
    return new NavigationRouteStoreFactory(provider);
  }

  /**
   * Static so code already holding a dispatcher can build the store without going through a
   * factory instance.
   */
  public static NavigationRouteStore newInstance(ActionDispatcher actionDispatcher) {
    return new NavigationRouteStore(actionDispatcher);
  }
}
