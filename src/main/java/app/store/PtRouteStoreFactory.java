package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Produces PtRouteStore objects. No instance is cached here, and the provider is consulted on
 * every call.
 */
public final class PtRouteStoreFactory implements e_2<PtRouteStore> {
  private final i_2<ActionDispatcher> provider;

  private PtRouteStoreFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public PtRouteStore get() {
    // Returns a new store built with the dispatcher the provider hands out at this moment.
    return newInstance(provider.get());
  }

  public static PtRouteStoreFactory create(i_2<ActionDispatcher> provider) {
    return new PtRouteStoreFactory(provider);
  }

  public static PtRouteStore newInstance(ActionDispatcher actionDispatcher) {
    return new PtRouteStore(actionDispatcher);
  }
}
