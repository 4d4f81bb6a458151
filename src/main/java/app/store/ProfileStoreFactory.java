/*
 * Dagger factory for ProfileStore that resolves the action dispatcher provider inside get and
 * hands it to newInstance, producing a new store on every request with no caching in the factory.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileStoreFactory implements Factory<ProfileStore> {
  private final Provider<ActionDispatcher> provider;

  private ProfileStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public ProfileStore get() {
    return newInstance(provider.get());
  }

  public static ProfileStoreFactory create(Provider<ActionDispatcher> provider) {
    return new ProfileStoreFactory(provider);
  }

  public static ProfileStore newInstance(ActionDispatcher actionDispatcher) {
    return new ProfileStore(actionDispatcher);
  }
}
