/*
 * Dagger factory that keeps eight providers and, on get(), resolves them and passes the values to
 * PoiActor through newInstance. Field names follow a different scheme from their types, so wiring
 * must go by type: placeProvider is the ActionDispatcher, dateProvider the PoiRepository,
 * pageProvider the PoiBundleRepository, and so on for the rest.
 */
package app.domain;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.NavigationRepositories;
import app.data.repository.PoiBundleRepository;
import app.data.repository.PoiRepository;

import app.dispatch.ScopeProvider;

import app.history4.AppStateSource;

import app.store.PoiDetailsState;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new PoiActor on every get(); nothing is cached here.
 */
public final class PoiActorFactory implements Factory<PoiActor> {
  /**
   * ActionDispatcher provider, first PoiActor argument.
   */
  private final Provider<ActionDispatcher> placeProvider;

  /**
   * PoiRepository provider, second argument.
   */
  private final Provider<PoiRepository> dateProvider;

  /**
   * PoiBundleRepository provider, third argument.
   */
  private final Provider<PoiBundleRepository> pageProvider;

  /**
   * ExceptionMapper provider, fourth argument.
   */
  private final Provider<ExceptionMapper> locationProvider;

  /**
   * NavigationRepositories provider, fifth argument.
   */
  private final Provider<NavigationRepositories> userProvider;

  /**
   * ScopeProvider provider, sixth argument.
   */
  private final Provider<ScopeProvider> storeProvider;

  /**
   * PoiDetailsState provider, seventh argument.
   */
  private final Provider<PoiDetailsState> mapProvider;

  /**
   * AppStateSource provider, eighth and last argument.
   */
  private final Provider<AppStateSource> analyticsProvider;

  /**
   * Private, so create() is the only way to build this factory.
   */
  private PoiActorFactory(Provider<ActionDispatcher> placeProvider,
      Provider<PoiRepository> dateProvider, Provider<PoiBundleRepository> pageProvider,
      Provider<ExceptionMapper> locationProvider, Provider<NavigationRepositories> userProvider,
      Provider<ScopeProvider> storeProvider, Provider<PoiDetailsState> mapProvider,
      Provider<AppStateSource> analyticsProvider) {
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
  public static PoiActorFactory create(Provider<ActionDispatcher> placeProvider,
      Provider<PoiRepository> dateProvider, Provider<PoiBundleRepository> pageProvider,
      Provider<ExceptionMapper> locationProvider, Provider<NavigationRepositories> userProvider,
      Provider<ScopeProvider> storeProvider, Provider<PoiDetailsState> mapProvider,
      Provider<AppStateSource> analyticsProvider) {
    return new PoiActorFactory(placeProvider,dateProvider,pageProvider,locationProvider,userProvider,storeProvider,mapProvider,analyticsProvider);
  }

  /**
   * Static path for callers holding resolved values; it reads no providers and adds no null check
   * of its own.
   */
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
