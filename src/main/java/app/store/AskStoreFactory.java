/*
 * create wraps the dispatcher provider; each get() resolves it and hands the dispatcher to
 * newInstance, which constructs a new AskStore, so nothing is cached.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds AskStore instances from the dispatcher the provider returns when get() is called.
 */
public final class AskStoreFactory implements Factory<AskStore> {
  private final Provider<ActionDispatcher> provider;

  private AskStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public AskStore get() {
    return newInstance(provider.get());
  }

  public static AskStoreFactory create(Provider<ActionDispatcher> provider) {
    return new AskStoreFactory(provider);
  }

  /**
   * Static path for when a dispatcher is already at hand, without a provider.
   */
  public static AskStore newInstance(ActionDispatcher actionDispatcher) {
    return new AskStore(actionDispatcher);
  }
}
