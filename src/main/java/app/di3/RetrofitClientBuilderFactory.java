/*
 * Supplies an OkHttpClient.Builder by resolving ten dependencies and passing them, in a fixed
 * order, to NetworkModule2.buildRetrofitClientBuilder. The inputs and their order match
 * HttpClientBuilderFactory, which calls buildCachedClientBuilder instead;
 * OkHttpClientBuilderFactory adds an AuthInterceptor. No builder is stored between calls, so each
 * get() runs the module method again, and any reuse must be arranged outside this factory. create
 * is the only way to construct it.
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

public final class RetrofitClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  /**
   * buildRetrofitClientBuilder is the only method called on it, once per get().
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
   * Private, so create is the entry point. Storing the providers resolves none of them.
   */
  private RetrofitClientBuilderFactory(NetworkModule2 module,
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
    // Arguments are evaluated left to right, so the providers run in this order, each once per
    // call. An exception from one stops the later ones and the module call. A null Builder throws
    // NullPointerException through checkNotNullFromProvides.
    return
        Preconditions.checkNotNullFromProvides(
            module.buildRetrofitClientBuilder(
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
   * Every Provider parameter is typed differently, so a swapped pair of arguments fails to compile
   * rather than misrouting a dependency.
   */
  public static RetrofitClientBuilderFactory create(NetworkModule2 module,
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
    return new RetrofitClientBuilderFactory(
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

  /** Proxies {@link NetworkModule2#buildRetrofitClientBuilder(CommonHeaders, HttpLoggingInterceptor, StethoInterceptor, ProgressInterceptor, CacheInterceptor, HttpTracingInterceptor, ResilientDns, ExecutorService, TrustManagerFactory, SSLContext)}. */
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
    // Takes already resolved arguments, arg0 to arg9, in the same order as get(). It skips the
    // providers but still passes the result through Preconditions.checkNotNullFromProvides.
    return 
        Preconditions.checkNotNullFromProvides(
            instance.buildRetrofitClientBuilder(
                arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9));
  }
}
