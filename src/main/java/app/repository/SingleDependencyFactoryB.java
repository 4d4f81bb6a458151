package app.repository;

import app.api.SessionTokenStore;
import i3.e_2;
import i3.i_2;

/**
 * Builds a SessionRepositoryImpl and creates a new one on every get(). Any sharing of one instance
 * has to happen outside this class.
 */
public final class SingleDependencyFactoryB implements e_2<SessionRepositoryImpl> {
  private final i_2<SessionTokenStore> sessionTokenStoreProvider;

  private SingleDependencyFactoryB(i_2<SessionTokenStore> sessionTokenStoreProvider) {
    this.sessionTokenStoreProvider = sessionTokenStoreProvider;
  }

  @Override
  public SessionRepositoryImpl get() {
    return newInstance(sessionTokenStoreProvider.get());
  }

  public static SingleDependencyFactoryB create(
      i_2<SessionTokenStore> sessionTokenStoreProvider) {
    return new SingleDependencyFactoryB(sessionTokenStoreProvider);
  }

  public static SessionRepositoryImpl newInstance(SessionTokenStore sessionTokenStore) {
    return new SessionRepositoryImpl(sessionTokenStore);
  }
}
