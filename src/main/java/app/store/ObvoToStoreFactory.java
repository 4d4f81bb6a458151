package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Builds ObvoToStore on demand. The single dispatcher dependency is fetched from its provider
 * each time get() runs.
 */
public final class ObvoToStoreFactory implements e_2<ObvoToStore> {
  private final i_2<ActionDispatcher> provider;

  private ObvoToStoreFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public ObvoToStore get() {
    // No caching: every call constructs another store.
    return newInstance(provider.get());
  }

  public static ObvoToStoreFactory create(i_2<ActionDispatcher> provider) {
    return new ObvoToStoreFactory(provider);
  }

  public static ObvoToStore newInstance(ActionDispatcher actionDispatcher) {
    return new ObvoToStore(actionDispatcher);
  }
}
