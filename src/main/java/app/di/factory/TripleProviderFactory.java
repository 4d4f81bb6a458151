package app.di.factory;

import dispatcher.DispatcherProvider;

import mapper.DataErrorMapper;

import app.api.PoiPreviewApi;

import i3.e_2;
import i3.i_2;

/**
 * Builds a PoiPreviewRepositoryImpl. The order is DataErrorMapper, then DispatcherProvider, then
 * PoiPreviewApi. This differs from CompositeProviderFactory, where the API comes first, so
 * provider1 here is the error mapper.
 */
public final class TripleProviderFactory
    implements e_2<PoiPreviewRepositoryImpl> {
  private final i_2<DataErrorMapper> provider1;

  private final i_2<DispatcherProvider> provider2;

  private final i_2<PoiPreviewApi> provider3;

  private TripleProviderFactory(i_2<DataErrorMapper> provider1,
      i_2<DispatcherProvider> provider2, i_2<PoiPreviewApi> provider3) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
  }

  public static TripleProviderFactory create(i_2<DataErrorMapper> provider1,
      i_2<DispatcherProvider> provider2, i_2<PoiPreviewApi> provider3) {
    return new TripleProviderFactory(provider1, provider2, provider3);
  }

  /**
   * The parameter order follows the PoiPreviewRepositoryImpl constructor call below, with the API
   * last.
   */
  public static PoiPreviewRepositoryImpl newInstance(DataErrorMapper dataErrorMapper,
      DispatcherProvider dispatcherProvider, PoiPreviewApi poiApiRemoteSource) {
    return new PoiPreviewRepositoryImpl(dataErrorMapper, dispatcherProvider, poiApiRemoteSource);
  }

  @Override
  public PoiPreviewRepositoryImpl get() {
    return newInstance(provider1.get(), provider2.get(), provider3.get());
  }
}
