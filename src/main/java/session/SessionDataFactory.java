/*
 * Dagger factory producing SessionData from a SessionTokenStore and a SessionTokenRefresher, each
 * drawn from its own provider at every get call.
 */
package session;

import app.api.SessionTokenRefresher;
import app.api.SessionTokenStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionDataFactory implements Factory<SessionData> {
  private final Provider<SessionTokenStore> tokenProvider;

  private final Provider<SessionTokenRefresher> configProvider;

  /**
   * Private, so instances come only from create.
   */
  private SessionDataFactory(Provider<SessionTokenStore> tokenProvider,
      Provider<SessionTokenRefresher> configProvider) {
    this.tokenProvider = tokenProvider;
    this.configProvider = configProvider;
  }

  @Override
  public SessionData get() {
    // Each call queries both providers again and constructs a fresh SessionData through
    // newInstance.
    return newInstance(tokenProvider.get(), configProvider.get());
  }

  public static SessionDataFactory create(Provider<SessionTokenStore> tokenProvider,
      Provider<SessionTokenRefresher> configProvider) {
    return new SessionDataFactory(tokenProvider, configProvider);
  }

  /**
   * Lets callers pass the two dependencies directly, skipping the providers.
   */
  public static SessionData newInstance(SessionTokenStore token, SessionTokenRefresher config) {
    return new SessionData(token, config);
  }
}
