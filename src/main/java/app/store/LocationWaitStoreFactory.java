package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Builds LocationWaitStore on request. The single dispatcher dependency is resolved through the
 * provider at call time.
 */
public final class LocationWaitStoreFactory implements e_2<LocationWaitStore> {
  private final i_2<ActionDispatcher> provider;

  private LocationWaitStoreFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public LocationWaitStore get() {
    // A new store each time, never cached here.
    return newInstance(provider.get());
  }

  public static LocationWaitStoreFactory create(i_2<ActionDispatcher> provider) {
    return new LocationWaitStoreFactory(provider);
  }

  public static LocationWaitStore newInstance(ActionDispatcher actionDispatcher) {
    return new LocationWaitStore(actionDispatcher);
  }
}
