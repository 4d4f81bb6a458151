/*
 * Dagger factory for ScreenTimeStore, whose only dependency is the action dispatcher.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScreenTimeStoreFactory implements Factory<ScreenTimeStore> {
  private final Provider<ActionDispatcher> provider;

  private ScreenTimeStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public ScreenTimeStore get() {
    // Each call resolves the dispatcher provider and builds a separate store through newInstance,
    // so the factory retains nothing between calls.
    return newInstance(provider.get());
  }

  public static ScreenTimeStoreFactory create(Provider<ActionDispatcher> provider) {
    return new ScreenTimeStoreFactory(provider);
  }

  public static ScreenTimeStore newInstance(ActionDispatcher actionDispatcher) {
    return new ScreenTimeStore(actionDispatcher);
  }
}
