/*
 * Supplies SessionRepositoryImpl instances built around a SessionTokenStore. create() wraps its
 * Provider, every get() fetches a store and builds a new repository through newInstance(), and
 * newInstance() can also be called directly with a ready store.
 */
package app.repository;

import app.api.SessionTokenStore;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionRepositoryImpl_Factory implements Factory<SessionRepositoryImpl> {
  private final Provider<SessionTokenStore> sessionTokenStoreProvider;

  private SessionRepositoryImpl_Factory(Provider<SessionTokenStore> sessionTokenStoreProvider) {
    this.sessionTokenStoreProvider = sessionTokenStoreProvider;
  }

  @Override
  public SessionRepositoryImpl get() {
    return newInstance(sessionTokenStoreProvider.get());
  }

  public static SessionRepositoryImpl_Factory create(
      Provider<SessionTokenStore> sessionTokenStoreProvider) {
    return new SessionRepositoryImpl_Factory(sessionTokenStoreProvider);
  }

  public static SessionRepositoryImpl newInstance(SessionTokenStore sessionTokenStore) {
    return new SessionRepositoryImpl(sessionTokenStore);
  }
}
