/*
 * Dagger factory for MapAdvertRepositoryImpl. create() only stores the two providers, and each
 * get() reads both at that moment and builds a new repository through newInstance.
 */
package app.repository;

import app.api.MapAdvertApi;
import app.data.mapper.DataErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds MapAdvertRepositoryImpl from an advert API provider and an error mapper provider.
 */
public final class MapAdvertRepositoryImpl_Factory implements Factory<MapAdvertRepositoryImpl> {
  private final Provider<MapAdvertApi> firstProvider;

  private final Provider<DataErrorMapper> secondProvider;

  private MapAdvertRepositoryImpl_Factory(Provider<MapAdvertApi> firstProvider,
      Provider<DataErrorMapper> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static MapAdvertRepositoryImpl_Factory create(Provider<MapAdvertApi> firstProvider,
      Provider<DataErrorMapper> secondProvider) {
    return new MapAdvertRepositoryImpl_Factory(firstProvider, secondProvider);
  }

  public static MapAdvertRepositoryImpl newInstance(MapAdvertApi advertApi,
      DataErrorMapper errorMapper) {
    return new MapAdvertRepositoryImpl(advertApi, errorMapper);
  }

  @Override
  public MapAdvertRepositoryImpl get() {
    // Nothing is cached here, so whether two repositories share an API or mapper depends only on
    // what the providers return.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
