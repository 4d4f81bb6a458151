package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Factory for EvriTraStore. The dispatcher is fetched from its provider whenever a store
 * is requested.
 */
public final class EvriTraStoreFactory implements e_2<EvriTraStore> {
  private final i_2<ActionDispatcher> provider;

  private EvriTraStoreFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public EvriTraStore get() {
    // Builds a new store each call.
    return newInstance(provider.get());
  }

  public static EvriTraStoreFactory create(i_2<ActionDispatcher> provider) {
    return new EvriTraStoreFactory(provider);
  }

  public static EvriTraStore newInstance(ActionDispatcher actionDispatcher) {
    return new EvriTraStore(actionDispatcher);
  }
}
