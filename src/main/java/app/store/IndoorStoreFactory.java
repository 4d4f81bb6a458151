package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Factory for IndoorStore. The dispatcher provider is read each time a store is requested.
 */
public final class IndoorStoreFactory implements e_2<IndoorStore> {
  private final i_2<ActionDispatcher> provider;

  private IndoorStoreFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public IndoorStore get() {
    // Returns a distinct instance on every call.
    return newInstance(provider.get());
  }

  public static IndoorStoreFactory create(i_2<ActionDispatcher> provider) {
    return new IndoorStoreFactory(provider);
  }

  public static IndoorStore newInstance(ActionDispatcher actionDispatcher) {
    return new IndoorStore(actionDispatcher);
  }
}
