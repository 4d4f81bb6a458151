package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds TelviLinStore instances from the dispatcher the provider returns when get() is called.
 */
public final class TelviLinStoreFactory implements Factory<TelviLinStore> {
  private final Provider<ActionDispatcher> provider;

  private TelviLinStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public TelviLinStore get() {
    // A new store per call.
    return newInstance(provider.get());
  }

  public static TelviLinStoreFactory create(Provider<ActionDispatcher> provider) {
    return new TelviLinStoreFactory(provider);
  }

  public static TelviLinStore newInstance(ActionDispatcher actionDispatcher) {
    return new TelviLinStore(actionDispatcher);
  }
}
