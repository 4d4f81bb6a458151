package app.di.factory;

import dispatcher.DispatcherProvider;

import mapper.DataErrorMapper;

import app.api.PoiPreviewApi;
import app.api.PoiService;
import app.api.SearchApiService;
import app.api.SearchTabApi;

import i3.e_2;
import i3.i_2;

/**
 * Builds a PoiRepositoryImpl from six inputs. This is a different type from the PoiRepositoryImpl2
 * that NonetProviderFactory builds.
 */
public final class CompositeProviderFactory
    implements e_2<PoiRepositoryImpl> {
  private final i_2<PoiPreviewApi> provider1;

  private final i_2<PoiService> provider2;

  private final i_2<SearchApiService> provider3;

  private final i_2<SearchTabApi> provider4;

  private final i_2<DataErrorMapper> provider5;

  private final i_2<DispatcherProvider> provider6;

  private CompositeProviderFactory(i_2<PoiPreviewApi> provider1,
      i_2<PoiService> provider2, i_2<SearchApiService> provider3,
      i_2<SearchTabApi> provider4, i_2<DataErrorMapper> provider5,
      i_2<DispatcherProvider> provider6) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
    this.provider6 = provider6;
  }

  /**
   * The six parameters are stored one to one in provider1 through provider6. get() passes them on
   * in the same positions, so any reordering here must be repeated in get().
   */
  public static CompositeProviderFactory create(i_2<PoiPreviewApi> provider1,
      i_2<PoiService> provider2, i_2<SearchApiService> provider3,
      i_2<SearchTabApi> provider4, i_2<DataErrorMapper> provider5,
      i_2<DispatcherProvider> provider6) {
    return new CompositeProviderFactory(provider1, provider2, provider3, provider4, provider5, provider6);
  }

  public static PoiRepositoryImpl newInstance(PoiPreviewApi previewApi,
      PoiService poiService, SearchApiService searchApiService,
      SearchTabApi searchTabApi, DataErrorMapper dataErrorMapper,
      DispatcherProvider dispatchers) {
    return new PoiRepositoryImpl(previewApi, poiService, searchApiService, searchTabApi, dataErrorMapper,
        dispatchers);
  }

  /**
   * Each call makes a new repository and asks all six providers once, from left to right.
   */
  @Override
  public PoiRepositoryImpl get() {
    return newInstance(provider1.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get());
  }
}
