/*
 * Dagger factory for NavigationServiceStore; create stores the dispatcher provider, and
 * newInstance offers a provider-free way to build the store.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigationServiceStoreFactory implements Factory<NavigationServiceStore> {
  private final Provider<ActionDispatcher> provider;

  private NavigationServiceStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public NavigationServiceStore get() {
    // Every call yields a distinct NavigationServiceStore built around whatever dispatcher the
    // provider returns.
    return newInstance(provider.get());
  }

  public static NavigationServiceStoreFactory create(Provider<ActionDispatcher> provider) {
    return new NavigationServiceStoreFactory(provider);
  }

  public static NavigationServiceStore newInstance(ActionDispatcher actionDispatcher) {
    return new NavigationServiceStore(actionDispatcher);
  }
}
