/*
 * A Dagger Factory for SelectRouteAction. create wraps an ActionDispatcher provider, and each
 * get() asks that provider again and builds a new action creator through newInstance, which
 * callers may also use directly.
 */
package app.navigation2;

import app.data.repository.ActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SelectRouteAction_Factory implements Factory<SelectRouteAction> {
  private final Provider<ActionDispatcher> provider;

  private SelectRouteAction_Factory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public SelectRouteAction get() {
    return newInstance(provider.get());
  }

  public static SelectRouteAction_Factory create(Provider<ActionDispatcher> provider) {
    return new SelectRouteAction_Factory(provider);
  }

  public static SelectRouteAction newInstance(ActionDispatcher actionDispatcher) {
    return new SelectRouteAction(actionDispatcher);
  }
}
