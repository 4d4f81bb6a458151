/*
 * Dagger factory producing LocationWaitStore from one dependency, the action dispatcher.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationWaitStoreFactory implements Factory<LocationWaitStore> {
  private final Provider<ActionDispatcher> provider;

  private LocationWaitStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public LocationWaitStore get() {
    // Nothing is cached: every call resolves the provider again and constructs another store, so
    // single-instance behaviour has to come from outside this factory.
    return newInstance(provider.get());
  }

  public static LocationWaitStoreFactory create(Provider<ActionDispatcher> provider) {
    return new LocationWaitStoreFactory(provider);
  }

  public static LocationWaitStore newInstance(ActionDispatcher actionDispatcher) {
    return new LocationWaitStore(actionDispatcher);
  }
}
