/*
 * Exposes NavigationViewsCoordinatorActor to the dependency graph as a Factory backed by one
 * ActionDispatcher provider. create wraps the provider and get delegates to newInstance.
 */
package app.di.factory;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new NavigationViewsCoordinatorActor from a fresh read of the dispatcher
 * provider. Nothing is kept between calls.
 */
public final class NavigationViewsCoordinatorActorFactory implements Factory<NavigationViewsCoordinatorActor> {
  private final Provider<ActionDispatcher> contextProvider;

  private NavigationViewsCoordinatorActorFactory(Provider<ActionDispatcher> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static NavigationViewsCoordinatorActorFactory create(Provider<ActionDispatcher> contextProvider) {
    return new NavigationViewsCoordinatorActorFactory(contextProvider);
  }

  /**
   * Constructs the actor directly from a resolved dispatcher, skipping the provider.
   */
  public static NavigationViewsCoordinatorActor newInstance(ActionDispatcher actionDispatcher) {
    return new NavigationViewsCoordinatorActor(actionDispatcher);
  }

  @Override
  public NavigationViewsCoordinatorActor get() {
    // Any exception from the provider propagates, and no actor is returned.
    return newInstance(contextProvider.get());
  }
}
