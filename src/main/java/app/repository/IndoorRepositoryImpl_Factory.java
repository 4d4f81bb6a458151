package app.repository;

import app.api.IndoorApi;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds an IndoorRepositoryImpl from one held Provider. Each get() call asks it for a value and
 * returns a new repository.
 */
public final class IndoorRepositoryImpl_Factory implements Factory<IndoorRepositoryImpl> {
  private final Provider<IndoorApi> indoorApiProvider;

  private IndoorRepositoryImpl_Factory(Provider<IndoorApi> indoorApiProvider) {
    this.indoorApiProvider = indoorApiProvider;
  }

  @Override
  public IndoorRepositoryImpl get() {
    return newInstance(indoorApiProvider.get());
  }

  public static IndoorRepositoryImpl_Factory create(Provider<IndoorApi> indoorApiProvider) {
    return new IndoorRepositoryImpl_Factory(indoorApiProvider);
  }

  public static IndoorRepositoryImpl newInstance(IndoorApi indoorApi) {
    return new IndoorRepositoryImpl(indoorApi);
  }
}
