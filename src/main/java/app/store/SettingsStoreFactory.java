package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Creates SettingsStore instances, taking the dispatcher from the provider at call time.
 */
public final class SettingsStoreFactory implements e_2<SettingsStore> {
  private final i_2<ActionDispatcher> provider;

  private SettingsStoreFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public SettingsStore get() {
    // A new store each call.
    return newInstance(provider.get());
  }

  public static SettingsStoreFactory create(i_2<ActionDispatcher> provider) {
    return new SettingsStoreFactory(provider);
  }

  public static SettingsStore newInstance(ActionDispatcher actionDispatcher) {
    return new SettingsStore(actionDispatcher);
  }
}
