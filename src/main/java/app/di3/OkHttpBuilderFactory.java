package app.di3;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import app.api.RequestConfig;
import app.cache.CacheInterceptor;
import app.dns.ResilientDns;
import app.tracing.HttpTracingInterceptor;
import app.tracing.ProgressInterceptor;

import i3.e_2;
import i3.h_2;
import i3.i_2;

import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Yields an OkHttpClient.Builder from ten inputs via the module's buildPlainClientBuilder. Because
 * it hands back a builder, callers can still add to it before building a client.
 */
public final class OkHttpBuilderFactory implements e_2<OkHttpClient.Builder> {
  private final NetworkModule2 module;

  private final i_2<RequestConfig> clientConfig;

  private final i_2<HttpLoggingInterceptor> loggingInterceptor;

  private final i_2<StethoInterceptor> stethoInterceptor;

  /**
   * Several field names differ from their types. cacheProvider holds a ProgressInterceptor,
   * authProvider a CacheInterceptor, retryProvider an HttpTracingInterceptor and timeoutProvider a
   * ResilientDns.
   */
  private final i_2<ProgressInterceptor> cacheProvider;

  private final i_2<CacheInterceptor> authProvider;

  private final i_2<HttpTracingInterceptor> retryProvider;

  private final i_2<ResilientDns> timeoutProvider;

  private final i_2<ExecutorService> executorProvider;

  private final i_2<TrustManagerFactory> trustManagerFactory;

  private final i_2<SSLContext> sslContext;

  private OkHttpBuilderFactory(NetworkModule2 module, i_2<RequestConfig> clientConfig,
      i_2<HttpLoggingInterceptor> loggingInterceptor,
      i_2<StethoInterceptor> stethoInterceptor,
      i_2<ProgressInterceptor> cacheProvider,
      i_2<CacheInterceptor> authProvider,
      i_2<HttpTracingInterceptor> retryProvider,
      i_2<ResilientDns> timeoutProvider,
      i_2<ExecutorService> executorProvider,
      i_2<TrustManagerFactory> trustManagerFactory, i_2<SSLContext> sslContext) {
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
    // All ten providers resolve left to right, from clientConfig to sslContext. A throw in one
    // leaves the later providers unasked and the module uncalled.
    return provideOkHttpBuilder(module, clientConfig.get(), loggingInterceptor.get(), stethoInterceptor.get(), cacheProvider.get(), authProvider.get(), retryProvider.get(), timeoutProvider.get(), executorProvider.get(), trustManagerFactory.get(), sslContext.get());
  }

  public static OkHttpBuilderFactory create(NetworkModule2 module,
      i_2<RequestConfig> clientConfig,
      i_2<HttpLoggingInterceptor> loggingInterceptor,
      i_2<StethoInterceptor> stethoInterceptor,
      i_2<ProgressInterceptor> cacheProvider,
      i_2<CacheInterceptor> authProvider,
      i_2<HttpTracingInterceptor> retryProvider,
      i_2<ResilientDns> timeoutProvider, i_2<ExecutorService> executorProvider,
      i_2<TrustManagerFactory> trustManagerFactory, i_2<SSLContext> sslContext) {
    return new OkHttpBuilderFactory(module, clientConfig, loggingInterceptor, stethoInterceptor, cacheProvider, authProvider, retryProvider, timeoutProvider, executorProvider, trustManagerFactory, sslContext);
  }

  /**
   * Both a TrustManagerFactory and an SSLContext are passed, and how they are combined is up to
   * the module.
   */
  public static OkHttpClient.Builder provideOkHttpBuilder(NetworkModule2 instance,
      RequestConfig clientConfig, HttpLoggingInterceptor loggingInterceptor,
      StethoInterceptor stethoInterceptor, ProgressInterceptor cacheProvider,
      CacheInterceptor authProvider, HttpTracingInterceptor retryProvider,
      ResilientDns timeoutProvider, ExecutorService executorProvider,
      TrustManagerFactory trustManagerFactory, SSLContext sslContext) {
    return h_2.e(instance.buildPlainClientBuilder(clientConfig, loggingInterceptor, stethoInterceptor, cacheProvider, authProvider, retryProvider, timeoutProvider, executorProvider, trustManagerFactory, sslContext));
  }
}
