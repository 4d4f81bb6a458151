/*
 * Supplies NavigationOffRoutePresenter to Dagger from an ActionDispatcher provider and a
 * NavigationEventListener provider. create keeps both, get resolves them dispatcher first, and
 * newInstance passes them to the presenter's constructor in that order.
 */
package app.store;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationEventListener;

public final class NavigationOffRoutePresenterFactory implements Factory<NavigationOffRoutePresenter> {
  private final Provider<ActionDispatcher> sourceProvider;

  private final Provider<NavigationEventListener> eventListenerProvider;

  private NavigationOffRoutePresenterFactory(Provider<ActionDispatcher> sourceProvider,
      Provider<NavigationEventListener> eventListenerProvider) {
    this.sourceProvider = sourceProvider;
    this.eventListenerProvider = eventListenerProvider;
  }

  /**
   * Each call resolves both providers again and builds a new presenter, so whether two presenters
   * share a listener depends on that provider's binding.
   */
  @Override
  public NavigationOffRoutePresenter get() {
    return newInstance(sourceProvider.get(), eventListenerProvider.get());
  }

  public static NavigationOffRoutePresenterFactory create(
      Provider<ActionDispatcher> sourceProvider,
      Provider<NavigationEventListener> eventListenerProvider) {
    return new NavigationOffRoutePresenterFactory(sourceProvider, eventListenerProvider);
  }

  public static NavigationOffRoutePresenter newInstance(ActionDispatcher dispatcher,
      NavigationEventListener eventListener) {
    return new NavigationOffRoutePresenter(dispatcher, eventListener);
  }
}
