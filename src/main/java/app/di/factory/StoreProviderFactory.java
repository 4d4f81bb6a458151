package app.di.factory;

import dispatcher.DispatcherProvider;

import mapper.DataErrorMapper;

import i3.e_2;
import i3.i_2;

import ir.obredex.data.source.db.FavoriteLocationDao;

/**
 * Builds a SavedPlacesRepositoryImpl over a FavoriteLocationDao. TriadProviderFactory and
 * NineProviderFactory also take this Dao type. Whether they share one instance depends on the
 * providers passed to create, since nothing here caches.
 */
public final class StoreProviderFactory
    implements e_2<SavedPlacesRepositoryImpl> {
  private final i_2<FavoriteLocationDao> provider1;

  private final i_2<DataErrorMapper> provider2;

  private final i_2<DispatcherProvider> provider3;

  private StoreProviderFactory(i_2<FavoriteLocationDao> provider1,
      i_2<DataErrorMapper> provider2, i_2<DispatcherProvider> provider3) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
  }

  public static StoreProviderFactory create(i_2<FavoriteLocationDao> provider1,
      i_2<DataErrorMapper> provider2, i_2<DispatcherProvider> provider3) {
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
