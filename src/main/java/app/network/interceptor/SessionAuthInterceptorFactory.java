/*
 * Supplies SessionAuthInterceptor objects through Dagger's Factory interface from four providers:
 * a SessionOwnership, a SessionTokenStore, RequestHeaders and a SessionTokenRefresher. create
 * stores them. Each get reads one value from every provider in constructor order, and newInstance
 * passes them to the SessionAuthInterceptor constructor, so each get builds a new interceptor.
 */
package app.network.interceptor;

import api.RequestHeaders;
import app.api.SessionOwnership;
import app.api.SessionTokenRefresher;
import app.api.SessionTokenStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionAuthInterceptorFactory implements Factory<SessionAuthInterceptor> {
  /**
   * Supplies the SessionOwnership, which is the first constructor argument.
   */
  private final Provider<SessionOwnership> tokenProvider;

  private final Provider<SessionTokenStore> tokenStoreProvider;

  /**
   * Supplies the RequestHeaders, which is the third constructor argument, not a clock.
   */
  private final Provider<RequestHeaders> clockProvider;

  /**
   * Supplies the SessionTokenRefresher, which is the fourth and last constructor argument.
   */
  private final Provider<SessionTokenRefresher> configProvider;

  private SessionAuthInterceptorFactory(Provider<SessionOwnership> tokenProvider,
      Provider<SessionTokenStore> tokenStoreProvider, Provider<RequestHeaders> clockProvider,
      Provider<SessionTokenRefresher> configProvider) {
    this.tokenProvider = tokenProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.clockProvider = clockProvider;
    this.configProvider = configProvider;
  }

  @Override
  public SessionAuthInterceptor get() {
    return newInstance(tokenProvider.get(), tokenStoreProvider.get(), clockProvider.get(), configProvider.get());
  }

  public static SessionAuthInterceptorFactory create(Provider<SessionOwnership> tokenProvider,
      Provider<SessionTokenStore> tokenStoreProvider, Provider<RequestHeaders> clockProvider,
      Provider<SessionTokenRefresher> configProvider) {
    return new SessionAuthInterceptorFactory(tokenProvider, tokenStoreProvider, clockProvider, configProvider);
  }

  public static SessionAuthInterceptor newInstance(SessionOwnership token,
      SessionTokenStore tokenStore, RequestHeaders clock, SessionTokenRefresher config) {
    return new SessionAuthInterceptor(token, tokenStore, clock, config);
  }
}
