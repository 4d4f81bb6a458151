package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Produces FenviRenStore instances. Nothing is cached, and the dispatcher provider is read on
 * every get().
 */
public final class FenviRenStoreFactory implements Factory<FenviRenStore> {
  private final Provider<ActionDispatcher> provider;

  private FenviRenStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public FenviRenStore get() {
    // A new store per call.
    return newInstance(provider.get());
  }

  public static FenviRenStoreFactory create(Provider<ActionDispatcher> provider) {
    return new FenviRenStoreFactory(provider);
  }

  public static FenviRenStore newInstance(ActionDispatcher actionDispatcher) {
    return new FenviRenStore(actionDispatcher);
  }
}
