package app.di.factory;

import mapper.DataErrorMapper;
import mapper.PoiMapper;

import app.api.BundleApiService;
import app.api.RouteRepository;
import app.api.StopBundleApi;

import i3.e_2;
import i3.i_2;

/**
 * Builds a BundleRepositoryImpl from five inputs. Its RouteRepository and PoiMapper types are also
 * taken by NineProviderFactory and NonetProviderFactory.
 */
public final class QuintetProviderFactory
    implements e_2<BundleRepositoryImpl> {
  private final i_2<BundleApiService> provider1;

  private final i_2<StopBundleApi> provider2;

  private final i_2<RouteRepository> provider3;

  private final i_2<PoiMapper> provider4;

  private final i_2<DataErrorMapper> provider5;

  private QuintetProviderFactory(i_2<BundleApiService> provider1,
      i_2<StopBundleApi> provider2, i_2<RouteRepository> provider3,
      i_2<PoiMapper> provider4, i_2<DataErrorMapper> provider5) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
  }

  public static QuintetProviderFactory create(i_2<BundleApiService> provider1,
      i_2<StopBundleApi> provider2, i_2<RouteRepository> provider3,
      i_2<PoiMapper> provider4, i_2<DataErrorMapper> provider5) {
    return new QuintetProviderFactory(provider1, provider2, provider3, provider4, provider5);
  }

  public static BundleRepositoryImpl newInstance(BundleApiService bundleApiService,
      StopBundleApi stopBundleApi, RouteRepository routeRepository, PoiMapper poiMapper,
      DataErrorMapper dataErrorMapper) {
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
