/*
 * Supplies NavigationRepositoryImpl instances through Dagger's Factory contract from nine
 * providers of distinct types. create captures the providers, get resolves them, and newInstance
 * passes the values on in order. The numbered field names carry no meaning beyond position:
 * provider1 through provider9 match the repository's constructor positions.
 */
package app.di.factory;

import mapper.ExploreFeedMapper;
import app.data.mapper.DataErrorMapper;
import mapper.PoiMapper;

import app.data.repository.NavigationRepositories;
import analytics.NavigationMetrics;

import app.api.RouteRepository;

import app.store.ConnectivityStateStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.data.source.db.FavoriteLocationDao;
import ir.obredex.data.source.device.preference.AppPreferenceHelper;

/**
 * Builds a NavigationRepositoryImpl from nine inputs. A new one is made on every get().
 */
public final class NavigationRepositoryImpl_Factory
    implements Factory<NavigationRepositoryImpl> {
  /**
   * provider1 to provider9 line up one-to-one with newInstance's parameters, so providerN always
   * feeds the Nth constructor argument. Reordering the field declarations alone changes nothing,
   * but a reordered get() call would fail to compile because the nine types are distinct.
   */
  private final Provider<RouteRepository> provider1;

  private final Provider<ExploreFeedMapper> provider2;

  private final Provider<DataErrorMapper> provider3;

  private final Provider<PoiMapper> provider4;

  private final Provider<AppPreferenceHelper> provider5;

  private final Provider<NavigationRepositories> provider6;

  private final Provider<NavigationMetrics> provider7;

  private final Provider<ConnectivityStateStore> provider8;

  private final Provider<FavoriteLocationDao> provider9;

  /**
   * Stores the nine providers without resolving them, so none is asked until get() runs.
   */
  private NavigationRepositoryImpl_Factory(Provider<RouteRepository> provider1,
      Provider<ExploreFeedMapper> provider2, Provider<DataErrorMapper> provider3,
      Provider<PoiMapper> provider4, Provider<AppPreferenceHelper> provider5,
      Provider<NavigationRepositories> provider6, Provider<NavigationMetrics> provider7,
      Provider<ConnectivityStateStore> provider8, Provider<FavoriteLocationDao> provider9) {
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

  /**
   * Only public way in. Each providerN argument is stored into the field with the same number.
   */
  public static NavigationRepositoryImpl_Factory create(Provider<RouteRepository> provider1,
      Provider<ExploreFeedMapper> provider2, Provider<DataErrorMapper> provider3,
      Provider<PoiMapper> provider4, Provider<AppPreferenceHelper> provider5,
      Provider<NavigationRepositories> provider6, Provider<NavigationMetrics> provider7,
      Provider<ConnectivityStateStore> provider8, Provider<FavoriteLocationDao> provider9) {
    return new NavigationRepositoryImpl_Factory(provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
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
    // Returns a new repository every time. A caller that wants one shared instance must cache it,
    // since this factory keeps none.
    return new NavigationRepositoryImpl(routeRepository, exploreFeedMapper, dataErrorMapper, poiMapper, sharedPref, analyticsManager, metrics, connectivityStateStore, savedPredictionDao);
  }

  /**
   * All nine providers are asked once per call, starting with provider1.
   */
  @Override
  public NavigationRepositoryImpl get() {
    // If any provider throws, the ones after it are not called and no repository is built. For
    // example, a failing provider5 leaves provider6 to provider9 untouched.
    return newInstance(provider1.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get());
  }
}
