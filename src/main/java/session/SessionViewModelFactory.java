package session;

import api.RequestHeaders;
import app.api.SessionTokenStore;

import i3.e_2;
import i3.i_2;

/**
 * Builds a SessionViewModel from two providers, resolved lazily on each get().
 */
public final class SessionViewModelFactory implements e_2<SessionViewModel> {
  private final i_2<RequestHeaders> appProvider;

  private final i_2<SessionTokenStore> tokenProvider;

  private SessionViewModelFactory(i_2<RequestHeaders> appProvider,
      i_2<SessionTokenStore> tokenProvider) {
    this.appProvider = appProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public SessionViewModel get() {
    // Every call returns a new view model, so callers must keep their own reference.
    return newInstance(appProvider.get(), tokenProvider.get());
  }

  public static SessionViewModelFactory create(i_2<RequestHeaders> appProvider,
      i_2<SessionTokenStore> tokenProvider) {
    return new SessionViewModelFactory(appProvider, tokenProvider);
  }

  public static SessionViewModel newInstance(RequestHeaders app, SessionTokenStore token) {
    return new SessionViewModel(app, token);
  }
}
