/*
 * Supplies an OkHttpClient.Builder by resolving eleven dependencies from their providers and
 * passing them, in a fixed order, to NetworkModule2.buildAuthenticatedClientBuilder. It takes the
 * same inputs as HttpClientBuilderFactory and RetrofitClientBuilderFactory, plus an
 * AuthInterceptor as the fourth argument. Nothing is cached, so each get() calls the module method
 * again. create wires everything once, and provide builds from objects the caller already has.
 */
package app.di3;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import app.api.CommonHeaders;
import app.cache.CacheInterceptor;
import app.dns.ResilientDns;
import app.network.interceptor.AuthInterceptor;
import app.tracing.HttpTracingInterceptor;
import app.tracing.ProgressInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  /**
   * Only buildAuthenticatedClientBuilder is called on it, once per get().
   */
  private final NetworkModule2 module;

  /**
   * Supplies the CommonHeaders passed as the first argument.
   */
  private final Provider<CommonHeaders> clientProvider;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<StethoInterceptor> stethoProvider;

  /**
   * Supplies the AuthInterceptor, the argument the other two Builder factories lack. It sits
   * fourth, between the StethoInterceptor and the ProgressInterceptor.
   */
  private final Provider<AuthInterceptor> authProvider;

  /**
   * Supplies the ProgressInterceptor, the fifth argument.
   */
  private final Provider<ProgressInterceptor> cacheProvider;

  /**
   * Supplies the CacheInterceptor, the sixth argument.
   */
  private final Provider<CacheInterceptor> cookieProvider;

  private final Provider<HttpTracingInterceptor> interceptorProvider;

  /**
   * Supplies the ResilientDns, the eighth argument.
   */
  private final Provider<ResilientDns> dispatcherProvider;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<TrustManagerFactory> trustManagerProvider;

  private final Provider<SSLContext> sslContextProvider;

  /**
   * Reached only through create. The providers are stored, and none is called until get().
   */
  private OkHttpClientBuilderFactory(NetworkModule2 module,
      Provider<CommonHeaders> clientProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<StethoInterceptor> stethoProvider,
      Provider<AuthInterceptor> authProvider,
      Provider<ProgressInterceptor> cacheProvider,
      Provider<CacheInterceptor> cookieProvider,
      Provider<HttpTracingInterceptor> interceptorProvider,
      Provider<ResilientDns> dispatcherProvider,
      Provider<ExecutorService> executorProvider,
      Provider<TrustManagerFactory> trustManagerProvider,
      Provider<SSLContext> sslContextProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.loggingProvider = loggingProvider;
    this.stethoProvider = stethoProvider;
    this.authProvider = authProvider;
    this.cacheProvider = cacheProvider;
    this.cookieProvider = cookieProvider;
    this.interceptorProvider = interceptorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.executorProvider = executorProvider;
    this.trustManagerProvider = trustManagerProvider;
    this.sslContextProvider = sslContextProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Arguments are evaluated left to right, so the providers run in this order, each exactly once
    // per call. If one throws, the later ones and the module method are skipped. A null Builder
    // makes checkNotNullFromProvides throw NullPointerException.
    return
        Preconditions.checkNotNullFromProvides(
            module.buildAuthenticatedClientBuilder(
                clientProvider.get(),
                loggingProvider.get(),
                stethoProvider.get(),
                authProvider.get(),
                cacheProvider.get(),
                cookieProvider.get(),
                interceptorProvider.get(),
                dispatcherProvider.get(),
                executorProvider.get(),
                trustManagerProvider.get(),
                sslContextProvider.get()));
  }

  /**
   * All eleven Provider parameters have distinct type arguments, so passing two in swapped
   * positions fails to compile.
   */
  public static OkHttpClientBuilderFactory create(NetworkModule2 module,
      Provider<CommonHeaders> clientProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<StethoInterceptor> stethoProvider,
      Provider<AuthInterceptor> authProvider,
      Provider<ProgressInterceptor> cacheProvider,
      Provider<CacheInterceptor> cookieProvider,
      Provider<HttpTracingInterceptor> interceptorProvider,
      Provider<ResilientDns> dispatcherProvider,
      Provider<ExecutorService> executorProvider,
      Provider<TrustManagerFactory> trustManagerProvider,
      Provider<SSLContext> sslContextProvider) {
    return new OkHttpClientBuilderFactory(
        module,
        clientProvider,
        loggingProvider,
        stethoProvider,
        authProvider,
        cacheProvider,
        cookieProvider,
        interceptorProvider,
        dispatcherProvider,
        executorProvider,
        trustManagerProvider,
        sslContextProvider);
  }

  /** Proxies {@link NetworkModule2#buildAuthenticatedClientBuilder(CommonHeaders, HttpLoggingInterceptor, StethoInterceptor, AuthInterceptor, ProgressInterceptor, CacheInterceptor, HttpTracingInterceptor, ResilientDns, ExecutorService, TrustManagerFactory, SSLContext)}. */
  public static OkHttpClient.Builder provide(NetworkModule2 instance,
      CommonHeaders arg0,
      HttpLoggingInterceptor arg1,
      StethoInterceptor arg2,
      AuthInterceptor arg3,
      ProgressInterceptor arg4,
      CacheInterceptor arg5,
      HttpTracingInterceptor arg6,
      ResilientDns arg7,
      ExecutorService arg8,
      TrustManagerFactory arg9,
      SSLContext arg10) {
    // arg0 to arg10 follow the order of get(), with arg3 as the AuthInterceptor. The providers are
    // bypassed, but the null check still applies.
    return 
        Preconditions.checkNotNullFromProvides(
            instance.buildAuthenticatedClientBuilder(
                arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10));
  }
}
