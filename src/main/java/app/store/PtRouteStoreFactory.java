/*
 * Dagger factory for PtRouteStore: the dispatcher provider is held from create onward and resolved
 * only inside get, while newInstance constructs the store and can also be called directly with a
 * dispatcher.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PtRouteStoreFactory implements Factory<PtRouteStore> {
  private final Provider<ActionDispatcher> provider;

  private PtRouteStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public PtRouteStore get() {
    return newInstance(provider.get());
  }

  public static PtRouteStoreFactory create(Provider<ActionDispatcher> provider) {
    return new PtRouteStoreFactory(provider);
  }

  public static PtRouteStore newInstance(ActionDispatcher actionDispatcher) {
    return new PtRouteStore(actionDispatcher);
  }
}
