/*
 * Assembles a SavedPlacesRepositoryImpl from a SavedPlaceDao, a LocationsApi, a
 * LocalDataRepository, an error mapper and coroutine dispatchers. The factory is obtained through
 * create(). get() calls each Provider once, in declaration order, and passes the values to
 * newInstance(), which calls the constructor. An exception from any Provider ends get() before the
 * later Providers are asked.
 */
package app.repository;

import app.api.LocationsApi;
import app.data.mapper.DataErrorMapper;
import app.dispatch.DispatcherProvider;
import app.localdata.LocalDataRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;
import ir.obredex.data.source.db.SavedPlaceDao;

/**
 * Builds a SavedPlacesRepositoryImpl from five held Provider instances. Each get() constructs a new
 * repository.
 */
public final class SavedPlacesRepositoryImpl_Factory implements Factory<SavedPlacesRepositoryImpl> {
  /**
   * SearchRepositoryImpl2_Factory and SavedPlacesSyncRepositoryFactory also take a SavedPlaceDao. Whether they all
   * see the same DAO depends only on the Provider passed in.
   */
  private final Provider<SavedPlaceDao> favoriteLocationDaoProvider;

  /**
   * Supplies the LocationsApi, the second constructor argument after the DAO.
   */
  private final Provider<LocationsApi> locationsApiProvider;

  private final Provider<LocalDataRepository> localDataRepositoryProvider;

  private final Provider<DataErrorMapper> dataErrorMapperProvider;

  private final Provider<DispatcherProvider> dispatchersProvider;

  /**
   * Reached only through create(). The arguments are stored without null checks.
   */
  private SavedPlacesRepositoryImpl_Factory(Provider<SavedPlaceDao> favoriteLocationDaoProvider,
      Provider<LocationsApi> locationsApiProvider,
      Provider<LocalDataRepository> localDataRepositoryProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider,
      Provider<DispatcherProvider> dispatchersProvider) {
    this.favoriteLocationDaoProvider = favoriteLocationDaoProvider;
    this.locationsApiProvider = locationsApiProvider;
    this.localDataRepositoryProvider = localDataRepositoryProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public SavedPlacesRepositoryImpl get() {
    // Every call fetches fresh values from all five Providers. Repeated get() calls therefore
    // build distinct repositories, whose collaborators are shared only if the Providers return the
    // same objects.
    return newInstance(favoriteLocationDaoProvider.get(), locationsApiProvider.get(), localDataRepositoryProvider.get(), dataErrorMapperProvider.get(), dispatchersProvider.get());
  }

  public static SavedPlacesRepositoryImpl_Factory create(
      Provider<SavedPlaceDao> favoriteLocationDaoProvider,
      Provider<LocationsApi> locationsApiProvider,
      Provider<LocalDataRepository> localDataRepositoryProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider,
      Provider<DispatcherProvider> dispatchersProvider) {
    return new SavedPlacesRepositoryImpl_Factory(favoriteLocationDaoProvider, locationsApiProvider, localDataRepositoryProvider, dataErrorMapperProvider, dispatchersProvider);
  }

  /**
   * Parameter order follows the SavedPlacesRepositoryImpl constructor. All five types differ, so a
   * misordered call does not compile.
   */
  public static SavedPlacesRepositoryImpl newInstance(SavedPlaceDao favoriteLocationDao,
      LocationsApi locationsApi, LocalDataRepository localDataRepository,
      DataErrorMapper dataErrorMapper, DispatcherProvider dispatchers) {
    return new SavedPlacesRepositoryImpl(favoriteLocationDao, locationsApi, localDataRepository, dataErrorMapper, dispatchers);
  }
}
