package app.di.factory;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Each get() builds a new NavigationViewsCoordinatorActor from a fresh read of the dispatcher
 * provider. Nothing is kept between calls.
 */
public final class ProviderHolderFactory implements e_2<NavigationViewsCoordinatorActor> {
  private final i_2<ActionDispatcher> contextProvider;

  private ProviderHolderFactory(i_2<ActionDispatcher> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ProviderHolderFactory create(i_2<ActionDispatcher> contextProvider) {
    return new ProviderHolderFactory(contextProvider);
  }

  public static NavigationViewsCoordinatorActor newInstance(ActionDispatcher actionDispatcher) {
    return new NavigationViewsCoordinatorActor(actionDispatcher);
  }

  @Override
  public NavigationViewsCoordinatorActor get() {
    return newInstance(contextProvider.get());
  }
}
