package app.di.factory;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new NavigationPicInPicActor. The dispatcher provider is read once per call.
 */
public final class ContextOnlyFactory implements Factory<NavigationPicInPicActor> {
  private final Provider<ActionDispatcher> contextProvider;

  private ContextOnlyFactory(Provider<ActionDispatcher> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextOnlyFactory create(Provider<ActionDispatcher> contextProvider) {
    return new ContextOnlyFactory(contextProvider);
  }

  public static NavigationPicInPicActor newInstance(ActionDispatcher actionDispatcher) {
    return new NavigationPicInPicActor(actionDispatcher);
  }

  @Override
  public NavigationPicInPicActor get() {
    return newInstance(contextProvider.get());
  }
}
