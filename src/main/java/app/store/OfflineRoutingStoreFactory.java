package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Builds OfflineRoutingStore on demand. Nothing is cached, and the dispatcher provider is read per
 * get().
 */
public final class OfflineRoutingStoreFactory implements e_2<OfflineRoutingStore> {
  private final i_2<ActionDispatcher> provider;

  private OfflineRoutingStoreFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public OfflineRoutingStore get() {
    // Returns a separate store every time.
    return newInstance(provider.get());
  }

  public static OfflineRoutingStoreFactory create(i_2<ActionDispatcher> provider) {
    return new OfflineRoutingStoreFactory(provider);
  }

  public static OfflineRoutingStore newInstance(ActionDispatcher actionDispatcher) {
    return new OfflineRoutingStore(actionDispatcher);
  }
}
