package app.repository;

import app.api.GeoSubmitService;
import app.api.ZaldaDexService;
import app.data.mapper.DataErrorMapper;

import i3.e_2;
import i3.i_2;

/**
 * Builds BaladNetworkRepositoryImpl from a ZaldaDexService, a GeoSubmitService and a
 * DataErrorMapper provider, in that order.
 */
public final class BaladNetworkRepositoryImpl_Factory implements e_2<BaladNetworkRepositoryImpl> {
  private final i_2<ZaldaDexService> firstProvider;

  private final i_2<GeoSubmitService> secondProvider;

  private final i_2<DataErrorMapper> thirdProvider;

  private BaladNetworkRepositoryImpl_Factory(i_2<ZaldaDexService> firstProvider,
      i_2<GeoSubmitService> secondProvider, i_2<DataErrorMapper> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static BaladNetworkRepositoryImpl_Factory create(i_2<ZaldaDexService> firstProvider,
      i_2<GeoSubmitService> secondProvider, i_2<DataErrorMapper> thirdProvider) {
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
