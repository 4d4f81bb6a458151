/*
 * Dagger factory for StoryPresenter. create wraps five providers in a factory, and each get call
 * pulls one value from every provider and hands them to the static provide, which constructs a new
 * StoryPresenter. Arguments pair with constructor parameters only by position, and the field names
 * do not match the types they hold: session holds the Dispatcher2 provider and analytics the
 * NavigationIdProvider one.
 */
package app.di.navigation;

import app.common.NavigationIdProvider;

import app.resource.Dispatcher2;

import app.store.NavigationStoryStore;
import app.store.RouteOriginProvider;

import app.story.StoryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.navigation.ui.story.StoryPresenter;

public final class StoryPresenterFactory implements Factory<StoryPresenter> {
  private final Provider<Dispatcher2> session;

  private final Provider<StoryRepository> storyRepository;

  private final Provider<NavigationStoryStore> routeProvider;

  private final Provider<RouteOriginProvider> navigationState;

  private final Provider<NavigationIdProvider> analytics;

  /**
   * Private, so code outside this class gets a factory only through create.
   */
  private StoryPresenterFactory(Provider<Dispatcher2> session,
      Provider<StoryRepository> storyRepository, Provider<NavigationStoryStore> routeProvider,
      Provider<RouteOriginProvider> navigationState, Provider<NavigationIdProvider> analytics) {
    this.session = session;
    this.storyRepository = storyRepository;
    this.routeProvider = routeProvider;
    this.navigationState = navigationState;
    this.analytics = analytics;
  }

  @Override
  public StoryPresenter get() {
    // Providers are read in constructor order on every call; whether their values are shared
    // depends on the providers, but the presenter returned is always a new one.
    return provide(session.get(), storyRepository.get(), routeProvider.get(), navigationState.get(),
        analytics.get());
  }

  public static StoryPresenterFactory create(Provider<Dispatcher2> session,
      Provider<StoryRepository> storyRepository, Provider<NavigationStoryStore> routeProvider,
      Provider<RouteOriginProvider> navigationState, Provider<NavigationIdProvider> analytics) {
    return new StoryPresenterFactory(session, storyRepository, routeProvider, navigationState,
        analytics);
  }

  /**
   * Static, so callers that already hold the five values can build a presenter without a factory
   * instance.
   */
  public static StoryPresenter provide(Dispatcher2 session, StoryRepository storyRepository,
      NavigationStoryStore routeProvider, RouteOriginProvider navigationState,
      NavigationIdProvider analytics) {
    return new StoryPresenter(session, storyRepository, routeProvider, navigationState, analytics);
  }
}
