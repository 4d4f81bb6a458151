/*
 * Dagger factory for NavigationStoryStore: each get() resolves the dispatcher provider kept by
 * create and passes it to newInstance, which builds a new store, so repeated calls give separate
 * instances.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigationStoryStoreFactory implements Factory<NavigationStoryStore> {
  private final Provider<ActionDispatcher> provider;

  private NavigationStoryStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public NavigationStoryStore get() {
    return newInstance(provider.get());
  }

  public static NavigationStoryStoreFactory create(Provider<ActionDispatcher> provider) {
    return new NavigationStoryStoreFactory(provider);
  }

  /**
   * Usable directly with a dispatcher, without any provider.
   */
  public static NavigationStoryStore newInstance(ActionDispatcher actionDispatcher) {
    return new NavigationStoryStore(actionDispatcher);
  }
}
