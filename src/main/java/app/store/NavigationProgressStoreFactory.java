/*
 * Dagger factory for NavigationProgressStore; its sole constructor dependency is the action
 * dispatcher, obtained through the stored provider.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigationProgressStoreFactory implements Factory<NavigationProgressStore> {
  private final Provider<ActionDispatcher> provider;

  private NavigationProgressStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public NavigationProgressStore get() {
    // Fetches the dispatcher at call time rather than at create time, then builds a new store.
    return newInstance(provider.get());
  }

  public static NavigationProgressStoreFactory create(Provider<ActionDispatcher> provider) {
    return new NavigationProgressStoreFactory(provider);
  }

  public static NavigationProgressStore newInstance(ActionDispatcher actionDispatcher) {
    return new NavigationProgressStore(actionDispatcher);
  }
}
