/*
 * Holds two providers and, on each get(), resolves both and hands them to newInstance, which calls
 * the AuthHeadersInterceptor constructor with CommonHeaders first and SessionTokenStore second.
 * Nothing is cached between calls, so whether the interceptors share collaborators depends only on
 * the providers passed to create.
 */
package app.grpc.interceptors;

import app.api.SessionTokenStore;

import app.api.CommonHeaders;

import dagger.internal.Provider;

/**
 * Builds an AuthHeadersInterceptor from a CommonHeaders and a SessionTokenStore. Each get()
 * creates a new interceptor.
 */
public final class SessionFactory implements dagger.internal.Factory<AuthHeadersInterceptor> {
  private final Provider<CommonHeaders> commonHeaders;

  private final Provider<SessionTokenStore> sessionTokenStore;

  private SessionFactory(Provider<CommonHeaders> commonHeaders,
      Provider<SessionTokenStore> sessionTokenStore) {
    this.commonHeaders = commonHeaders;
    this.sessionTokenStore = sessionTokenStore;
  }

  @Override
  public AuthHeadersInterceptor get() {
    // CommonHeaders is resolved before SessionTokenStore, following argument order.
    return newInstance(commonHeaders.get(), sessionTokenStore.get());
  }

  public static SessionFactory create(Provider<CommonHeaders> commonHeaders,
      Provider<SessionTokenStore> sessionTokenStore) {
    // Provider type arguments are invariant, so swapping the two providers here is a compile error
    // rather than a silent mix-up.
    return new SessionFactory(commonHeaders, sessionTokenStore);
  }

  public static AuthHeadersInterceptor newInstance(CommonHeaders commonHeaders,
      SessionTokenStore sessionTokenStore) {
    return new AuthHeadersInterceptor(commonHeaders, sessionTokenStore);
  }
}
