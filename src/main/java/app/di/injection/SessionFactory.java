package app.di.injection;

import app.data.repository.NavigationRepositories;
import app.di.factories.ExplorePoiListActionCreator;
import app.domain.PoiActor;
import app.geo.StringResolver;
import app.map.PoiImageActionCreator;
import app.res.AppComponent;
import app.store.NavigationLocationSource;
import app.store.PoiListStateHolder;
import i3.e_2;
import i3.i_2;

/**
 * Each get() builds a new ExplorePoiListViewModel from eight providers, each read once per call in
 * constructor order.
 */
public final class SessionFactory implements e_2<ExplorePoiListViewModel> {
  private final i_2<StringResolver> appProvider;

  private final i_2<AppComponent> contextProvider;

  private final i_2<ExplorePoiListActionCreator> clockProvider;

  private final i_2<PoiListStateHolder> configProvider;

  private final i_2<NavigationRepositories> userProvider;

  private final i_2<PoiImageActionCreator> cacheProvider;

  private final i_2<PoiActor> networkProvider;

  private final i_2<NavigationLocationSource> dbProvider;

  /**
   * Field names do not follow their types. appProvider holds StringResolver, clockProvider holds
   * ExplorePoiListActionCreator and dbProvider holds NavigationLocationSource, so wire by type.
   * Providers are stored unchecked.
   */
  private SessionFactory(i_2<StringResolver> appProvider,
      i_2<AppComponent> contextProvider,
      i_2<ExplorePoiListActionCreator> clockProvider,
      i_2<PoiListStateHolder> configProvider,
      i_2<NavigationRepositories> userProvider,
      i_2<PoiImageActionCreator> cacheProvider, i_2<PoiActor> networkProvider,
      i_2<NavigationLocationSource> dbProvider) {
    this.appProvider = appProvider;
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.configProvider = configProvider;
    this.userProvider = userProvider;
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
    this.dbProvider = dbProvider;
  }

  public static SessionFactory create(i_2<StringResolver> appProvider,
      i_2<AppComponent> contextProvider,
      i_2<ExplorePoiListActionCreator> clockProvider,
      i_2<PoiListStateHolder> configProvider,
      i_2<NavigationRepositories> userProvider,
      i_2<PoiImageActionCreator> cacheProvider, i_2<PoiActor> networkProvider,
      i_2<NavigationLocationSource> dbProvider) {
    return new SessionFactory(appProvider, contextProvider, clockProvider, configProvider, userProvider, cacheProvider, networkProvider, dbProvider);
  }

  /**
   * Argument order must track the ExplorePoiListViewModel constructor. All eight types differ, so
   * a swap fails to compile rather than passing the wrong dependency.
   */
  public static ExplorePoiListViewModel newInstance(StringResolver stringResolver,
                                                    AppComponent appComponent, ExplorePoiListActionCreator explorePoiListActionCreator,
                                                    PoiListStateHolder poiListStateHolder, NavigationRepositories navigationRepositories,
                                                    PoiImageActionCreator poiImageActionCreator, PoiActor poiActor,
                                                    NavigationLocationSource navigationLocationSource) {
    return new ExplorePoiListViewModel(stringResolver, appComponent, explorePoiListActionCreator, poiListStateHolder, navigationRepositories, poiImageActionCreator, poiActor, navigationLocationSource);
  }

  @Override
  public ExplorePoiListViewModel get() {
    return newInstance(appProvider.get(), contextProvider.get(), clockProvider.get(), configProvider.get(), userProvider.get(), cacheProvider.get(), networkProvider.get(), dbProvider.get());
  }
}
