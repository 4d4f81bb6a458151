package app.di3;

import android.content.Context;

import app.dns.ProviderRegistrar;
import app.grpc.interceptors.AuthHeadersInterceptor;
import app.grpc.interceptors.RefreshTokenInterceptor;
import app.grpc.interceptors.SentryTracingInterceptor;

import i3.e_2;
import i3.h_2;
import i3.i_2;

import javax.net.ssl.SSLContext;

/**
 * Hands an AuthHeadersInterceptor to the module's createChannel. HeadersChannelFactory instead
 * hands a HeadersInterceptor to createChannelWithHeaders; the other five inputs are the same types
 * in both.
 */
public final class AuthChannelFactory implements e_2<io.grpc.Z_2> {
  private final NetworkModule module;

  private final i_2<Context> context;

  private final i_2<AuthHeadersInterceptor> authHeadersInterceptor;

  private final i_2<RefreshTokenInterceptor> refreshTokenInterceptor;

  private final i_2<SentryTracingInterceptor> sentryTracingInterceptor;

  private final i_2<ProviderRegistrar> storeProvider;

  private final i_2<SSLContext> sslContext;

  private AuthChannelFactory(NetworkModule module, i_2<Context> context,
      i_2<AuthHeadersInterceptor> authHeadersInterceptor,
      i_2<RefreshTokenInterceptor> refreshTokenInterceptor,
      i_2<SentryTracingInterceptor> sentryTracingInterceptor,
      i_2<ProviderRegistrar> storeProvider, i_2<SSLContext> sslContext) {
    this.module = module;
    this.context = context;
    this.authHeadersInterceptor = authHeadersInterceptor;
    this.refreshTokenInterceptor = refreshTokenInterceptor;
    this.sentryTracingInterceptor = sentryTracingInterceptor;
    this.storeProvider = storeProvider;
    this.sslContext = sslContext;
  }

  @Override
  public io.grpc.Z_2 get() {
    // The six providers resolve left to right, so sslContext is asked last. A failure in any
    // earlier one stops the rest, and the module is never called.
    return provideAuthChannel(module, context.get(), authHeadersInterceptor.get(), refreshTokenInterceptor.get(), sentryTracingInterceptor.get(), storeProvider.get(), sslContext.get());
  }

  public static AuthChannelFactory create(NetworkModule module, i_2<Context> context,
      i_2<AuthHeadersInterceptor> authHeadersInterceptor,
      i_2<RefreshTokenInterceptor> refreshTokenInterceptor,
      i_2<SentryTracingInterceptor> sentryTracingInterceptor,
      i_2<ProviderRegistrar> storeProvider, i_2<SSLContext> sslContext) {
    return new AuthChannelFactory(module, context, authHeadersInterceptor, refreshTokenInterceptor, sentryTracingInterceptor, storeProvider, sslContext);
  }

  /**
   * Static so a caller with all six objects already resolved can build the channel without
   * providers. The field named storeProvider holds the ProviderRegistrar.
   */
  public static io.grpc.Z_2 provideAuthChannel(NetworkModule instance, Context context,
      AuthHeadersInterceptor authHeadersInterceptor, RefreshTokenInterceptor refreshTokenInterceptor,
      SentryTracingInterceptor sentryTracingInterceptor, ProviderRegistrar storeProvider,
      SSLContext sslContext) {
    return h_2.e(instance.createChannel(context, authHeadersInterceptor, refreshTokenInterceptor, sentryTracingInterceptor, storeProvider, sslContext));
  }
}
