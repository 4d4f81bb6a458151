/*
 * Dagger factory for a gRPC ManagedChannel. Its get() fetches a Context, a HeadersInterceptor, a
 * RefreshTokenInterceptor, a tracing interceptor, a ProviderRegistrar and an SSLContext from six
 * providers. The static provideHeadersChannel forwards them in that order to the module and turns
 * a null result into NullPointerException. Nothing is memoized, so two get() calls run the module
 * twice and may yield two channels unless a scoped wrapper sits in front.
 */
package app.di3;

import io.grpc.ManagedChannel;

import android.content.Context;

import app.dns.ProviderRegistrar;
import app.grpc.interceptors.HeadersInterceptor;
import app.grpc.interceptors.RefreshTokenInterceptor;
import app.grpc.interceptors.SentryTracingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import javax.net.ssl.SSLContext;

/**
 * Builds the ManagedChannel through the module's createChannelWithHeaders with a HeadersInterceptor.
 * ManagedChannelFactory takes the same other inputs but an AuthHeadersInterceptor and createChannel.
 */
public final class ManagedChannel_Factory implements Factory<ManagedChannel> {
  private final NetworkModule module;

  private final Provider<Context> context;

  private final Provider<HeadersInterceptor> headersInterceptor;

  private final Provider<RefreshTokenInterceptor> refreshTokenInterceptor;

  private final Provider<SentryTracingInterceptor> sentryTracingInterceptor;

  /**
   * Despite its name, this field yields a ProviderRegistrar, passed as the fifth argument.
   */
  private final Provider<ProviderRegistrar> storeProvider;

  /**
   * Supplies the SSLContext, which is always the last argument to createChannelWithHeaders.
   */
  private final Provider<SSLContext> sslContext;

  private ManagedChannel_Factory(NetworkModule module, Provider<Context> context,
      Provider<HeadersInterceptor> headersInterceptor,
      Provider<RefreshTokenInterceptor> refreshTokenInterceptor,
      Provider<SentryTracingInterceptor> sentryTracingInterceptor,
      Provider<ProviderRegistrar> storeProvider, Provider<SSLContext> sslContext) {
    this.module = module;
    this.context = context;
    this.headersInterceptor = headersInterceptor;
    this.refreshTokenInterceptor = refreshTokenInterceptor;
    this.sentryTracingInterceptor = sentryTracingInterceptor;
    this.storeProvider = storeProvider;
    this.sslContext = sslContext;
  }

  @Override
  public ManagedChannel get() {
    // Arguments are evaluated left to right. An exception from any provider aborts the call before
    // createChannelWithHeaders is reached.
    return provideHeadersChannel(module, context.get(), headersInterceptor.get(), refreshTokenInterceptor.get(), sentryTracingInterceptor.get(), storeProvider.get(), sslContext.get());
  }

  public static ManagedChannel_Factory create(NetworkModule module, Provider<Context> context,
      Provider<HeadersInterceptor> headersInterceptor,
      Provider<RefreshTokenInterceptor> refreshTokenInterceptor,
      Provider<SentryTracingInterceptor> sentryTracingInterceptor,
      Provider<ProviderRegistrar> storeProvider, Provider<SSLContext> sslContext) {
    return new ManagedChannel_Factory(module, context, headersInterceptor, refreshTokenInterceptor, sentryTracingInterceptor, storeProvider, sslContext);
  }

  /**
   * Static, so the component can build the channel from values it already holds. Parameter order
   * matches createChannelWithHeaders.
   */
  public static ManagedChannel provideHeadersChannel(NetworkModule instance, Context context,
      HeadersInterceptor headersInterceptor, RefreshTokenInterceptor refreshTokenInterceptor,
      SentryTracingInterceptor sentryTracingInterceptor, ProviderRegistrar storeProvider,
      SSLContext sslContext) {
    return Preconditions.checkNotNullFromProvides(instance.createChannelWithHeaders(context, headersInterceptor, refreshTokenInterceptor, sentryTracingInterceptor, storeProvider, sslContext));
  }
}
