/*
 * Dagger factory for PoiRepositoryImpl2 with eight providers. create stores them, and each get()
 * pulls one value from every provider and passes all eight through newInstance to the constructor,
 * building a new repository per call. The field and parameter names do not match the types they
 * carry, so argument position, not name, decides where each dependency goes.
 */
package app.repository;

import app.api.BundleStopApi;
import app.api.PoiExtrasApi;
import app.api.PoiApi;
import app.api.RoutingRemoteDataSource;
import app.api.SearchApi;
import app.cache2.PoiCache;
import app.data.mapper.DataErrorMapper;
import app.data.mapper.PointNavigationMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PoiRepositoryImpl2_Factory implements Factory<PoiRepositoryImpl2> {
  /**
   * Supplies the RoutingRemoteDataSource, the first constructor argument.
   */
  private final Provider<RoutingRemoteDataSource> dataProvider;

  /**
   * Supplies the PoiApi, second argument.
   */
  private final Provider<PoiApi> routeProvider;

  /**
   * Supplies the PointNavigationMapper, third argument.
   */
  private final Provider<PointNavigationMapper> stepProvider;

  /**
   * Supplies the DataErrorMapper, fourth argument.
   */
  private final Provider<DataErrorMapper> locationProvider;

  /**
   * Supplies the PoiExtrasApi, fifth argument.
   */
  private final Provider<PoiExtrasApi> optionsProvider;

  /**
   * Supplies the BundleStopApi, sixth argument.
   */
  private final Provider<BundleStopApi> stateProvider;

  /**
   * Supplies the SearchApi, seventh argument.
   */
  private final Provider<SearchApi> settingsProvider;

  /**
   * Supplies the PoiCache, last argument.
   */
  private final Provider<PoiCache> formatterProvider;

  private PoiRepositoryImpl2_Factory(Provider<RoutingRemoteDataSource> dataProvider,
      Provider<PoiApi> routeProvider, Provider<PointNavigationMapper> stepProvider,
      Provider<DataErrorMapper> locationProvider, Provider<PoiExtrasApi> optionsProvider,
      Provider<BundleStopApi> stateProvider, Provider<SearchApi> settingsProvider,
      Provider<PoiCache> formatterProvider) {
    this.dataProvider = dataProvider;
    this.routeProvider = routeProvider;
    this.stepProvider = stepProvider;
    this.locationProvider = locationProvider;
    this.optionsProvider = optionsProvider;
    this.stateProvider = stateProvider;
    this.settingsProvider = settingsProvider;
    this.formatterProvider = formatterProvider;
  }

  public static PoiRepositoryImpl2_Factory create(Provider<RoutingRemoteDataSource> dataProvider,
      Provider<PoiApi> routeProvider, Provider<PointNavigationMapper> stepProvider,
      Provider<DataErrorMapper> locationProvider, Provider<PoiExtrasApi> optionsProvider,
      Provider<BundleStopApi> stateProvider, Provider<SearchApi> settingsProvider,
      Provider<PoiCache> formatterProvider) {
    return new PoiRepositoryImpl2_Factory(dataProvider, routeProvider, stepProvider, locationProvider, optionsProvider, stateProvider, settingsProvider, formatterProvider);
  }

  public static PoiRepositoryImpl2 newInstance(RoutingRemoteDataSource poiApi,
      PoiApi searchApi, PointNavigationMapper variantMapper,
      DataErrorMapper dataMapper, PoiExtrasApi locationApi, BundleStopApi intentHelper,
      SearchApi settingsApi, PoiCache pointFormatter) {
    return new PoiRepositoryImpl2(poiApi, searchApi, variantMapper, dataMapper, locationApi, intentHelper, settingsApi, pointFormatter);
  }

  @Override
  public PoiRepositoryImpl2 get() {
    // The eight get() calls run in constructor parameter order, from the data source through to
    // the cache.
    return newInstance(dataProvider.get(), routeProvider.get(), stepProvider.get(), locationProvider.get(), optionsProvider.get(), stateProvider.get(), settingsProvider.get(), formatterProvider.get());
  }
}
