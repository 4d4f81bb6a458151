package app.route;

import app.di.factory.NavigationRouteActor;

import i3.e_2;
import i3.i_2;

import app.data.repository.NavigationHistoryRepository;
import app.data.repository.ActionDispatcher;
import app.data.repository.SuggestionApi;

/**
 * Builds a SuggestionOnAppOpenPresenter from four held dependencies. Each get() returns a new
 * presenter.
 */
public final class RouteFactory implements e_2<SuggestionOnAppOpenPresenter> {
  private final i_2<ActionDispatcher> actionDispatcher;

  private final i_2<NavigationRouteActor> navigationRouteActor;

  private final i_2<SuggestionApi> suggestionApi;

  private final i_2<NavigationHistoryRepository> navigationHistoryRepository;

  /**
   * This is private, so instances come only from create(). Null holders are accepted here and fail
   * at the first get().
   */
  private RouteFactory(i_2<ActionDispatcher> actionDispatcher,
      i_2<NavigationRouteActor> navigationRouteActor,
      i_2<SuggestionApi> suggestionApi,
      i_2<NavigationHistoryRepository> navigationHistoryRepository) {
    this.actionDispatcher = actionDispatcher;
    this.navigationRouteActor = navigationRouteActor;
    this.suggestionApi = suggestionApi;
    this.navigationHistoryRepository = navigationHistoryRepository;
  }

  @Override
  public SuggestionOnAppOpenPresenter get() {
    // Dependencies are resolved in argument order: dispatcher, route actor, suggestion API, then
    // history repository. The four types differ, so misordering them is a compile error.
    return newInstance(
        actionDispatcher.get(),
        navigationRouteActor.get(),
        suggestionApi.get(),
        navigationHistoryRepository.get());
  }

  public static RouteFactory create(i_2<ActionDispatcher> actionDispatcher,
      i_2<NavigationRouteActor> navigationRouteActor,
      i_2<SuggestionApi> suggestionApi,
      i_2<NavigationHistoryRepository> navigationHistoryRepository) {
    return new RouteFactory(actionDispatcher, navigationRouteActor, suggestionApi, navigationHistoryRepository);
  }

  public static SuggestionOnAppOpenPresenter newInstance(ActionDispatcher actionDispatcher,
      NavigationRouteActor navigationRouteActor,
      SuggestionApi suggestionApi,
      NavigationHistoryRepository navigationHistoryRepository) {
    return new SuggestionOnAppOpenPresenter(actionDispatcher, navigationRouteActor, suggestionApi, navigationHistoryRepository);
  }
}
