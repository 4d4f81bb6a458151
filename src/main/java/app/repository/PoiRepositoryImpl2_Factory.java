package app.repository;

import app.api.BundleStopApi;
import app.api.PoiExtrasApi;
import app.api.PoiInteractionApi;
import app.api.RoutingRemoteDataSource;
import app.api.SearchApi;
import app.cache2.PoiCache;
import app.data.mapper.DataErrorMapper;
import app.data.mapper.PointNavigationMapper;

import i3.e_2;
import i3.i_2;

/**
 * Holds eight providers whose field names do not match the types they carry. Go by the type:
 * dataProvider supplies RoutingRemoteDataSource, and formatterProvider supplies PoiCache.
 */
public final class PoiRepositoryImpl2_Factory implements e_2<PoiRepositoryImpl2> {
  private final i_2<RoutingRemoteDataSource> dataProvider;

  private final i_2<PoiInteractionApi> routeProvider;

  private final i_2<PointNavigationMapper> stepProvider;

  private final i_2<DataErrorMapper> locationProvider;

  private final i_2<PoiExtrasApi> optionsProvider;

  private final i_2<BundleStopApi> stateProvider;

  private final i_2<SearchApi> settingsProvider;

  private final i_2<PoiCache> formatterProvider;

  private PoiRepositoryImpl2_Factory(i_2<RoutingRemoteDataSource> dataProvider,
      i_2<PoiInteractionApi> routeProvider, i_2<PointNavigationMapper> stepProvider,
      i_2<DataErrorMapper> locationProvider, i_2<PoiExtrasApi> optionsProvider,
      i_2<BundleStopApi> stateProvider, i_2<SearchApi> settingsProvider,
      i_2<PoiCache> formatterProvider) {
    this.dataProvider = dataProvider;
    this.routeProvider = routeProvider;
    this.stepProvider = stepProvider;
    this.locationProvider = locationProvider;
    this.optionsProvider = optionsProvider;
    this.stateProvider = stateProvider;
    this.settingsProvider = settingsProvider;
    this.formatterProvider = formatterProvider;
  }

  public static PoiRepositoryImpl2_Factory create(i_2<RoutingRemoteDataSource> dataProvider,
      i_2<PoiInteractionApi> routeProvider, i_2<PointNavigationMapper> stepProvider,
      i_2<DataErrorMapper> locationProvider, i_2<PoiExtrasApi> optionsProvider,
      i_2<BundleStopApi> stateProvider, i_2<SearchApi> settingsProvider,
      i_2<PoiCache> formatterProvider) {
    return new PoiRepositoryImpl2_Factory(dataProvider, routeProvider, stepProvider, locationProvider, optionsProvider, stateProvider, settingsProvider, formatterProvider);
  }

  /**
   * Parameter names do not follow their types either. Only position binds each value, so this
   * order must stay identical to PoiRepositoryImpl2's constructor.
   */
  public static PoiRepositoryImpl2 newInstance(RoutingRemoteDataSource poiApi,
      PoiInteractionApi searchApi, PointNavigationMapper variantMapper,
      DataErrorMapper dataMapper, PoiExtrasApi locationApi, BundleStopApi intentHelper,
      SearchApi settingsApi, PoiCache pointFormatter) {
    return new PoiRepositoryImpl2(poiApi, searchApi, variantMapper, dataMapper, locationApi, intentHelper, settingsApi, pointFormatter);
  }

  @Override
  public PoiRepositoryImpl2 get() {
    // Every call resolves all eight providers in parameter order and returns a new
    // PoiRepositoryImpl2. A previously built instance is never reused.
    return newInstance(dataProvider.get(), routeProvider.get(), stepProvider.get(), locationProvider.get(), optionsProvider.get(), stateProvider.get(), settingsProvider.get(), formatterProvider.get());
  }
}
