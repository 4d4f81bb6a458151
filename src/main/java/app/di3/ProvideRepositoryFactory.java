/*
 * Wires session-token handling into request interception: the NetworkModule2 instance combines a
 * SessionTokenStore and a SessionTokenRefresher into an AuthInterceptor. create holds the module
 * and both providers, and get() hands their resolved values to the static proxy.
 */
package app.di3;

import app.api.SessionTokenRefresher;
import app.api.SessionTokenStore;
import app.network.interceptor.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies an AuthInterceptor built by NetworkModule2.createAuthenticatorInterceptor from
 * a SessionTokenStore and a SessionTokenRefresher. Nothing is cached, so every get() resolves both
 * dependencies and builds anew.
 */
public final class ProvideRepositoryFactory implements Factory<AuthInterceptor> {
  private final NetworkModule2 module;

  private final Provider<SessionTokenStore> provider;

  private final Provider<SessionTokenRefresher> dataSourceProvider;

  /**
   * The field named provider carries the SessionTokenStore and dataSourceProvider carries the
   * SessionTokenRefresher; the constructor is private, so create is the only entry.
   */
  private ProvideRepositoryFactory(NetworkModule2 module, Provider<SessionTokenStore> provider,
      Provider<SessionTokenRefresher> dataSourceProvider) {
    this.module = module;
    this.provider = provider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Java evaluates the arguments left to right, so the token store is resolved before the
    // refresher.
    return proxyRepository(module, provider.get(), dataSourceProvider.get());
  }

  public static ProvideRepositoryFactory create(NetworkModule2 module,
      Provider<SessionTokenStore> provider,
      Provider<SessionTokenRefresher> dataSourceProvider) {
    return new ProvideRepositoryFactory(module, provider, dataSourceProvider);
  }

  public static AuthInterceptor proxyRepository(NetworkModule2 instance,
      SessionTokenStore sessionTokenStore, SessionTokenRefresher sessionTokenRefresher) {
    // A null return from createAuthenticatorInterceptor throws NullPointerException instead of
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.createAuthenticatorInterceptor(sessionTokenStore, sessionTokenRefresher));
  }
}
