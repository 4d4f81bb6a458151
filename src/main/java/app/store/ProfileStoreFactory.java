package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Builds a fresh ProfileStore on every get(). The dispatcher is read from the provider at that
 * point, not when the factory is created.
 */
public final class ProfileStoreFactory implements e_2<ProfileStore> {
  private final i_2<ActionDispatcher> provider;

  private ProfileStoreFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public ProfileStore get() {
    // A new store is constructed per call, so two calls never share one instance.
    return newInstance(provider.get());
  }

  public static ProfileStoreFactory create(i_2<ActionDispatcher> provider) {
    return new ProfileStoreFactory(provider);
  }

  public static ProfileStore newInstance(ActionDispatcher actionDispatcher) {
    return new ProfileStore(actionDispatcher);
  }
}
