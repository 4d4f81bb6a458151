/*
 * Supplies RefreshTokenInterceptor instances from a SessionTokenStore provider and a
 * SessionTokenRefresher provider: create stores both providers, get() resolves them in that order,
 * and newInstance passes the results to the constructor.
 */
package app.grpc.interceptors;

import app.api.SessionTokenRefresher;
import app.api.SessionTokenStore;

import dagger.internal.Provider;

public final class SettingsFactory implements dagger.internal.Factory<RefreshTokenInterceptor> {
  private final Provider<SessionTokenStore> sessionTokenStore;

  private final Provider<SessionTokenRefresher> sessionTokenRefresher;

  /**
   * Private, so instances come only from create; the providers are stored without null checks.
   */
  private SettingsFactory(Provider<SessionTokenStore> sessionTokenStore,
      Provider<SessionTokenRefresher> sessionTokenRefresher) {
    this.sessionTokenStore = sessionTokenStore;
    this.sessionTokenRefresher = sessionTokenRefresher;
  }

  @Override
  public RefreshTokenInterceptor get() {
    return newInstance(sessionTokenStore.get(), sessionTokenRefresher.get());
  }

  public static SettingsFactory create(Provider<SessionTokenStore> sessionTokenStore,
      Provider<SessionTokenRefresher> sessionTokenRefresher) {
    return new SettingsFactory(sessionTokenStore, sessionTokenRefresher);
  }

  public static RefreshTokenInterceptor newInstance(SessionTokenStore sessionTokenStore,
      SessionTokenRefresher sessionTokenRefresher) {
    return new RefreshTokenInterceptor(sessionTokenStore, sessionTokenRefresher);
  }
}
