package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Factory for NavigationServiceStore. The provider is kept unread until get(), which builds a new
 * store from its dispatcher.
 */
public final class NavigationServiceStoreFactory implements e_2<NavigationServiceStore> {
  private final i_2<ActionDispatcher> provider;

  private NavigationServiceStoreFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public NavigationServiceStore get() {
    // Two calls return two distinct stores.
    return newInstance(provider.get());
  }

  public static NavigationServiceStoreFactory create(i_2<ActionDispatcher> provider) {
    return new NavigationServiceStoreFactory(provider);
  }

  public static NavigationServiceStore newInstance(ActionDispatcher actionDispatcher) {
    return new NavigationServiceStore(actionDispatcher);
  }
}
