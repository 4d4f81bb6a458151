package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates RalnoRixStore instances. Each get() fetches a dispatcher from the provider and
 * wraps it in a new store.
 */
public final class RalnoRixStoreFactory implements Factory<RalnoRixStore> {
  private final Provider<ActionDispatcher> provider;

  private RalnoRixStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public RalnoRixStore get() {
    return newInstance(provider.get());
  }

  public static RalnoRixStoreFactory create(Provider<ActionDispatcher> provider) {
    return new RalnoRixStoreFactory(provider);
  }

  /**
   * Static path for callers that already hold a dispatcher.
   */
  public static RalnoRixStore newInstance(ActionDispatcher actionDispatcher) {
    return new RalnoRixStore(actionDispatcher);
  }
}
