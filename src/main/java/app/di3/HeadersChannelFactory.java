package app.di3;

import android.content.Context;

import app.dns.ProviderRegistrar;
import app.grpc.interceptors.HeadersInterceptor;
import app.grpc.interceptors.RefreshTokenInterceptor;
import app.grpc.interceptors.SentryTracingInterceptor;

import i3.e_2;
import i3.h_2;
import i3.i_2;

import javax.net.ssl.SSLContext;

/**
 * Builds the io.grpc.Z_2 through the module's createChannelWithHeaders with a HeadersInterceptor.
 * AuthChannelFactory takes the same other inputs but an AuthHeadersInterceptor and createChannel.
 */
public final class HeadersChannelFactory implements e_2<io.grpc.Z_2> {
  private final NetworkModule module;

  private final i_2<Context> context;

  private final i_2<HeadersInterceptor> headersInterceptor;

  private final i_2<RefreshTokenInterceptor> refreshTokenInterceptor;

  private final i_2<SentryTracingInterceptor> sentryTracingInterceptor;

  private final i_2<ProviderRegistrar> storeProvider;

  private final i_2<SSLContext> sslContext;

  private HeadersChannelFactory(NetworkModule module, i_2<Context> context,
      i_2<HeadersInterceptor> headersInterceptor,
      i_2<RefreshTokenInterceptor> refreshTokenInterceptor,
      i_2<SentryTracingInterceptor> sentryTracingInterceptor,
      i_2<ProviderRegistrar> storeProvider, i_2<SSLContext> sslContext) {
    this.module = module;
    this.context = context;
    this.headersInterceptor = headersInterceptor;
    this.refreshTokenInterceptor = refreshTokenInterceptor;
    this.sentryTracingInterceptor = sentryTracingInterceptor;
    this.storeProvider = storeProvider;
    this.sslContext = sslContext;
  }

  @Override
  public io.grpc.Z_2 get() {
    // The six providers resolve left to right, with sslContext last. If any earlier one throws,
    // the rest are not asked and no channel is built.
    return provideHeadersChannel(module, context.get(), headersInterceptor.get(), refreshTokenInterceptor.get(), sentryTracingInterceptor.get(), storeProvider.get(), sslContext.get());
  }

  public static HeadersChannelFactory create(NetworkModule module, i_2<Context> context,
      i_2<HeadersInterceptor> headersInterceptor,
      i_2<RefreshTokenInterceptor> refreshTokenInterceptor,
      i_2<SentryTracingInterceptor> sentryTracingInterceptor,
      i_2<ProviderRegistrar> storeProvider, i_2<SSLContext> sslContext) {
    return new HeadersChannelFactory(module, context, headersInterceptor, refreshTokenInterceptor, sentryTracingInterceptor, storeProvider, sslContext);
  }

  /**
   * Static so a caller with all six inputs in hand can build the channel without providers. The
   * field named storeProvider holds the ProviderRegistrar.
   */
  public static io.grpc.Z_2 provideHeadersChannel(NetworkModule instance, Context context,
      HeadersInterceptor headersInterceptor, RefreshTokenInterceptor refreshTokenInterceptor,
      SentryTracingInterceptor sentryTracingInterceptor, ProviderRegistrar storeProvider,
      SSLContext sslContext) {
    return h_2.e(instance.createChannelWithHeaders(context, headersInterceptor, refreshTokenInterceptor, sentryTracingInterceptor, storeProvider, sslContext));
  }
}
