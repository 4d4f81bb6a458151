package app.repository;

import app.api.IndoorApi;
import i3.e_2;
import i3.i_2;

/**
 * Builds an IndoorRepositoryImpl from one held i_2. Each get() call asks it for a value and
 * returns a new repository.
 */
public final class SingleDependencyFactoryA implements e_2<IndoorRepositoryImpl> {
  private final i_2<IndoorApi> indoorApiProvider;

  private SingleDependencyFactoryA(i_2<IndoorApi> indoorApiProvider) {
    this.indoorApiProvider = indoorApiProvider;
  }

  @Override
  public IndoorRepositoryImpl get() {
    return newInstance(indoorApiProvider.get());
  }

  public static SingleDependencyFactoryA create(i_2<IndoorApi> indoorApiProvider) {
    return new SingleDependencyFactoryA(indoorApiProvider);
  }

  public static IndoorRepositoryImpl newInstance(IndoorApi indoorApi) {
    return new IndoorRepositoryImpl(indoorApi);
  }
}
