/*
 * Builds PoiPreviewRepositoryImpl objects. create records providers for the DataErrorMapper,
 * DispatcherProvider and PoiPreviewApi. get() resolves them in that order, and newInstance hands
 * the values to the constructor, giving a new repository per call.
 */
package app.di.factory;

import app.dispatch.DispatcherProvider;

import app.data.mapper.DataErrorMapper;

import app.api.PoiPreviewApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PoiPreviewRepositoryImpl_Factory
    implements Factory<PoiPreviewRepositoryImpl> {
  private final Provider<DataErrorMapper> provider1;

  private final Provider<DispatcherProvider> provider2;

  private final Provider<PoiPreviewApi> provider3;

  private PoiPreviewRepositoryImpl_Factory(Provider<DataErrorMapper> provider1,
      Provider<DispatcherProvider> provider2, Provider<PoiPreviewApi> provider3) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
  }

  public static PoiPreviewRepositoryImpl_Factory create(Provider<DataErrorMapper> provider1,
      Provider<DispatcherProvider> provider2, Provider<PoiPreviewApi> provider3) {
    return new PoiPreviewRepositoryImpl_Factory(provider1, provider2, provider3);
  }

  /**
   * Unlike most factories in this package, the mapper comes first and the API last. The three
   * types differ, so a call with its arguments in the wrong order does not compile.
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
