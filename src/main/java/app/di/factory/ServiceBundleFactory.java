package app.di.factory;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationHistoryRepository;
import app.data.repository.NavigationRepositories;
import app.data.repository.SavedPlaceRepository;
import app.dispatch.ScopeProvider;
import app.receivers.SessionIds;
import app.store.NavigationStateHolder2;
import app.store.RoutingDataSource;
import i3.e_2;
import i3.i_2;

/**
 * Builds a new NavigationRouteActor on every get() call. Each dependency is pulled from its
 * provider at that moment, and nothing is cached here.
 */
public final class ServiceBundleFactory implements e_2<NavigationRouteActor> {
  private final i_2<ActionDispatcher> contextProvider;

  private final i_2<ScopeProvider> cacheProvider;

  private final i_2<NavigationHistoryRepository> historyRepositoryProvider;

  private final i_2<NavigationRepositories> dbProvider;

  private final i_2<NavigationStateHolder2> repoProvider;

  private final i_2<SavedPlaceRepository> clientProvider;

  private final i_2<RoutingDataSource> prefsProvider;

  private final i_2<SessionIds> dispatcherProvider;

  /**
   * Private, so instances come only through create(). The eight providers are stored as given,
   * with no null checks.
   */
  private ServiceBundleFactory(i_2<ActionDispatcher> contextProvider,
      i_2<ScopeProvider> cacheProvider,
      i_2<NavigationHistoryRepository> historyRepositoryProvider,
      i_2<NavigationRepositories> dbProvider,
      i_2<NavigationStateHolder2> repoProvider,
      i_2<SavedPlaceRepository> clientProvider, i_2<RoutingDataSource> prefsProvider,
      i_2<SessionIds> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.dbProvider = dbProvider;
    this.repoProvider = repoProvider;
    this.clientProvider = clientProvider;
    this.prefsProvider = prefsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ServiceBundleFactory create(i_2<ActionDispatcher> contextProvider,
      i_2<ScopeProvider> cacheProvider,
      i_2<NavigationHistoryRepository> historyRepositoryProvider,
      i_2<NavigationRepositories> dbProvider,
      i_2<NavigationStateHolder2> repoProvider,
      i_2<SavedPlaceRepository> clientProvider, i_2<RoutingDataSource> prefsProvider,
      i_2<SessionIds> dispatcherProvider) {
    return new ServiceBundleFactory(contextProvider, cacheProvider, historyRepositoryProvider, dbProvider, repoProvider, clientProvider, prefsProvider, dispatcherProvider);
  }

  /**
   * Argument order must match the NavigationRouteActor constructor. Field names do not follow
   * their types, so bind by position and type. All eight types differ, so a swapped argument fails
   * to compile.
   */
  public static NavigationRouteActor newInstance(ActionDispatcher actionDispatcher,
      ScopeProvider scope, NavigationHistoryRepository historyRepository,
      NavigationRepositories navigationRepositories,
      NavigationStateHolder2 navigationStateHolder, SavedPlaceRepository savedPlaceRepository,
      RoutingDataSource routingDataSource, SessionIds sessionIds) {
    return new NavigationRouteActor(actionDispatcher, scope, historyRepository, navigationRepositories, navigationStateHolder, savedPlaceRepository, routingDataSource, sessionIds);
  }

  @Override
  public NavigationRouteActor get() {
    // Providers are read once each per call, in constructor order, so their get() calls run in
    // that order too.
    return newInstance(contextProvider.get(), cacheProvider.get(), historyRepositoryProvider.get(), dbProvider.get(), repoProvider.get(), clientProvider.get(), prefsProvider.get(), dispatcherProvider.get());
  }
}
