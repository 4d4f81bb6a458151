package app.navigation2;

import app.data.repository.ActionDispatcher;

import i3.e_2;
import i3.i_2;

/**
 * Builds a new SelectRouteAction on every get(). The dispatcher is read from the stored provider
 * at that moment.
 */
public final class SelectRouteAction_Factory implements e_2<SelectRouteAction> {
  private final i_2<ActionDispatcher> provider;

  private SelectRouteAction_Factory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public SelectRouteAction get() {
    return newInstance(provider.get());
  }

  public static SelectRouteAction_Factory create(i_2<ActionDispatcher> provider) {
    return new SelectRouteAction_Factory(provider);
  }

  /**
   * Bypasses the provider, so callers must supply the dispatcher themselves.
   */
  public static SelectRouteAction newInstance(ActionDispatcher actionDispatcher) {
    return new SelectRouteAction(actionDispatcher);
  }
}
