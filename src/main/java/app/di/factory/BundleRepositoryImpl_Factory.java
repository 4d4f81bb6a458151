/*
 * Supplies BundleRepositoryImpl instances for dependency injection. create stores five providers,
 * one for each constructor argument. get() reads them and passes their values to newInstance,
 * which calls the constructor directly and can also be used without providers.
 */
package app.di.factory;

import app.data.mapper.DataErrorMapper;
import mapper.PoiMapper;

import app.api.BundleApiService;
import app.api.RouteRepository;
import app.api.StopBundleApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a BundleRepositoryImpl from five inputs. Its RouteRepository and PoiMapper types are also
 * taken by NavigationRepositoryImpl_Factory and PoiRepositoryImpl2Factory.
 */
public final class BundleRepositoryImpl_Factory
    implements Factory<BundleRepositoryImpl> {
  /**
   * The numbering follows the constructor's parameter order, from BundleApiService first to
   * DataErrorMapper last. Each slot has a different type, so a swap fails to compile instead of
   * passing the wrong object.
   */
  private final Provider<BundleApiService> provider1;

  private final Provider<StopBundleApi> provider2;

  private final Provider<RouteRepository> provider3;

  private final Provider<PoiMapper> provider4;

  private final Provider<DataErrorMapper> provider5;

  private BundleRepositoryImpl_Factory(Provider<BundleApiService> provider1,
      Provider<StopBundleApi> provider2, Provider<RouteRepository> provider3,
      Provider<PoiMapper> provider4, Provider<DataErrorMapper> provider5) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
  }

  /**
   * create only stores the providers; none of them is read until get() runs.
   */
  public static BundleRepositoryImpl_Factory create(Provider<BundleApiService> provider1,
      Provider<StopBundleApi> provider2, Provider<RouteRepository> provider3,
      Provider<PoiMapper> provider4, Provider<DataErrorMapper> provider5) {
    return new BundleRepositoryImpl_Factory(provider1, provider2, provider3, provider4, provider5);
  }

  public static BundleRepositoryImpl newInstance(BundleApiService bundleApiService,
      StopBundleApi stopBundleApi, RouteRepository routeRepository, PoiMapper poiMapper,
      DataErrorMapper dataErrorMapper) {
    // Calling this directly with objects that are already built skips the providers entirely.
    return new BundleRepositoryImpl(bundleApiService, stopBundleApi, routeRepository, poiMapper, dataErrorMapper);
  }

  /**
   * Each call creates a new BundleRepositoryImpl. The five providers are read in numeric order,
   * each exactly once.
   */
  @Override
  public BundleRepositoryImpl get() {
    return newInstance(provider1.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get());
  }
}
