package app.di.factory;

import app.dispatch.DispatcherProvider;

import app.data.mapper.DataErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.data.source.db.FavoriteLocationDao;

/**
 * Builds a SavedPlacesRepositoryImpl over a FavoriteLocationDao. GeocodeRepositoryImpl_Factory and
 * NavigationRepositoryImpl_Factory also take this Dao type. Whether they share one instance depends on the
 * providers passed to create, since nothing here caches.
 */
public final class StoreProviderFactory
    implements Factory<SavedPlacesRepositoryImpl> {
  private final Provider<FavoriteLocationDao> provider1;

  private final Provider<DataErrorMapper> provider2;

  private final Provider<DispatcherProvider> provider3;

  private StoreProviderFactory(Provider<FavoriteLocationDao> provider1,
      Provider<DataErrorMapper> provider2, Provider<DispatcherProvider> provider3) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
  }

  public static StoreProviderFactory create(Provider<FavoriteLocationDao> provider1,
      Provider<DataErrorMapper> provider2, Provider<DispatcherProvider> provider3) {
    return new StoreProviderFactory(provider1, provider2, provider3);
  }

  public static SavedPlacesRepositoryImpl newInstance(FavoriteLocationDao dao,
      DataErrorMapper errorMapper, DispatcherProvider dispatchers) {
    return new SavedPlacesRepositoryImpl(dao, errorMapper, dispatchers);
  }

  /**
   * Each call makes a new SavedPlacesRepositoryImpl.
   */
  @Override
  public SavedPlacesRepositoryImpl get() {
    return newInstance(provider1.get(), provider2.get(), provider3.get());
  }
}
