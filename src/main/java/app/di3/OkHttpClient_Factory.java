/*
 * Yields an OkHttpClient by pulling a builder and an interceptor from two providers on each get()
 * and passing both to NetworkModule2. The static provide method holds the module call, so get()
 * and outside callers share one null check.
 */
package app.di3;

import okhttp3.Interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds OkHttpClient from an OkHttpClient.Builder and an Interceptor via
 * provideClientWithInterceptor.
 */
public final class OkHttpClient_Factory implements Factory<OkHttpClient> {
  private final NetworkModule2 module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<Interceptor> interceptorProvider;

  /**
   * The constructor is private, so create is the only public way to build an instance.
   */
  private OkHttpClient_Factory(NetworkModule2 module,
      Provider<OkHttpClient.Builder> builderProvider, Provider<Interceptor> interceptorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the builder provider is asked before the
    // interceptor provider.
    return provide(module, builderProvider.get(), interceptorProvider.get());
  }

  public static OkHttpClient_Factory create(NetworkModule2 module,
      Provider<OkHttpClient.Builder> builderProvider, Provider<Interceptor> interceptorProvider) {
    return new OkHttpClient_Factory(module, builderProvider, interceptorProvider);
  }

  public static OkHttpClient provide(NetworkModule2 module, OkHttpClient.Builder builder,
      Interceptor interceptor) {
    // If the module returns null, Dagger's check throws NullPointerException rather than passing
    // null on.
    return Preconditions.checkNotNullFromProvides(module.provideClientWithInterceptor(builder, interceptor));
  }
}
