package app.di.factory;

import mapper.ExploreFeedMapper;
import mapper.DataErrorMapper;
import mapper.PoiMapper;

import app.data.repository.NavigationRepositories;
import analytics.NavigationMetrics;

import app.api.RouteRepository;

import app.store.ConnectivityStateStore;

import i3.e_2;
import i3.i_2;

import ir.obredex.data.source.db.FavoriteLocationDao;
import ir.obredex.data.source.device.preference.AppPreferenceHelper;

/**
 * Builds a NavigationRepositoryImpl from nine inputs. A new one is made on every get().
 */
public final class NineProviderFactory
    implements e_2<NavigationRepositoryImpl> {
  private final i_2<RouteRepository> provider1;

  private final i_2<ExploreFeedMapper> provider2;

  private final i_2<DataErrorMapper> provider3;

  private final i_2<PoiMapper> provider4;

  private final i_2<AppPreferenceHelper> provider5;

  private final i_2<NavigationRepositories> provider6;

  private final i_2<NavigationMetrics> provider7;

  private final i_2<ConnectivityStateStore> provider8;

  private final i_2<FavoriteLocationDao> provider9;

  private NineProviderFactory(i_2<RouteRepository> provider1,
      i_2<ExploreFeedMapper> provider2, i_2<DataErrorMapper> provider3,
      i_2<PoiMapper> provider4, i_2<AppPreferenceHelper> provider5,
      i_2<NavigationRepositories> provider6, i_2<NavigationMetrics> provider7,
      i_2<ConnectivityStateStore> provider8, i_2<FavoriteLocationDao> provider9) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
    this.provider6 = provider6;
    this.provider7 = provider7;
    this.provider8 = provider8;
    this.provider9 = provider9;
  }

  public static NineProviderFactory create(i_2<RouteRepository> provider1,
      i_2<ExploreFeedMapper> provider2, i_2<DataErrorMapper> provider3,
      i_2<PoiMapper> provider4, i_2<AppPreferenceHelper> provider5,
      i_2<NavigationRepositories> provider6, i_2<NavigationMetrics> provider7,
      i_2<ConnectivityStateStore> provider8, i_2<FavoriteLocationDao> provider9) {
    return new NineProviderFactory(provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
  }

  /**
   * Several parameter names differ from their types. AppPreferenceHelper arrives as sharedPref,
   * NavigationMetrics as metrics, and FavoriteLocationDao as savedPredictionDao. Only position
   * counts, so the ninth argument is always the FavoriteLocationDao from provider9.
   */
  public static NavigationRepositoryImpl newInstance(RouteRepository routeRepository,
      ExploreFeedMapper exploreFeedMapper, DataErrorMapper dataErrorMapper,
      PoiMapper poiMapper, AppPreferenceHelper sharedPref, NavigationRepositories analyticsManager,
      NavigationMetrics metrics, ConnectivityStateStore connectivityStateStore,
      FavoriteLocationDao savedPredictionDao) {
    return new NavigationRepositoryImpl(routeRepository, exploreFeedMapper, dataErrorMapper, poiMapper, sharedPref, analyticsManager, metrics, connectivityStateStore, savedPredictionDao);
  }

  /**
   * All nine providers are asked once per call, starting with provider1.
   */
  @Override
  public NavigationRepositoryImpl get() {
    return newInstance(provider1.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get());
  }
}
