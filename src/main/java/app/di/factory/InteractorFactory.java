/*
 * Supplies Interactor instances to Dagger from five providers: the favourite-location DAO,
 * locations API service, POI cache, scheduler provider and dispatcher provider. create is the only
 * way to build the factory because the constructor is private. get then resolves every provider
 * and passes the results, in constructor order, through newInstance.
 */
package app.di.factory;

import core.SchedulerProvider;

import app.api.LocationsApiService;

import app.dispatch.DispatcherProvider;

import dagger.internal.Factory;

import dagger.internal.Provider;

import app.cache2.PoiCache;

import ir.obredex.data.source.db.FavoriteLocationDao;

public final class InteractorFactory implements Factory<Interactor> {
  private final Provider<FavoriteLocationDao> favoriteLocationDaoProvider;

  private final Provider<LocationsApiService> locationsApiServiceProvider;

  private final Provider<PoiCache> poiCacheProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * The constructor only stores the providers; none of them is asked for a value until get runs,
   * so each dependency is resolved at request time rather than when the factory is made.
   */
  private InteractorFactory(
      Provider<FavoriteLocationDao> favoriteLocationDaoProvider,
      Provider<LocationsApiService> locationsApiServiceProvider,
      Provider<PoiCache> poiCacheProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.favoriteLocationDaoProvider = favoriteLocationDaoProvider;
    this.locationsApiServiceProvider = locationsApiServiceProvider;
    this.poiCacheProvider = poiCacheProvider;
    this.schedulerProvider = schedulerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Interactor get() {
    // Java evaluates these provider calls left to right, so the DAO is obtained first and the
    // dispatcher provider last; each call yields a new Interactor.
    return newInstance(
        favoriteLocationDaoProvider.get(),
        locationsApiServiceProvider.get(),
        poiCacheProvider.get(),
        schedulerProvider.get(),
        dispatcherProvider.get());
  }

  public static InteractorFactory create(
      Provider<FavoriteLocationDao> favoriteLocationDaoProvider,
      Provider<LocationsApiService> locationsApiServiceProvider,
      Provider<PoiCache> poiCacheProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new InteractorFactory(
        favoriteLocationDaoProvider,
        locationsApiServiceProvider,
        poiCacheProvider,
        schedulerProvider,
        dispatcherProvider);
  }

  /** Proxies {@link Interactor#Interactor}. */
  public static Interactor newInstance(
      FavoriteLocationDao favoriteLocationDao,
      LocationsApiService locationsApiService,
      PoiCache poiCache,
      SchedulerProvider schedulerProvider,
      DispatcherProvider dispatcherProvider) {
    // The argument order here has to match the Interactor constructor's signature.
    return new Interactor(
        favoriteLocationDao, locationsApiService, poiCache, schedulerProvider, dispatcherProvider);
  }
}
