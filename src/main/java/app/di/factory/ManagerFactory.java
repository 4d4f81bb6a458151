/*
 * Produces Manager objects from three providers: a location cache DAO, a ManagerSource and a
 * geocode service. The static create wraps the providers, get resolves all three on each call, and
 * newInstance forwards them to the Manager constructor. newInstance can also be called directly by
 * code that already holds the three dependencies without providers.
 */
package app.di.factory;

import core.ManagerSource;

import app.api.GeocodeService;

import dagger.internal.Factory;

import dagger.internal.Provider;

import ir.obredex.data.source.db.LocationCacheDao;

public final class ManagerFactory implements Factory<Manager> {
  private final Provider<LocationCacheDao> locationCacheDaoProvider;

  private final Provider<ManagerSource> managerSourceProvider;

  private final Provider<GeocodeService> geocodeServiceProvider;

  private ManagerFactory(
      Provider<LocationCacheDao> locationCacheDaoProvider,
      Provider<ManagerSource> managerSourceProvider,
      Provider<GeocodeService> geocodeServiceProvider) {
    this.locationCacheDaoProvider = locationCacheDaoProvider;
    this.managerSourceProvider = managerSourceProvider;
    this.geocodeServiceProvider = geocodeServiceProvider;
  }

  @Override
  public Manager get() {
    // Each call fetches the DAO, the source and the geocode service in that order and builds a
    // distinct Manager; the factory keeps no instance of its own.
    return newInstance(
        locationCacheDaoProvider.get(), managerSourceProvider.get(), geocodeServiceProvider.get());
  }

  public static ManagerFactory create(
      Provider<LocationCacheDao> locationCacheDaoProvider,
      Provider<ManagerSource> managerSourceProvider,
      Provider<GeocodeService> geocodeServiceProvider) {
    return new ManagerFactory(locationCacheDaoProvider, managerSourceProvider, geocodeServiceProvider);
  }

  /** Proxies {@link Manager#Manager}. */
  public static Manager newInstance(
      LocationCacheDao locationCacheDao,
      ManagerSource managerSource,
      GeocodeService geocodeService) {
    return new Manager(locationCacheDao, managerSource, geocodeService);
  }
}
