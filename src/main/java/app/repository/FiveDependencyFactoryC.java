package app.repository;

import app.api.MapLayersApi;
import app.data.mapper.DataErrorMapper;
import app.local.DynamicLayersVisibilityStore;
import app.local.MapRepresentationsStore;
import i3.e_2;
import i3.i_2;
import ir.obredex.data.source.device.preference.AppPreferences;

/**
 * Builds a DynamicLayersRepositoryImpl from five held i_2 instances. Each get() returns a new
 * repository.
 */
public final class FiveDependencyFactoryC implements e_2<DynamicLayersRepositoryImpl> {
  private final i_2<MapLayersApi> remoteDataSourceProvider;

  private final i_2<MapRepresentationsStore> localDataSourceProvider;

  private final i_2<DataErrorMapper> dataErrorMapperProvider;

  private final i_2<DynamicLayersVisibilityStore> visibilityDataSourceProvider;

  private final i_2<AppPreferences> appPreferenceHelperProvider;

  private FiveDependencyFactoryC(i_2<MapLayersApi> remoteDataSourceProvider,
      i_2<MapRepresentationsStore> localDataSourceProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider,
      i_2<DynamicLayersVisibilityStore> visibilityDataSourceProvider,
      i_2<AppPreferences> appPreferenceHelperProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
    this.visibilityDataSourceProvider = visibilityDataSourceProvider;
    this.appPreferenceHelperProvider = appPreferenceHelperProvider;
  }

  @Override
  public DynamicLayersRepositoryImpl get() {
    // Values are fetched left to right in the constructor's order. An exception from any get()
    // stops the rest, and no repository is created.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get(), dataErrorMapperProvider.get(), visibilityDataSourceProvider.get(), appPreferenceHelperProvider.get());
  }

  public static FiveDependencyFactoryC create(
      i_2<MapLayersApi> remoteDataSourceProvider,
      i_2<MapRepresentationsStore> localDataSourceProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider,
      i_2<DynamicLayersVisibilityStore> visibilityDataSourceProvider,
      i_2<AppPreferences> appPreferenceHelperProvider) {
    return new FiveDependencyFactoryC(remoteDataSourceProvider, localDataSourceProvider, dataErrorMapperProvider, visibilityDataSourceProvider, appPreferenceHelperProvider);
  }

  /**
   * Static builder for ready values. Argument order must match both get() and the
   * DynamicLayersRepositoryImpl constructor, since it is purely positional.
   */
  public static DynamicLayersRepositoryImpl newInstance(MapLayersApi remoteDataSource,
      MapRepresentationsStore localDataSource, DataErrorMapper dataErrorMapper,
      DynamicLayersVisibilityStore visibilityDataSource, AppPreferences appPreferenceHelper) {
    return new DynamicLayersRepositoryImpl(remoteDataSource, localDataSource, dataErrorMapper, visibilityDataSource, appPreferenceHelper);
  }
}
