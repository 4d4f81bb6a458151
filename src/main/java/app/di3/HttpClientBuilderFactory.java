/*
 * Supplies an OkHttpClient.Builder by collecting ten dependencies from their providers and passing
 * them, in a fixed order, to NetworkModule2.buildCachedClientBuilder. No builder is kept between
 * calls, so each get() invokes the module method again, and any reuse has to come from outside
 * this factory. create wires the module and the providers once, and provide runs the same build
 * for callers that already hold the ten objects. The inputs match RetrofitClientBuilderFactory's;
 * they differ from OkHttpClientBuilderFactory's only by having no AuthInterceptor.
 */
package app.di3;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import app.api.CommonHeaders;
import app.cache.CacheInterceptor;
import app.dns.ResilientDns;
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

public final class HttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  /**
   * Only buildCachedClientBuilder is called on it, once per get().
   */
  private final NetworkModule2 module;

  /**
   * Supplies the CommonHeaders passed as the first argument.
   */
  private final Provider<CommonHeaders> clientProvider;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<StethoInterceptor> stethoProvider;

  /**
   * Supplies the ProgressInterceptor, the fourth argument.
   */
  private final Provider<ProgressInterceptor> cacheProvider;

  /**
   * Supplies the CacheInterceptor, the fifth argument.
   */
  private final Provider<CacheInterceptor> cookieProvider;

  private final Provider<HttpTracingInterceptor> interceptorProvider;

  /**
   * Supplies the ResilientDns, the seventh argument.
   */
  private final Provider<ResilientDns> dispatcherProvider;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<TrustManagerFactory> trustManagerProvider;

  private final Provider<SSLContext> sslContextProvider;

  /**
   * Reached only through create. The providers are stored without being called, so nothing is
   * resolved until get().
   */
  private HttpClientBuilderFactory(NetworkModule2 module,
      Provider<CommonHeaders> clientProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<StethoInterceptor> stethoProvider,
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
    // Java evaluates arguments left to right, so the providers run in the listed order, each once
    // per call. If one throws, the later providers and the module method are not called. A null
    // Builder from the module makes checkNotNullFromProvides throw NullPointerException.
    return
        Preconditions.checkNotNullFromProvides(
            module.buildCachedClientBuilder(
                clientProvider.get(),
                loggingProvider.get(),
                stethoProvider.get(),
                cacheProvider.get(),
                cookieProvider.get(),
                interceptorProvider.get(),
                dispatcherProvider.get(),
                executorProvider.get(),
                trustManagerProvider.get(),
                sslContextProvider.get()));
  }

  /**
   * Each Provider parameter has a distinct type argument, so swapping two of them in a call fails
   * to compile instead of wiring in the wrong dependency.
   */
  public static HttpClientBuilderFactory create(NetworkModule2 module,
      Provider<CommonHeaders> clientProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<StethoInterceptor> stethoProvider,
      Provider<ProgressInterceptor> cacheProvider,
      Provider<CacheInterceptor> cookieProvider,
      Provider<HttpTracingInterceptor> interceptorProvider,
      Provider<ResilientDns> dispatcherProvider,
      Provider<ExecutorService> executorProvider,
      Provider<TrustManagerFactory> trustManagerProvider,
      Provider<SSLContext> sslContextProvider) {
    return new HttpClientBuilderFactory(
        module,
        clientProvider,
        loggingProvider,
        stethoProvider,
        cacheProvider,
        cookieProvider,
        interceptorProvider,
        dispatcherProvider,
        executorProvider,
        trustManagerProvider,
        sslContextProvider);
  }

  /** Proxies {@link NetworkModule2#buildCachedClientBuilder(CommonHeaders, HttpLoggingInterceptor, StethoInterceptor, ProgressInterceptor, CacheInterceptor, HttpTracingInterceptor, ResilientDns, ExecutorService, TrustManagerFactory, SSLContext)}. */
  public static OkHttpClient.Builder provide(NetworkModule2 instance,
      CommonHeaders arg0,
      HttpLoggingInterceptor arg1,
      StethoInterceptor arg2,
      ProgressInterceptor arg3,
      CacheInterceptor arg4,
      HttpTracingInterceptor arg5,
      ResilientDns arg6,
      ExecutorService arg7,
      TrustManagerFactory arg8,
      SSLContext arg9) {
    // For callers already holding the ten resolved objects. The providers are skipped, but the
    // result still passes through Preconditions.checkNotNullFromProvides, as in get().
    return 
        Preconditions.checkNotNullFromProvides(
            instance.buildCachedClientBuilder(
                arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9));
  }
}
