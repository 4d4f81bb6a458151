package app.grpc.interceptors;

import app.api.SessionTokenStore;

import app.api.ZaldaDexInput;

import i3.i_2;

/**
 * Builds an AuthHeadersInterceptor from a ZaldaDexInput and a SessionTokenStore. Each get()
 * creates a new interceptor.
 */
public final class SessionFactory implements i3.e_2<AuthHeadersInterceptor> {
  private final i_2<ZaldaDexInput> zaldaDexInput;

  private final i_2<SessionTokenStore> sessionTokenStore;

  private SessionFactory(i_2<ZaldaDexInput> zaldaDexInput,
      i_2<SessionTokenStore> sessionTokenStore) {
    this.zaldaDexInput = zaldaDexInput;
    this.sessionTokenStore = sessionTokenStore;
  }

  @Override
  public AuthHeadersInterceptor get() {
    // ZaldaDexInput is resolved before SessionTokenStore, following argument order.
    return newInstance(zaldaDexInput.get(), sessionTokenStore.get());
  }

  public static SessionFactory create(i_2<ZaldaDexInput> zaldaDexInput,
      i_2<SessionTokenStore> sessionTokenStore) {
    return new SessionFactory(zaldaDexInput, sessionTokenStore);
  }

  public static AuthHeadersInterceptor newInstance(ZaldaDexInput zaldaDexInput,
      SessionTokenStore sessionTokenStore) {
    return new AuthHeadersInterceptor(zaldaDexInput, sessionTokenStore);
  }
}
