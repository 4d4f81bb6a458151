package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds ObvoToStore on demand. The single dispatcher dependency is fetched from its provider
 * each time get() runs.
 */
public final class ObvoToStoreFactory implements Factory<ObvoToStore> {
  private final Provider<ActionDispatcher> provider;

  private ObvoToStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public ObvoToStore get() {
    // No caching: every call constructs another store.
    return newInstance(provider.get());
  }

  public static ObvoToStoreFactory create(Provider<ActionDispatcher> provider) {
    return new ObvoToStoreFactory(provider);
  }

  public static ObvoToStore newInstance(ActionDispatcher actionDispatcher) {
    return new ObvoToStore(actionDispatcher);
  }
}
