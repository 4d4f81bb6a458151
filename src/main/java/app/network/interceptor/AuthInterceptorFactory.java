package app.network.interceptor;

import api.RequestHeaders;
import api.SessionOwnership;
import app.api.SessionTokenRefresher;
import app.api.SessionTokenStore;

import i3.e_2;
import i3.i_2;

/**
 * Builds a SessionAuthInterceptor from four providers, resolving them only when get() is called.
 */
public final class AuthInterceptorFactory implements e_2<SessionAuthInterceptor> {
  private final i_2<SessionOwnership> tokenProvider;

  private final i_2<SessionTokenStore> tokenStoreProvider;

  private final i_2<RequestHeaders> clockProvider;

  private final i_2<SessionTokenRefresher> configProvider;

  private AuthInterceptorFactory(i_2<SessionOwnership> tokenProvider,
      i_2<SessionTokenStore> tokenStoreProvider, i_2<RequestHeaders> clockProvider,
      i_2<SessionTokenRefresher> configProvider) {
    this.tokenProvider = tokenProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.clockProvider = clockProvider;
    this.configProvider = configProvider;
  }

  @Override
  public SessionAuthInterceptor get() {
    // Each call resolves every provider again and returns a new interceptor; nothing is cached
    // here.
    return newInstance(tokenProvider.get(), tokenStoreProvider.get(), clockProvider.get(), configProvider.get());
  }

  public static AuthInterceptorFactory create(i_2<SessionOwnership> tokenProvider,
      i_2<SessionTokenStore> tokenStoreProvider, i_2<RequestHeaders> clockProvider,
      i_2<SessionTokenRefresher> configProvider) {
    return new AuthInterceptorFactory(tokenProvider, tokenStoreProvider, clockProvider, configProvider);
  }

  /**
   * Lets callers build the interceptor directly from resolved values; the argument order matches
   * the constructor.
   */
  public static SessionAuthInterceptor newInstance(SessionOwnership token,
      SessionTokenStore tokenStore, RequestHeaders clock, SessionTokenRefresher config) {
    return new SessionAuthInterceptor(token, tokenStore, clock, config);
  }
}
