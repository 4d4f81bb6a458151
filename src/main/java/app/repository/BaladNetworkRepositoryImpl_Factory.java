package app.repository;

import app.api.GeoSubmitService;
import app.api.ZaldaDexService;
import app.data.mapper.DataErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds BaladNetworkRepositoryImpl from a ZaldaDexService, a GeoSubmitService and a
 * DataErrorMapper provider, in that order.
 */
public final class BaladNetworkRepositoryImpl_Factory implements Factory<BaladNetworkRepositoryImpl> {
  private final Provider<ZaldaDexService> firstProvider;

  private final Provider<GeoSubmitService> secondProvider;

  private final Provider<DataErrorMapper> thirdProvider;

  private BaladNetworkRepositoryImpl_Factory(Provider<ZaldaDexService> firstProvider,
      Provider<GeoSubmitService> secondProvider, Provider<DataErrorMapper> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static BaladNetworkRepositoryImpl_Factory create(Provider<ZaldaDexService> firstProvider,
      Provider<GeoSubmitService> secondProvider, Provider<DataErrorMapper> thirdProvider) {
    return new BaladNetworkRepositoryImpl_Factory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Builds the repository directly from already resolved dependencies, skipping the providers.
   */
  public static BaladNetworkRepositoryImpl newInstance(ZaldaDexService baladService,
      GeoSubmitService userApi, DataErrorMapper dataErrorMapper) {
    return new BaladNetworkRepositoryImpl(baladService, userApi, dataErrorMapper);
  }

  @Override
  public BaladNetworkRepositoryImpl get() {
    // Each call resolves the three providers again and returns a new repository instance.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
