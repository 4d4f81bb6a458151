package app.grpc.interceptors;

import app.api.SessionTokenRefresher;
import app.api.SessionTokenStore;

import i3.i_2;

/**
 * Builds a RefreshTokenInterceptor from a SessionTokenStore and a SessionTokenRefresher. Every
 * get() yields a new interceptor.
 */
public final class SettingsFactory implements i3.e_2<RefreshTokenInterceptor> {
  private final i_2<SessionTokenStore> sessionTokenStore;

  private final i_2<SessionTokenRefresher> sessionTokenRefresher;

  private SettingsFactory(i_2<SessionTokenStore> sessionTokenStore,
      i_2<SessionTokenRefresher> sessionTokenRefresher) {
    this.sessionTokenStore = sessionTokenStore;
    this.sessionTokenRefresher = sessionTokenRefresher;
  }

  @Override
  public RefreshTokenInterceptor get() {
    // The store is resolved before the refresher. The two types differ, so swapping them does not
    // compile.
    return newInstance(sessionTokenStore.get(), sessionTokenRefresher.get());
  }

  public static SettingsFactory create(i_2<SessionTokenStore> sessionTokenStore,
      i_2<SessionTokenRefresher> sessionTokenRefresher) {
    return new SettingsFactory(sessionTokenStore, sessionTokenRefresher);
  }

  public static RefreshTokenInterceptor newInstance(SessionTokenStore sessionTokenStore,
      SessionTokenRefresher sessionTokenRefresher) {
    return new RefreshTokenInterceptor(sessionTokenStore, sessionTokenRefresher);
  }
}
