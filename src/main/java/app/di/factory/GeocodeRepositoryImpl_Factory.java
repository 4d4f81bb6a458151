/*
 * Builds GeocodeRepositoryImpl objects from a GeoStore, a GeocodeService and a
 * FavoriteLocationDao. create keeps the three providers, and get() pulls one value from each in
 * that order and forwards them via newInstance to the constructor, so each call makes a new
 * repository. StoreProviderFactory takes the same Dao type, and whether both get one instance
 * depends only on the providers supplied.
 */
package app.di.factory;

import geo.GeoStore;

import app.api.GeocodeService;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.data.source.db.FavoriteLocationDao;

public final class GeocodeRepositoryImpl_Factory
    implements Factory<GeocodeRepositoryImpl> {
  private final Provider<GeoStore> provider1;

  private final Provider<GeocodeService> provider2;

  private final Provider<FavoriteLocationDao> provider3;

  private GeocodeRepositoryImpl_Factory(Provider<GeoStore> provider1,
      Provider<GeocodeService> provider2, Provider<FavoriteLocationDao> provider3) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
  }

  public static GeocodeRepositoryImpl_Factory create(Provider<GeoStore> provider1,
      Provider<GeocodeService> provider2, Provider<FavoriteLocationDao> provider3) {
    return new GeocodeRepositoryImpl_Factory(provider1, provider2, provider3);
  }

  public static GeocodeRepositoryImpl newInstance(GeoStore geoStore, GeocodeService geocodeService,
      FavoriteLocationDao favoriteLocationDao) {
    return new GeocodeRepositoryImpl(geoStore, geocodeService, favoriteLocationDao);
  }

  @Override
  public GeocodeRepositoryImpl get() {
    return newInstance(provider1.get(), provider2.get(), provider3.get());
  }
}
