package app.di.factory;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Each get() builds a new NavigationPicInPicActor. The dispatcher provider is read once per call.
 */
public final class ContextOnlyFactory implements e_2<NavigationPicInPicActor> {
  private final i_2<ActionDispatcher> contextProvider;

  private ContextOnlyFactory(i_2<ActionDispatcher> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextOnlyFactory create(i_2<ActionDispatcher> contextProvider) {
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
