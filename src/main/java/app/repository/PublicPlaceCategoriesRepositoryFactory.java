/*
 * Assembles a PublicPlaceCategoriesRepositoryImpl from a PublicLocationService, a PoiGuideApi,
 * coroutine dispatchers and an error mapper. The private constructor leaves create() as the only
 * way to make the factory. On get(), the four Providers are asked in field order, and their values
 * go to newInstance(), which calls the repository constructor in the same positional order.
 */
package app.repository;

import app.api.PoiGuideApi;
import app.api.PublicLocationService;
import app.data.mapper.DataErrorMapper;
import app.dispatch.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a PublicPlaceCategoriesRepositoryImpl from four held Provider instances. Each get() returns a
 * new repository.
 */
public final class PublicPlaceCategoriesRepositoryFactory implements Factory<PublicPlaceCategoriesRepositoryImpl> {
  private final Provider<PublicLocationService> publicLocationServiceProvider;

  private final Provider<PoiGuideApi> poiGuideApiProvider;

  private final Provider<DispatcherProvider> dispatchersProvider;

  private final Provider<DataErrorMapper> dataErrorMapperProvider;

  private PublicPlaceCategoriesRepositoryFactory(Provider<PublicLocationService> publicLocationServiceProvider,
      Provider<PoiGuideApi> poiGuideApiProvider, Provider<DispatcherProvider> dispatchersProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider) {
    this.publicLocationServiceProvider = publicLocationServiceProvider;
    this.poiGuideApiProvider = poiGuideApiProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
  }

  @Override
  public PublicPlaceCategoriesRepositoryImpl get() {
    // If any Provider.get() throws, the Providers after it are skipped, and the exception reaches
    // the caller with no repository built.
    return newInstance(publicLocationServiceProvider.get(), poiGuideApiProvider.get(), dispatchersProvider.get(), dataErrorMapperProvider.get());
  }

  public static PublicPlaceCategoriesRepositoryFactory create(
      Provider<PublicLocationService> publicLocationServiceProvider,
      Provider<PoiGuideApi> poiGuideApiProvider, Provider<DispatcherProvider> dispatchersProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider) {
    return new PublicPlaceCategoriesRepositoryFactory(publicLocationServiceProvider, poiGuideApiProvider, dispatchersProvider, dataErrorMapperProvider);
  }

  /**
   * Usable without Providers by callers that already hold the four collaborators. The four
   * parameter types all differ, so the compiler catches reordered arguments.
   */
  public static PublicPlaceCategoriesRepositoryImpl newInstance(
      PublicLocationService publicLocationService, PoiGuideApi poiGuideApi,
      DispatcherProvider dispatchers, DataErrorMapper dataErrorMapper) {
    return new PublicPlaceCategoriesRepositoryImpl(publicLocationService, poiGuideApi, dispatchers, dataErrorMapper);
  }
}
