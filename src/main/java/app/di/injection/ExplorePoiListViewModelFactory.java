/*
 * Supplies ExplorePoiListViewModel instances. create() captures eight providers, and get()
 * resolves each one and hands the results to newInstance, which calls the view model constructor.
 * newInstance is static and takes ready objects, so code that already holds the dependencies can
 * build the view model without providers. The factory keeps no view model or dependency between
 * calls. Whether view models share a dependency depends only on what each provider returns.
 */
package app.di.injection;

import app.data.repository.NavigationRepositories;
import app.di.factories.ExplorePoiListActionCreator;
import app.domain.PoiActor;
import app.geo.StringResolver;
import app.map.PoiImageActionCreator;
import app.res.AppComponent;
import app.store.NavigationLocationSource;
import app.store.PoiListStateHolder;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new ExplorePoiListViewModel from eight providers, each read once per call in
 * constructor order.
 */
public final class ExplorePoiListViewModelFactory implements Factory<ExplorePoiListViewModel> {
  /**
   * Supplies the StringResolver, which is passed first to the view model.
   */
  private final Provider<StringResolver> appProvider;

  /**
   * Supplies the AppComponent, which is the second constructor argument.
   */
  private final Provider<AppComponent> contextProvider;

  private final Provider<ExplorePoiListActionCreator> clockProvider;

  /**
   * configProvider holds the PoiListStateHolder, which is the fourth argument.
   */
  private final Provider<PoiListStateHolder> configProvider;

  private final Provider<NavigationRepositories> userProvider;

  private final Provider<PoiImageActionCreator> cacheProvider;

  private final Provider<PoiActor> networkProvider;

  /**
   * Supplies the last constructor argument; get() reads it after all the others.
   */
  private final Provider<NavigationLocationSource> dbProvider;

  /**
   * Field names do not follow their types. appProvider holds StringResolver, clockProvider holds
   * ExplorePoiListActionCreator and dbProvider holds NavigationLocationSource, so wire by type.
   * Providers are stored unchecked.
   */
  private ExplorePoiListViewModelFactory(Provider<StringResolver> appProvider,
      Provider<AppComponent> contextProvider,
      Provider<ExplorePoiListActionCreator> clockProvider,
      Provider<PoiListStateHolder> configProvider,
      Provider<NavigationRepositories> userProvider,
      Provider<PoiImageActionCreator> cacheProvider, Provider<PoiActor> networkProvider,
      Provider<NavigationLocationSource> dbProvider) {
    this.appProvider = appProvider;
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.configProvider = configProvider;
    this.userProvider = userProvider;
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
    this.dbProvider = dbProvider;
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory.
   */
  public static ExplorePoiListViewModelFactory create(Provider<StringResolver> appProvider,
      Provider<AppComponent> contextProvider,
      Provider<ExplorePoiListActionCreator> clockProvider,
      Provider<PoiListStateHolder> configProvider,
      Provider<NavigationRepositories> userProvider,
      Provider<PoiImageActionCreator> cacheProvider, Provider<PoiActor> networkProvider,
      Provider<NavigationLocationSource> dbProvider) {
    // Arguments follow the constructor's parameter order, which is also the order in which get()
    // reads the fields.
    return new ExplorePoiListViewModelFactory(appProvider, contextProvider, clockProvider, configProvider, userProvider, cacheProvider, networkProvider, dbProvider);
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
    // Providers are read left to right inside the argument list. If one throws, the later
    // providers are never asked and no view model is built.
    return newInstance(appProvider.get(), contextProvider.get(), clockProvider.get(), configProvider.get(), userProvider.get(), cacheProvider.get(), networkProvider.get(), dbProvider.get());
  }
}
