package app.domain;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.NavigationRepositories;
import app.data.repository.PoiBundleRepository;
import app.data.repository.PoiRepository;

import app.dispatch.ScopeProvider;

import app.history4.AppStateSource;

import app.store.PoiDetailsState;

import i3.e_2;
import i3.i_2;

/**
 * Builds a new PoiActor on every get(); nothing is cached here.
 */
public final class EightDependencyProviderFactory implements e_2<PoiActor> {
  private final i_2<ActionDispatcher> placeProvider;

  private final i_2<PoiRepository> dateProvider;

  private final i_2<PoiBundleRepository> pageProvider;

  private final i_2<ExceptionMapper> locationProvider;

  private final i_2<NavigationRepositories> userProvider;

  private final i_2<ScopeProvider> storeProvider;

  private final i_2<PoiDetailsState> mapProvider;

  private final i_2<AppStateSource> analyticsProvider;

  private EightDependencyProviderFactory(i_2<ActionDispatcher> placeProvider,
      i_2<PoiRepository> dateProvider, i_2<PoiBundleRepository> pageProvider,
      i_2<ExceptionMapper> locationProvider, i_2<NavigationRepositories> userProvider,
      i_2<ScopeProvider> storeProvider, i_2<PoiDetailsState> mapProvider,
      i_2<AppStateSource> analyticsProvider) {
    this.placeProvider = placeProvider;
    this.dateProvider = dateProvider;
    this.pageProvider = pageProvider;
    this.locationProvider = locationProvider;
    this.userProvider = userProvider;
    this.storeProvider = storeProvider;
    this.mapProvider = mapProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * The eight providers must be passed in the same order as the PoiActor constructor. Swapping two
   * of the same type would compile and go unnoticed.
   */
  public static EightDependencyProviderFactory create(i_2<ActionDispatcher> placeProvider,
      i_2<PoiRepository> dateProvider, i_2<PoiBundleRepository> pageProvider,
      i_2<ExceptionMapper> locationProvider, i_2<NavigationRepositories> userProvider,
      i_2<ScopeProvider> storeProvider, i_2<PoiDetailsState> mapProvider,
      i_2<AppStateSource> analyticsProvider) {
    return new EightDependencyProviderFactory(placeProvider,dateProvider,pageProvider,locationProvider,userProvider,storeProvider,mapProvider,analyticsProvider);
  }

  public static PoiActor newInstance(ActionDispatcher place, PoiRepository date,
      PoiBundleRepository page, ExceptionMapper location, NavigationRepositories user,
      ScopeProvider store, PoiDetailsState map, AppStateSource analytics) {
    return new PoiActor(place,date,page,location,user,store,map,analytics);
  }

  @Override
  public PoiActor get() {
    // Calls get() on all eight providers in declaration order before constructing, on every call.
    return newInstance(placeProvider.get(),dateProvider.get(),pageProvider.get(),locationProvider.get(),userProvider.get(),storeProvider.get(),mapProvider.get(),analyticsProvider.get());
  }
}
