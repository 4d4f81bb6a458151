package app.di.factory;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Each get() builds a new NavigationServiceActor. The provider is read once per call and never
 * cached here.
 */
public final class SingleArgFactory implements e_2<NavigationServiceActor> {
  private final i_2<ActionDispatcher> contextProvider;

  private SingleArgFactory(i_2<ActionDispatcher> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SingleArgFactory create(i_2<ActionDispatcher> contextProvider) {
    return new SingleArgFactory(contextProvider);
  }

  public static NavigationServiceActor newInstance(ActionDispatcher actionDispatcher) {
    return new NavigationServiceActor(actionDispatcher);
  }

  @Override
  public NavigationServiceActor get() {
    return newInstance(contextProvider.get());
  }
}
