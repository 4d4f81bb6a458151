/*
 * Dagger factory producing SessionViewModel from RequestHeaders and a SessionTokenStore, each
 * drawn from its own provider at every get call.
 */
package session;

import api.RequestHeaders;
import app.api.SessionTokenStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionViewModelFactory implements Factory<SessionViewModel> {
  private final Provider<RequestHeaders> appProvider;

  private final Provider<SessionTokenStore> tokenProvider;

  /**
   * Private, so instances come only from create.
   */
  private SessionViewModelFactory(Provider<RequestHeaders> appProvider,
      Provider<SessionTokenStore> tokenProvider) {
    this.appProvider = appProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public SessionViewModel get() {
    // Each call queries both providers again and constructs a fresh SessionViewModel through
    // newInstance.
    return newInstance(appProvider.get(), tokenProvider.get());
  }

  public static SessionViewModelFactory create(Provider<RequestHeaders> appProvider,
      Provider<SessionTokenStore> tokenProvider) {
    return new SessionViewModelFactory(appProvider, tokenProvider);
  }

  /**
   * Lets callers pass both dependencies directly, skipping the providers.
   */
  public static SessionViewModel newInstance(RequestHeaders app, SessionTokenStore token) {
    return new SessionViewModel(app, token);
  }
}
