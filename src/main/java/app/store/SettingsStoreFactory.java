/*
 * Dagger factory for SettingsStore, which depends only on the action dispatcher.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsStoreFactory implements Factory<SettingsStore> {
  private final Provider<ActionDispatcher> provider;

  private SettingsStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public SettingsStore get() {
    // Nothing is cached: the provider is asked for a dispatcher on every call, and a new store
    // wraps it.
    return newInstance(provider.get());
  }

  public static SettingsStoreFactory create(Provider<ActionDispatcher> provider) {
    return new SettingsStoreFactory(provider);
  }

  public static SettingsStore newInstance(ActionDispatcher actionDispatcher) {
    return new SettingsStore(actionDispatcher);
  }
}
