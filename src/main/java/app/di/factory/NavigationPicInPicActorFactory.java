/*
 * Adapts a single ActionDispatcher provider into a Factory for NavigationPicInPicActor, so the
 * dependency graph can request actors on demand. create wraps the provider, get pulls the
 * dispatcher, and newInstance does the construction.
 */
package app.di.factory;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new NavigationPicInPicActor. The dispatcher provider is read once per call.
 */
public final class NavigationPicInPicActorFactory implements Factory<NavigationPicInPicActor> {
  private final Provider<ActionDispatcher> contextProvider;

  private NavigationPicInPicActorFactory(Provider<ActionDispatcher> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static NavigationPicInPicActorFactory create(Provider<ActionDispatcher> contextProvider) {
    return new NavigationPicInPicActorFactory(contextProvider);
  }

  /**
   * Lets callers that already hold a dispatcher build the actor directly, without going through
   * the provider.
   */
  public static NavigationPicInPicActor newInstance(ActionDispatcher actionDispatcher) {
    return new NavigationPicInPicActor(actionDispatcher);
  }

  @Override
  public NavigationPicInPicActor get() {
    return newInstance(contextProvider.get());
  }
}
