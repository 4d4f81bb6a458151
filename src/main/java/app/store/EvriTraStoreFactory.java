package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory for EvriTraStore. The dispatcher is fetched from its provider whenever a store
 * is requested.
 */
public final class EvriTraStoreFactory implements Factory<EvriTraStore> {
  private final Provider<ActionDispatcher> provider;

  private EvriTraStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public EvriTraStore get() {
    // Builds a new store each call.
    return newInstance(provider.get());
  }

  public static EvriTraStoreFactory create(Provider<ActionDispatcher> provider) {
    return new EvriTraStoreFactory(provider);
  }

  public static EvriTraStore newInstance(ActionDispatcher actionDispatcher) {
    return new EvriTraStore(actionDispatcher);
  }
}
