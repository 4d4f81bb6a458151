/*
 * Dagger factory that hands out NetworkLocationRepositoryImpl instances. create only stores the
 * three providers. get() asks each provider for a value at call time and forwards them through
 * newInstance to the constructor. Repeated get() calls therefore yield separate repositories.
 * newInstance can build one directly from dependencies the caller already holds.
 */
package app.repository;

import app.api.GeoSubmitService;
import app.api.SpoofCheckApi;
import app.data.mapper.DataErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds NetworkLocationRepositoryImpl from a SpoofCheckApi, a GeoSubmitService and a
 * DataErrorMapper provider, in that order.
 */
public final class NetworkLocationRepositoryImpl_Factory implements Factory<NetworkLocationRepositoryImpl> {
  private final Provider<SpoofCheckApi> firstProvider;

  private final Provider<GeoSubmitService> secondProvider;

  private final Provider<DataErrorMapper> thirdProvider;

  private NetworkLocationRepositoryImpl_Factory(Provider<SpoofCheckApi> firstProvider,
      Provider<GeoSubmitService> secondProvider, Provider<DataErrorMapper> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static NetworkLocationRepositoryImpl_Factory create(Provider<SpoofCheckApi> firstProvider,
      Provider<GeoSubmitService> secondProvider, Provider<DataErrorMapper> thirdProvider) {
    return new NetworkLocationRepositoryImpl_Factory(firstProvider, secondProvider, thirdProvider);
  }

  public static NetworkLocationRepositoryImpl newInstance(SpoofCheckApi baladService,
      GeoSubmitService userApi, DataErrorMapper dataErrorMapper) {
    return new NetworkLocationRepositoryImpl(baladService, userApi, dataErrorMapper);
  }

  @Override
  public NetworkLocationRepositoryImpl get() {
    // Each provider is queried anew on every call, so what it returns decides whether dependencies
    // are shared between repositories.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
