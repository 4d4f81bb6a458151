package app.repository;

import app.api.PoiGuideApi;
import app.api.PublicLocationService;
import app.data.mapper.DataErrorMapper;
import app.dispatch.DispatcherProvider;
import i3.e_2;
import i3.i_2;

/**
 * Builds a PublicPlaceCategoriesRepositoryImpl from four held i_2 instances. Each get() returns a
 * new repository.
 */
public final class FourDependencyFactoryB implements e_2<PublicPlaceCategoriesRepositoryImpl> {
  private final i_2<PublicLocationService> publicLocationServiceProvider;

  private final i_2<PoiGuideApi> poiGuideApiProvider;

  private final i_2<DispatcherProvider> dispatchersProvider;

  private final i_2<DataErrorMapper> dataErrorMapperProvider;

  private FourDependencyFactoryB(i_2<PublicLocationService> publicLocationServiceProvider,
      i_2<PoiGuideApi> poiGuideApiProvider, i_2<DispatcherProvider> dispatchersProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider) {
    this.publicLocationServiceProvider = publicLocationServiceProvider;
    this.poiGuideApiProvider = poiGuideApiProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
  }

  @Override
  public PublicPlaceCategoriesRepositoryImpl get() {
    // Fetch order is location service, guide API, dispatchers, error mapper. A throw from an
    // earlier get() skips the later ones and nothing is built.
    return newInstance(publicLocationServiceProvider.get(), poiGuideApiProvider.get(), dispatchersProvider.get(), dataErrorMapperProvider.get());
  }

  public static FourDependencyFactoryB create(
      i_2<PublicLocationService> publicLocationServiceProvider,
      i_2<PoiGuideApi> poiGuideApiProvider, i_2<DispatcherProvider> dispatchersProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider) {
    return new FourDependencyFactoryB(publicLocationServiceProvider, poiGuideApiProvider, dispatchersProvider, dataErrorMapperProvider);
  }

  /**
   * Static builder for ready values. Keep its positional order in step with get() and the
   * constructor.
   */
  public static PublicPlaceCategoriesRepositoryImpl newInstance(
      PublicLocationService publicLocationService, PoiGuideApi poiGuideApi,
      DispatcherProvider dispatchers, DataErrorMapper dataErrorMapper) {
    return new PublicPlaceCategoriesRepositoryImpl(publicLocationService, poiGuideApi, dispatchers, dataErrorMapper);
  }
}
