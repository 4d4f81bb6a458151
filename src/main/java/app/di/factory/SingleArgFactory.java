package app.di.factory;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new NavigationServiceActor. The provider is read once per call and never
 * cached here.
 */
public final class SingleArgFactory implements Factory<NavigationServiceActor> {
  private final Provider<ActionDispatcher> contextProvider;

  private SingleArgFactory(Provider<ActionDispatcher> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SingleArgFactory create(Provider<ActionDispatcher> contextProvider) {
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
