package session;

import app.api.SessionTokenRefresher;
import app.api.SessionTokenStore;

import i3.e_2;
import i3.i_2;

/**
 * Builds SessionData from two providers, resolved lazily on each get().
 */
public final class SessionDataFactory implements e_2<SessionData> {
  private final i_2<SessionTokenStore> tokenProvider;

  private final i_2<SessionTokenRefresher> configProvider;

  private SessionDataFactory(i_2<SessionTokenStore> tokenProvider,
      i_2<SessionTokenRefresher> configProvider) {
    this.tokenProvider = tokenProvider;
    this.configProvider = configProvider;
  }

  @Override
  public SessionData get() {
    // Every call returns a new SessionData, so callers must keep the instance they need.
    return newInstance(tokenProvider.get(), configProvider.get());
  }

  public static SessionDataFactory create(i_2<SessionTokenStore> tokenProvider,
      i_2<SessionTokenRefresher> configProvider) {
    return new SessionDataFactory(tokenProvider, configProvider);
  }

  public static SessionData newInstance(SessionTokenStore token, SessionTokenRefresher config) {
    return new SessionData(token, config);
  }
}
