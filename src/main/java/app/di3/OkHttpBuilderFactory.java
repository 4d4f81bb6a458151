/*
 * Assembles an OkHttpClient.Builder for injection and hands all its inputs to the NetworkModule2's
 * buildPlainClientBuilder. Those inputs are a RequestConfig, five interceptor-typed values, a
 * ResilientDns, an ExecutorService, a TrustManagerFactory and an SSLContext. create only stores
 * the ten providers. get() resolves them in declaration order and calls the static
 * provideOkHttpBuilder, which null-checks the module's result. This factory keeps no builder
 * between calls, so each get() asks the module again.
 */
package app.di3;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import app.api.RequestConfig;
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

public final class OkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule2 module;

  private final Provider<RequestConfig> clientConfig;

  private final Provider<HttpLoggingInterceptor> loggingInterceptor;

  private final Provider<StethoInterceptor> stethoInterceptor;

  /**
   * Supplies the ProgressInterceptor; authProvider, retryProvider and timeoutProvider below supply
   * the CacheInterceptor, HttpTracingInterceptor and ResilientDns respectively.
   */
  private final Provider<ProgressInterceptor> cacheProvider;

  private final Provider<CacheInterceptor> authProvider;

  private final Provider<HttpTracingInterceptor> retryProvider;

  private final Provider<ResilientDns> timeoutProvider;

  private final Provider<ExecutorService> executorProvider;

  /**
   * The TrustManagerFactory and SSLContext providers are resolved separately, so nothing in this
   * class ties the SSLContext to this particular TrustManagerFactory; both reach the module as
   * given.
   */
  private final Provider<TrustManagerFactory> trustManagerFactory;

  private final Provider<SSLContext> sslContext;

  private OkHttpBuilderFactory(NetworkModule2 module, Provider<RequestConfig> clientConfig,
      Provider<HttpLoggingInterceptor> loggingInterceptor,
      Provider<StethoInterceptor> stethoInterceptor,
      Provider<ProgressInterceptor> cacheProvider,
      Provider<CacheInterceptor> authProvider,
      Provider<HttpTracingInterceptor> retryProvider,
      Provider<ResilientDns> timeoutProvider,
      Provider<ExecutorService> executorProvider,
      Provider<TrustManagerFactory> trustManagerFactory, Provider<SSLContext> sslContext) {
    this.module = module;
    this.clientConfig = clientConfig;
    this.loggingInterceptor = loggingInterceptor;
    this.stethoInterceptor = stethoInterceptor;
    this.cacheProvider = cacheProvider;
    this.authProvider = authProvider;
    this.retryProvider = retryProvider;
    this.timeoutProvider = timeoutProvider;
    this.executorProvider = executorProvider;
    this.trustManagerFactory = trustManagerFactory;
    this.sslContext = sslContext;
  }

  @Override
  public OkHttpClient.Builder get() {
    // All ten providers are queried on every call, left to right from clientConfig to sslContext,
    // so a provider that throws stops the build before the module is called.
    return provideOkHttpBuilder(module, clientConfig.get(), loggingInterceptor.get(), stethoInterceptor.get(), cacheProvider.get(), authProvider.get(), retryProvider.get(), timeoutProvider.get(), executorProvider.get(), trustManagerFactory.get(), sslContext.get());
  }

  public static OkHttpBuilderFactory create(NetworkModule2 module,
      Provider<RequestConfig> clientConfig,
      Provider<HttpLoggingInterceptor> loggingInterceptor,
      Provider<StethoInterceptor> stethoInterceptor,
      Provider<ProgressInterceptor> cacheProvider,
      Provider<CacheInterceptor> authProvider,
      Provider<HttpTracingInterceptor> retryProvider,
      Provider<ResilientDns> timeoutProvider, Provider<ExecutorService> executorProvider,
      Provider<TrustManagerFactory> trustManagerFactory, Provider<SSLContext> sslContext) {
    return new OkHttpBuilderFactory(module, clientConfig, loggingInterceptor, stethoInterceptor, cacheProvider, authProvider, retryProvider, timeoutProvider, executorProvider, trustManagerFactory, sslContext);
  }

  public static OkHttpClient.Builder provideOkHttpBuilder(NetworkModule2 instance,
      RequestConfig clientConfig, HttpLoggingInterceptor loggingInterceptor,
      StethoInterceptor stethoInterceptor, ProgressInterceptor cacheProvider,
      CacheInterceptor authProvider, HttpTracingInterceptor retryProvider,
      ResilientDns timeoutProvider, ExecutorService executorProvider,
      TrustManagerFactory trustManagerFactory, SSLContext sslContext) {
    // Arguments reach buildPlainClientBuilder in the same order as this method's parameters; a
    // null from the module throws a NullPointerException via checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.buildPlainClientBuilder(clientConfig, loggingInterceptor, stethoInterceptor, cacheProvider, authProvider, retryProvider, timeoutProvider, executorProvider, trustManagerFactory, sslContext));
  }
}
