package app.repository;

import app.api.LocationsApi;
import app.data.mapper.DataErrorMapper;
import app.dispatch.DispatcherProvider;
import app.localdata.LocalDataRepository;
import i3.e_2;
import i3.i_2;
import ir.obredex.data.source.db.SavedPlaceDao;

/**
 * Builds a SavedPlacesRepositoryImpl from five held i_2 instances. Each get() constructs a new
 * repository.
 */
public final class FiveDependencyFactoryB implements e_2<SavedPlacesRepositoryImpl> {
  /**
   * SevenDependencyFactory and FourDependencyFactory also take a SavedPlaceDao. Whether they all
   * see the same DAO depends only on the i_2 passed in.
   */
  private final i_2<SavedPlaceDao> favoriteLocationDaoProvider;

  private final i_2<LocationsApi> locationsApiProvider;

  private final i_2<LocalDataRepository> localDataRepositoryProvider;

  private final i_2<DataErrorMapper> dataErrorMapperProvider;

  private final i_2<DispatcherProvider> dispatchersProvider;

  private FiveDependencyFactoryB(i_2<SavedPlaceDao> favoriteLocationDaoProvider,
      i_2<LocationsApi> locationsApiProvider,
      i_2<LocalDataRepository> localDataRepositoryProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider,
      i_2<DispatcherProvider> dispatchersProvider) {
    this.favoriteLocationDaoProvider = favoriteLocationDaoProvider;
    this.locationsApiProvider = locationsApiProvider;
    this.localDataRepositoryProvider = localDataRepositoryProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public SavedPlacesRepositoryImpl get() {
    // Fetch order is positional: DAO, API, local data, error mapper, dispatchers, matching the
    // constructor. A throw from an earlier get() skips the later ones.
    return newInstance(favoriteLocationDaoProvider.get(), locationsApiProvider.get(), localDataRepositoryProvider.get(), dataErrorMapperProvider.get(), dispatchersProvider.get());
  }

  public static FiveDependencyFactoryB create(
      i_2<SavedPlaceDao> favoriteLocationDaoProvider,
      i_2<LocationsApi> locationsApiProvider,
      i_2<LocalDataRepository> localDataRepositoryProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider,
      i_2<DispatcherProvider> dispatchersProvider) {
    return new FiveDependencyFactoryB(favoriteLocationDaoProvider, locationsApiProvider, localDataRepositoryProvider, dataErrorMapperProvider, dispatchersProvider);
  }

  /**
   * Static builder for ready values. Keep its order aligned with get() and the constructor.
   */
  public static SavedPlacesRepositoryImpl newInstance(SavedPlaceDao favoriteLocationDao,
      LocationsApi locationsApi, LocalDataRepository localDataRepository,
      DataErrorMapper dataErrorMapper, DispatcherProvider dispatchers) {
    return new SavedPlacesRepositoryImpl(favoriteLocationDao, locationsApi, localDataRepository, dataErrorMapper, dispatchers);
  }
}
