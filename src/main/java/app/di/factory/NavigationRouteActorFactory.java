/*
 * Builds NavigationRouteActor objects for Dagger from eight Providers, one for each constructor
 * argument. create stores the providers. Each get() asks every provider for a value and hands the
 * eight values to newInstance, which calls the NavigationRouteActor constructor, so every get()
 * returns a new actor. newInstance can also be called directly with objects that already exist,
 * without any provider. The factory holds no other state, and its fields never change after
 * construction.
 */
package app.di.factory;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationHistoryRepository;
import app.data.repository.NavigationRepositories;
import app.data.repository.SavedPlaceRepository;
import app.dispatch.ScopeProvider;
import app.receivers.SessionIds;
import app.store.NavigationStateHolder2;
import app.store.RoutingDataSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigationRouteActorFactory implements Factory<NavigationRouteActor> {
  /**
   * Each field supplies the constructor argument at its own position: contextProvider gives the
   * ActionDispatcher, cacheProvider the ScopeProvider, dbProvider the NavigationRepositories,
   * repoProvider the NavigationStateHolder2, clientProvider the SavedPlaceRepository,
   * prefsProvider the RoutingDataSource and dispatcherProvider the SessionIds.
   */
  private final Provider<ActionDispatcher> contextProvider;

  private final Provider<ScopeProvider> cacheProvider;

  private final Provider<NavigationHistoryRepository> historyRepositoryProvider;

  private final Provider<NavigationRepositories> dbProvider;

  private final Provider<NavigationStateHolder2> repoProvider;

  private final Provider<SavedPlaceRepository> clientProvider;

  private final Provider<RoutingDataSource> prefsProvider;

  private final Provider<SessionIds> dispatcherProvider;

  /**
   * Private, so instances come only from create. The providers are stored as given, with no null
   * check, and none of them is called until get().
   */
  private NavigationRouteActorFactory(Provider<ActionDispatcher> contextProvider,
      Provider<ScopeProvider> cacheProvider,
      Provider<NavigationHistoryRepository> historyRepositoryProvider,
      Provider<NavigationRepositories> dbProvider,
      Provider<NavigationStateHolder2> repoProvider,
      Provider<SavedPlaceRepository> clientProvider, Provider<RoutingDataSource> prefsProvider,
      Provider<SessionIds> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.dbProvider = dbProvider;
    this.repoProvider = repoProvider;
    this.clientProvider = clientProvider;
    this.prefsProvider = prefsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static NavigationRouteActorFactory create(Provider<ActionDispatcher> contextProvider,
      Provider<ScopeProvider> cacheProvider,
      Provider<NavigationHistoryRepository> historyRepositoryProvider,
      Provider<NavigationRepositories> dbProvider,
      Provider<NavigationStateHolder2> repoProvider,
      Provider<SavedPlaceRepository> clientProvider, Provider<RoutingDataSource> prefsProvider,
      Provider<SessionIds> dispatcherProvider) {
    return new NavigationRouteActorFactory(contextProvider, cacheProvider, historyRepositoryProvider, dbProvider, repoProvider, clientProvider, prefsProvider, dispatcherProvider);
  }

  public static NavigationRouteActor newInstance(ActionDispatcher actionDispatcher,
      ScopeProvider scope, NavigationHistoryRepository historyRepository,
      NavigationRepositories navigationRepositories,
      NavigationStateHolder2 navigationStateHolder, SavedPlaceRepository savedPlaceRepository,
      RoutingDataSource routingDataSource, SessionIds sessionIds) {
    return new NavigationRouteActor(actionDispatcher, scope, historyRepository, navigationRepositories, navigationStateHolder, savedPlaceRepository, routingDataSource, sessionIds);
  }

  @Override
  public NavigationRouteActor get() {
    // Java evaluates arguments left to right, so the providers are asked in field order, from
    // contextProvider to dispatcherProvider. If one throws, the later ones are not called and no
    // actor is built.
    return newInstance(contextProvider.get(), cacheProvider.get(), historyRepositoryProvider.get(), dbProvider.get(), repoProvider.get(), clientProvider.get(), prefsProvider.get(), dispatcherProvider.get());
  }
}
