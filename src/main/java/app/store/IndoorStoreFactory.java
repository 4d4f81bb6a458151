/*
 * Dagger factory for IndoorStore whose get pulls the action dispatcher from its provider and
 * passes it to newInstance, which always calls the store constructor, so no instance is cached.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IndoorStoreFactory implements Factory<IndoorStore> {
  private final Provider<ActionDispatcher> provider;

  private IndoorStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public IndoorStore get() {
    return newInstance(provider.get());
  }

  public static IndoorStoreFactory create(Provider<ActionDispatcher> provider) {
    return new IndoorStoreFactory(provider);
  }

  public static IndoorStore newInstance(ActionDispatcher actionDispatcher) {
    return new IndoorStore(actionDispatcher);
  }
}
