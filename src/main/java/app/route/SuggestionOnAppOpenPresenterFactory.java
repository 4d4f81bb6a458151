/*
 * Dagger factory for SuggestionOnAppOpenPresenter. create() stores four providers: action
 * dispatcher, navigation route actor, suggestion API and navigation history repository. get()
 * reads each one once, in that order, and hands the values to newInstance, which passes them
 * straight to the presenter's constructor. Every get() therefore yields a new presenter, while
 * whether its dependencies are shared is left to the providers.
 */
package app.route;

import app.di.factory.NavigationRouteActor;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.NavigationHistoryRepository;
import app.data.repository.ActionDispatcher;
import app.data.repository.SuggestionApi;

public final class SuggestionOnAppOpenPresenterFactory implements Factory<SuggestionOnAppOpenPresenter> {
  private final Provider<ActionDispatcher> actionDispatcher;

  private final Provider<NavigationRouteActor> navigationRouteActor;

  private final Provider<SuggestionApi> suggestionApi;

  private final Provider<NavigationHistoryRepository> navigationHistoryRepository;

  private SuggestionOnAppOpenPresenterFactory(Provider<ActionDispatcher> actionDispatcher,
      Provider<NavigationRouteActor> navigationRouteActor,
      Provider<SuggestionApi> suggestionApi,
      Provider<NavigationHistoryRepository> navigationHistoryRepository) {
    this.actionDispatcher = actionDispatcher;
    this.navigationRouteActor = navigationRouteActor;
    this.suggestionApi = suggestionApi;
    this.navigationHistoryRepository = navigationHistoryRepository;
  }

  @Override
  public SuggestionOnAppOpenPresenter get() {
    // Each provider is read at call time, in the constructor's parameter order, so values that
    // change between calls reach the new presenter.
    return newInstance(
        actionDispatcher.get(),
        navigationRouteActor.get(),
        suggestionApi.get(),
        navigationHistoryRepository.get());
  }

  public static SuggestionOnAppOpenPresenterFactory create(Provider<ActionDispatcher> actionDispatcher,
      Provider<NavigationRouteActor> navigationRouteActor,
      Provider<SuggestionApi> suggestionApi,
      Provider<NavigationHistoryRepository> navigationHistoryRepository) {
    return new SuggestionOnAppOpenPresenterFactory(actionDispatcher, navigationRouteActor, suggestionApi, navigationHistoryRepository);
  }

  /**
   * get() uses this, and it can also be called on its own with resolved values, skipping the
   * providers.
   */
  public static SuggestionOnAppOpenPresenter newInstance(ActionDispatcher actionDispatcher,
      NavigationRouteActor navigationRouteActor,
      SuggestionApi suggestionApi,
      NavigationHistoryRepository navigationHistoryRepository) {
    return new SuggestionOnAppOpenPresenter(actionDispatcher, navigationRouteActor, suggestionApi, navigationHistoryRepository);
  }
}
