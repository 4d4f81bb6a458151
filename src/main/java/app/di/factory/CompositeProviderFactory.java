/*
 * Turns six stored providers into a PoiRepositoryImpl. get() reads every provider once, in field
 * order, and hands the six values to newInstance, which passes them unchanged and in the same
 * positions to the constructor. Nothing is cached, so each get() call creates a separate
 * repository. Whether the APIs, mapper and dispatchers are shared rests on the providers given to
 * create.
 */
package app.di.factory;

import app.dispatch.DispatcherProvider;

import app.data.mapper.DataErrorMapper;

import app.api.PoiGuideApi;
import app.api.PoiService;
import app.api.SearchApi;
import app.api.SearchTabApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a PoiRepositoryImpl from six inputs. This is a different type from the PoiRepositoryImpl2
 * that PoiRepositoryImpl2Factory builds.
 */
public final class CompositeProviderFactory
    implements Factory<PoiRepositoryImpl> {
  private final Provider<PoiGuideApi> provider1;

  private final Provider<PoiService> provider2;

  private final Provider<SearchApi> provider3;

  private final Provider<SearchTabApi> provider4;

  private final Provider<DataErrorMapper> provider5;

  private final Provider<DispatcherProvider> provider6;

  private CompositeProviderFactory(Provider<PoiGuideApi> provider1,
      Provider<PoiService> provider2, Provider<SearchApi> provider3,
      Provider<SearchTabApi> provider4, Provider<DataErrorMapper> provider5,
      Provider<DispatcherProvider> provider6) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
    this.provider6 = provider6;
  }

  public static CompositeProviderFactory create(Provider<PoiGuideApi> provider1,
      Provider<PoiService> provider2, Provider<SearchApi> provider3,
      Provider<SearchTabApi> provider4, Provider<DataErrorMapper> provider5,
      Provider<DispatcherProvider> provider6) {
    return new CompositeProviderFactory(provider1, provider2, provider3, provider4, provider5, provider6);
  }

  /**
   * The first parameter is named previewApi but has type PoiGuideApi, and it receives provider1's
   * value. Every parameter has a distinct type, so a swapped argument fails to compile rather than
   * wiring the wrong object.
   */
  public static PoiRepositoryImpl newInstance(PoiGuideApi previewApi,
      PoiService poiService, SearchApi searchApi,
      SearchTabApi searchTabApi, DataErrorMapper dataErrorMapper,
      DispatcherProvider dispatchers) {
    return new PoiRepositoryImpl(previewApi, poiService, searchApi, searchTabApi, dataErrorMapper,
        dispatchers);
  }

  @Override
  public PoiRepositoryImpl get() {
    return newInstance(provider1.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get());
  }
}
