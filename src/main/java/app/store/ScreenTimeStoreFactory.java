package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Supplies ScreenTimeStore objects. The dispatcher is pulled from the provider whenever get() is
 * called.
 */
public final class ScreenTimeStoreFactory implements e_2<ScreenTimeStore> {
  private final i_2<ActionDispatcher> provider;

  private ScreenTimeStoreFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public ScreenTimeStore get() {
    // Never reuses a previous store.
    return newInstance(provider.get());
  }

  public static ScreenTimeStoreFactory create(i_2<ActionDispatcher> provider) {
    return new ScreenTimeStoreFactory(provider);
  }

  public static ScreenTimeStore newInstance(ActionDispatcher actionDispatcher) {
    return new ScreenTimeStore(actionDispatcher);
  }
}
