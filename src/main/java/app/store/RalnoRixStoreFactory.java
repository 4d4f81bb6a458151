package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Creates RalnoRixStore instances. Each get() fetches a dispatcher from the provider and
 * wraps it in a new store.
 */
public final class RalnoRixStoreFactory implements e_2<RalnoRixStore> {
  private final i_2<ActionDispatcher> provider;

  private RalnoRixStoreFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public RalnoRixStore get() {
    return newInstance(provider.get());
  }

  public static RalnoRixStoreFactory create(i_2<ActionDispatcher> provider) {
    return new RalnoRixStoreFactory(provider);
  }

  /**
   * Static path for callers that already hold a dispatcher.
   */
  public static RalnoRixStore newInstance(ActionDispatcher actionDispatcher) {
    return new RalnoRixStore(actionDispatcher);
  }
}
