/*
 * Dagger-style factory for SearchActionCreator. create wraps ten providers, get() passes their
 * current values to provide, and provide calls the constructor with the same argument order. Only
 * the providers are stored, so any reuse of dependency instances depends on the providers
 * themselves.
 */
package app.viewmodel;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import app.data.repository.ExceptionMapper;
import analytics.NoticeItem;
import analytics.SearchQueryApi;
import app.data.repository.SearchRepository;
import app.data.repository.SearchTabRepository;
import analytics.TrendRepository;

import app.coroutines.CoroutineScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.reports.AppLogger;

/**
 * Builds a SearchActionCreator from ten providers. Each get() resolves every provider and
 * constructs a new instance.
 */
public final class SearchActionCreatorFactory implements Factory<SearchActionCreator> {
  /**
   * Each field is matched to provide's parameter of the same name, not to what its name suggests.
   * For example, mapState yields the ActionDispatcher and dispatcher yields the
   * CoroutineScopeProvider.
   */
  private final Provider<ActionDispatcher> mapState;

  private final Provider<SearchRepository> routeState;

  private final Provider<SearchQueryApi> searchState;

  private final Provider<SearchTabRepository> history;

  private final Provider<TrendRepository> settings;

  private final Provider<ExceptionMapper> locationState;

  private final Provider<NavigationRepositories> appState;

  private final Provider<NoticeItem> placeState;

  private final Provider<AppLogger> config;

  private final Provider<CoroutineScopeProvider> dispatcher;

  /**
   * Private, so instances come only from create.
   */
  private SearchActionCreatorFactory(Provider<ActionDispatcher> mapState,
      Provider<SearchRepository> routeState, Provider<SearchQueryApi> searchState,
      Provider<SearchTabRepository> history, Provider<TrendRepository> settings,
      Provider<ExceptionMapper> locationState, Provider<NavigationRepositories> appState,
      Provider<NoticeItem> placeState, Provider<AppLogger> config,
      Provider<CoroutineScopeProvider> dispatcher) {
    // Providers are stored as given. A null one would surface only when get() calls it.
    this.mapState = mapState;
    this.routeState = routeState;
    this.searchState = searchState;
    this.history = history;
    this.settings = settings;
    this.locationState = locationState;
    this.appState = appState;
    this.placeState = placeState;
    this.config = config;
    this.dispatcher = dispatcher;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are queried from mapState through
   * to dispatcher, and a provider that throws stops the later ones from being called.
   */
  @Override
  public SearchActionCreator get() {
    // Order must follow provide's parameters. Since all ten types are distinct, a misplaced
    // argument fails to compile instead of wiring the wrong dependency.
    return provide(mapState.get(), routeState.get(), searchState.get(), history.get(),
        settings.get(), locationState.get(), appState.get(), placeState.get(), config.get(), dispatcher.get());
  }

  /**
   * Storing providers instead of values means no dependency is resolved until get() runs, and each
   * get() resolves them again.
   */
  public static SearchActionCreatorFactory create(Provider<ActionDispatcher> mapState,
      Provider<SearchRepository> routeState, Provider<SearchQueryApi> searchState,
      Provider<SearchTabRepository> history, Provider<TrendRepository> settings,
      Provider<ExceptionMapper> locationState, Provider<NavigationRepositories> appState,
      Provider<NoticeItem> placeState, Provider<AppLogger> config,
      Provider<CoroutineScopeProvider> dispatcher) {
    return new SearchActionCreatorFactory(mapState, routeState, searchState, history, settings,
        locationState, appState, placeState, config, dispatcher);
  }

  /**
   * Callable directly when the ten dependencies are already at hand. It never caches and always
   * returns a new SearchActionCreator.
   */
  public static SearchActionCreator provide(ActionDispatcher mapState,
      SearchRepository routeState, SearchQueryApi searchState, SearchTabRepository history,
      TrendRepository settings, ExceptionMapper locationState, NavigationRepositories appState,
      NoticeItem placeState, AppLogger config, CoroutineScopeProvider dispatcher) {
    // The argument order matches SearchActionCreator's constructor, and all ten values are passed
    // through as received.
    return new SearchActionCreator(mapState, routeState, searchState, history, settings,
        locationState, appState, placeState, config, dispatcher);
  }
}
