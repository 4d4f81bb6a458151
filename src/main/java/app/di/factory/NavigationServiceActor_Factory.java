/*
 * Turns one ActionDispatcher provider into a Factory for NavigationServiceActor. create wraps the
 * provider and get passes its value to newInstance.
 */
package app.di.factory;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new NavigationServiceActor. The provider is read once per call and never
 * cached here.
 */
public final class NavigationServiceActor_Factory implements Factory<NavigationServiceActor> {
  private final Provider<ActionDispatcher> contextProvider;

  private NavigationServiceActor_Factory(Provider<ActionDispatcher> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static NavigationServiceActor_Factory create(Provider<ActionDispatcher> contextProvider) {
    return new NavigationServiceActor_Factory(contextProvider);
  }

  /**
   * Builds the actor from an already resolved dispatcher, for callers that hold one without a
   * provider.
   */
  public static NavigationServiceActor newInstance(ActionDispatcher actionDispatcher) {
    return new NavigationServiceActor(actionDispatcher);
  }

  @Override
  public NavigationServiceActor get() {
    // An exception from the provider propagates out, and no actor is made.
    return newInstance(contextProvider.get());
  }
}
