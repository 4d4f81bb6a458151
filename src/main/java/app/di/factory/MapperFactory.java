/*
 * Creates Mapper instances that depend only on a session token store: create wraps the store's
 * provider, and every get call obtains the store from it and constructs a new Mapper through
 * newInstance.
 */
package app.di.factory;

import app.api.SessionTokenStore;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class MapperFactory implements Factory<Mapper> {
  private final Provider<SessionTokenStore> sessionTokenStoreProvider;

  private MapperFactory(Provider<SessionTokenStore> sessionTokenStoreProvider) {
    this.sessionTokenStoreProvider = sessionTokenStoreProvider;
  }

  @Override
  public Mapper get() {
    // No caching happens here, so each call yields a new Mapper.
    return newInstance(sessionTokenStoreProvider.get());
  }

  public static MapperFactory create(Provider<SessionTokenStore> sessionTokenStoreProvider) {
    return new MapperFactory(sessionTokenStoreProvider);
  }

  /** Proxies {@link Mapper#Mapper}. */
  public static Mapper newInstance(SessionTokenStore sessionTokenStore) {
    return new Mapper(sessionTokenStore);
  }
}
