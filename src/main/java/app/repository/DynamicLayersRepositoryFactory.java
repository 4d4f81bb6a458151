/*
 * Assembles a DynamicLayersRepositoryImpl from a MapLayersApi, a local MapRepresentationsStore, a
 * visibility store, AppPreferences and an error mapper. The private constructor means the factory
 * can only be built through create(). get() reads one value from each stored Provider and passes
 * them to newInstance(), which invokes the repository constructor. Java evaluates the arguments
 * left to right, so the Providers are queried in field order, and a throwing Provider stops any
 * later one from being asked.
 */
package app.repository;

import app.api.MapLayersApi;
import app.data.mapper.DataErrorMapper;
import app.local.DynamicLayersVisibilityStore;
import app.local.MapRepresentationsStore;
import dagger.internal.Factory;
import dagger.internal.Provider;
import ir.obredex.data.source.device.preference.AppPreferences;

/**
 * Builds a DynamicLayersRepositoryImpl from five held Provider instances. Each get() returns a new
 * repository.
 */
public final class DynamicLayersRepositoryFactory implements Factory<DynamicLayersRepositoryImpl> {
  /**
   * The API and the local store are kept as separate Providers and reach the repository as its
   * first and second constructor arguments.
   */
  private final Provider<MapLayersApi> remoteDataSourceProvider;

  private final Provider<MapRepresentationsStore> localDataSourceProvider;

  private final Provider<DataErrorMapper> dataErrorMapperProvider;

  private final Provider<DynamicLayersVisibilityStore> visibilityDataSourceProvider;

  private final Provider<AppPreferences> appPreferenceHelperProvider;

  private DynamicLayersRepositoryFactory(Provider<MapLayersApi> remoteDataSourceProvider,
      Provider<MapRepresentationsStore> localDataSourceProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider,
      Provider<DynamicLayersVisibilityStore> visibilityDataSourceProvider,
      Provider<AppPreferences> appPreferenceHelperProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
    this.visibilityDataSourceProvider = visibilityDataSourceProvider;
    this.appPreferenceHelperProvider = appPreferenceHelperProvider;
  }

  @Override
  public DynamicLayersRepositoryImpl get() {
    // A null Provider field shows up here as a NullPointerException, since the arguments stored by
    // create() are never checked.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get(), dataErrorMapperProvider.get(), visibilityDataSourceProvider.get(), appPreferenceHelperProvider.get());
  }

  public static DynamicLayersRepositoryFactory create(
      Provider<MapLayersApi> remoteDataSourceProvider,
      Provider<MapRepresentationsStore> localDataSourceProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider,
      Provider<DynamicLayersVisibilityStore> visibilityDataSourceProvider,
      Provider<AppPreferences> appPreferenceHelperProvider) {
    return new DynamicLayersRepositoryFactory(remoteDataSourceProvider, localDataSourceProvider, dataErrorMapperProvider, visibilityDataSourceProvider, appPreferenceHelperProvider);
  }

  /**
   * Lets callers that already hold the values build the repository without Providers. Parameter
   * order must match the DynamicLayersRepositoryImpl constructor, because the values are passed
   * positionally.
   */
  public static DynamicLayersRepositoryImpl newInstance(MapLayersApi remoteDataSource,
      MapRepresentationsStore localDataSource, DataErrorMapper dataErrorMapper,
      DynamicLayersVisibilityStore visibilityDataSource, AppPreferences appPreferenceHelper) {
    return new DynamicLayersRepositoryImpl(remoteDataSource, localDataSource, dataErrorMapper, visibilityDataSource, appPreferenceHelper);
  }
}
