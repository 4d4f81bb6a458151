package app.repository;

import app.api.SessionTokenStore;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a SessionRepositoryImpl and creates a new one on every get(). Any sharing of one instance
 * has to happen outside this class.
 */
public final class SingleDependencyFactoryB implements Factory<SessionRepositoryImpl> {
  private final Provider<SessionTokenStore> sessionTokenStoreProvider;

  private SingleDependencyFactoryB(Provider<SessionTokenStore> sessionTokenStoreProvider) {
    this.sessionTokenStoreProvider = sessionTokenStoreProvider;
  }

  @Override
  public SessionRepositoryImpl get() {
    return newInstance(sessionTokenStoreProvider.get());
  }

  public static SingleDependencyFactoryB create(
      Provider<SessionTokenStore> sessionTokenStoreProvider) {
    return new SingleDependencyFactoryB(sessionTokenStoreProvider);
  }

  public static SessionRepositoryImpl newInstance(SessionTokenStore sessionTokenStore) {
    return new SessionRepositoryImpl(sessionTokenStore);
  }
}
