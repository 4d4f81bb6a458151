/*
 * Supplies RouteState objects through Dagger's Factory interface from seven providers:
 * StringResolver, AppComponent, PoiActor, NavigationRepositories, NavigationLocationSource,
 * PoiDetailsState and AppStateSource. create keeps them in fields. Each get reads one value from
 * every provider, in that order, and hands them to newInstance, which calls the RouteState
 * constructor. So each get call yields a new RouteState, and newInstance can build one directly
 * when the seven values are already at hand.
 */
package app.poi;

import app.data.repository.NavigationRepositories;

import app.domain.PoiActor;

import app.geo.StringResolver;

import app.history4.AppStateSource;

import app.res.AppComponent;

import app.store.NavigationLocationSource;
import app.store.PoiDetailsState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RouteState_Factory implements Factory<RouteState> {
  /**
   * Provides the StringResolver, which is the first constructor argument; the field name does not
   * carry the type.
   */
  private final Provider<StringResolver> provider;

  private final Provider<AppComponent> appComponentProvider;

  private final Provider<PoiActor> poiActorProvider;

  /**
   * Supplies the NavigationRepositories that newInstance receives as badgeRepository.
   */
  private final Provider<NavigationRepositories> navigationRepositoriesProvider;

  private final Provider<NavigationLocationSource> navigationLocationSourceProvider;

  private final Provider<PoiDetailsState> poiDetailsStateProvider;

  private final Provider<AppStateSource> appStateSourceProvider;

  private RouteState_Factory(Provider<StringResolver> provider,
      Provider<AppComponent> appComponentProvider, Provider<PoiActor> poiActorProvider,
      Provider<NavigationRepositories> navigationRepositoriesProvider,
      Provider<NavigationLocationSource> navigationLocationSourceProvider,
      Provider<PoiDetailsState> poiDetailsStateProvider,
      Provider<AppStateSource> appStateSourceProvider) {
    this.provider = provider;
    this.appComponentProvider = appComponentProvider;
    this.poiActorProvider = poiActorProvider;
    this.navigationRepositoriesProvider = navigationRepositoriesProvider;
    this.navigationLocationSourceProvider = navigationLocationSourceProvider;
    this.poiDetailsStateProvider = poiDetailsStateProvider;
    this.appStateSourceProvider = appStateSourceProvider;
  }

  public static RouteState_Factory create(Provider<StringResolver> provider,
      Provider<AppComponent> appComponentProvider, Provider<PoiActor> poiActorProvider,
      Provider<NavigationRepositories> navigationRepositoriesProvider,
      Provider<NavigationLocationSource> navigationLocationSourceProvider,
      Provider<PoiDetailsState> poiDetailsStateProvider,
      Provider<AppStateSource> appStateSourceProvider) {
    return new RouteState_Factory(provider, appComponentProvider, poiActorProvider, navigationRepositoriesProvider, navigationLocationSourceProvider, poiDetailsStateProvider, appStateSourceProvider);
  }

  /**
   * Parameter names here are local only. What counts is the position, which must match
   * RouteState's constructor, so the fourth argument, named badgeRepository, is the
   * NavigationRepositories.
   */
  public static RouteState newInstance(StringResolver stringResolver,
      AppComponent appComponent, PoiActor poiActor, NavigationRepositories badgeRepository,
      NavigationLocationSource navigationLocationSource, PoiDetailsState poiDetailsState,
      AppStateSource appStateSource) {
    return new RouteState(stringResolver, appComponent, poiActor, badgeRepository, navigationLocationSource, poiDetailsState, appStateSource);
  }

  @Override
  public RouteState get() {
    // Makes seven reads, left to right, one per constructor position. Each call asks the providers
    // again rather than keeping a RouteState.
    return newInstance(provider.get(), appComponentProvider.get(), poiActorProvider.get(), navigationRepositoriesProvider.get(), navigationLocationSourceProvider.get(), poiDetailsStateProvider.get(), appStateSourceProvider.get());
  }
}
