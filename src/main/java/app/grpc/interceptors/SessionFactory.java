package app.grpc.interceptors;

import app.api.SessionTokenStore;

import app.api.ZaldaDexInput;

import dagger.internal.Provider;

/**
 * Builds an AuthHeadersInterceptor from a ZaldaDexInput and a SessionTokenStore. Each get()
 * creates a new interceptor.
 */
public final class SessionFactory implements dagger.internal.Factory<AuthHeadersInterceptor> {
  private final Provider<ZaldaDexInput> zaldaDexInput;

  private final Provider<SessionTokenStore> sessionTokenStore;

  private SessionFactory(Provider<ZaldaDexInput> zaldaDexInput,
      Provider<SessionTokenStore> sessionTokenStore) {
    this.zaldaDexInput = zaldaDexInput;
    this.sessionTokenStore = sessionTokenStore;
  }

  @Override
  public AuthHeadersInterceptor get() {
    // ZaldaDexInput is resolved before SessionTokenStore, following argument order.
    return newInstance(zaldaDexInput.get(), sessionTokenStore.get());
  }

  public static SessionFactory create(Provider<ZaldaDexInput> zaldaDexInput,
      Provider<SessionTokenStore> sessionTokenStore) {
    return new SessionFactory(zaldaDexInput, sessionTokenStore);
  }

  public static AuthHeadersInterceptor newInstance(ZaldaDexInput zaldaDexInput,
      SessionTokenStore sessionTokenStore) {
    return new AuthHeadersInterceptor(zaldaDexInput, sessionTokenStore);
  }
}
