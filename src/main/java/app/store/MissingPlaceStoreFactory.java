package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates MissingPlaceStore instances. Each get() fetches a dispatcher from the provider and
 * wraps it in a new store.
 */
public final class MissingPlaceStoreFactory implements Factory<MissingPlaceStore> {
  private final Provider<ActionDispatcher> provider;

  private MissingPlaceStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public MissingPlaceStore get() {
    return newInstance(provider.get());
  }

  public static MissingPlaceStoreFactory create(Provider<ActionDispatcher> provider) {
    return new MissingPlaceStoreFactory(provider);
  }

  /**
   * Static path for callers that already hold a dispatcher.
   */
  public static MissingPlaceStore newInstance(ActionDispatcher actionDispatcher) {
    return new MissingPlaceStore(actionDispatcher);
  }
}
