/*
 * Turns nine dependency providers into PoiRepositoryImpl2 instances on demand. create hands the
 * providers to the private constructor, which stores each in the field with the same number. Each
 * get() then pulls one value from every provider and passes the values by position through
 * newInstance to the repository constructor. The factory keeps only the providers, so no
 * repository is shared between calls, and whether the dependencies are shared depends on what each
 * provider returns. Callers that already hold the nine objects can call newInstance directly and
 * skip the providers.
 */
package app.di.factory;

import app.data.mapper.DataErrorMapper;
import mapper.PoiMapper;

import cache.PoiCacheDataSource;

import app.api.BundleApiService;
import api.PoiApi;
import app.api.PoiExtraDataSource;
import app.api.PoiService;
import app.api.RouteRepository;
import app.api.SearchApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a PoiRepositoryImpl2, a different type from the PoiRepositoryImpl that
 * CompositeProviderFactory builds. It takes nine inputs, with a PoiCacheDataSource last.
 */
public final class PoiRepositoryImpl2Factory
    implements Factory<PoiRepositoryImpl2> {
  /**
   * The numbered fields follow the constructor's parameter order, from provider1, the
   * RouteRepository, to provider9, the cache data source; get() relies on this numbering to put
   * each value in the right position.
   */
  private final Provider<RouteRepository> provider1;

  private final Provider<PoiApi> provider2;

  private final Provider<PoiService> provider3;

  private final Provider<PoiMapper> provider4;

  private final Provider<DataErrorMapper> provider5;

  private final Provider<PoiExtraDataSource> provider6;

  private final Provider<BundleApiService> provider7;

  private final Provider<SearchApiService> provider8;

  private final Provider<PoiCacheDataSource> provider9;

  private PoiRepositoryImpl2Factory(Provider<RouteRepository> provider1,
      Provider<PoiApi> provider2, Provider<PoiService> provider3,
      Provider<PoiMapper> provider4, Provider<DataErrorMapper> provider5,
      Provider<PoiExtraDataSource> provider6, Provider<BundleApiService> provider7,
      Provider<SearchApiService> provider8, Provider<PoiCacheDataSource> provider9) {
    // Each field takes the parameter with the same number, with no null check, so a null provider
    // fails with NullPointerException only when get() calls it.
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

  public static PoiRepositoryImpl2Factory create(Provider<RouteRepository> provider1,
      Provider<PoiApi> provider2, Provider<PoiService> provider3,
      Provider<PoiMapper> provider4, Provider<DataErrorMapper> provider5,
      Provider<PoiExtraDataSource> provider6, Provider<BundleApiService> provider7,
      Provider<SearchApiService> provider8, Provider<PoiCacheDataSource> provider9) {
    // The arguments pass through unchanged and in order; because the constructor is private, this
    // is the only way for outside code to get the factory.
    return new PoiRepositoryImpl2Factory(provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
  }

  /**
   * The parameter order must match the PoiRepositoryImpl2 constructor call below. provider6
   * supplies the PoiExtraDataSource, passed as extraDataSource, and provider9 supplies
   * cacheDataSource.
   */
  public static PoiRepositoryImpl2 newInstance(RouteRepository routeRepository,
      PoiApi poiApi, PoiService poiService, PoiMapper poiMapper,
      DataErrorMapper dataErrorMapper, PoiExtraDataSource extraDataSource,
      BundleApiService bundleApiService, SearchApiService searchApiService,
      PoiCacheDataSource cacheDataSource) {
    return new PoiRepositoryImpl2(routeRepository, poiApi, poiService, poiMapper, dataErrorMapper, extraDataSource, bundleApiService, searchApiService, cacheDataSource);
  }

  /**
   * Each call makes a new PoiRepositoryImpl2. The nine providers are read left to right, once
   * each.
   */
  @Override
  public PoiRepositoryImpl2 get() {
    // If one provider's get() throws, the providers after it are not asked and no
    // PoiRepositoryImpl2 is constructed.
    return newInstance(provider1.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get());
  }
}
