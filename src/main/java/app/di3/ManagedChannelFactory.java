/*
 * Dagger factory that builds a gRPC ManagedChannel from six injected inputs: an Android Context,
 * three client interceptors (auth headers, token refresh and tracing), a ProviderRegistrar and an
 * SSLContext. Each input sits behind its own Provider. get() reads them all, and the static
 * provideAuthChannel passes them to NetworkModule.createChannel and rejects a null channel. The
 * factory keeps no channel, so each get() returns whatever createChannel gives for that call.
 */
package app.di3;

import io.grpc.ManagedChannel;

import android.content.Context;

import app.dns.ProviderRegistrar;
import app.grpc.interceptors.AuthHeadersInterceptor;
import app.grpc.interceptors.RefreshTokenInterceptor;
import app.grpc.interceptors.SentryTracingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import javax.net.ssl.SSLContext;

/**
 * Hands an AuthHeadersInterceptor to the module's createChannel. ManagedChannel_Factory instead
 * hands a HeadersInterceptor to createChannelWithHeaders; the other five inputs are the same types
 * in both.
 */
public final class ManagedChannelFactory implements Factory<ManagedChannel> {
  private final NetworkModule module;

  private final Provider<Context> context;

  private final Provider<AuthHeadersInterceptor> authHeadersInterceptor;

  private final Provider<RefreshTokenInterceptor> refreshTokenInterceptor;

  private final Provider<SentryTracingInterceptor> sentryTracingInterceptor;

  /**
   * Despite its name, this field yields a ProviderRegistrar, which becomes createChannel's fifth
   * argument.
   */
  private final Provider<ProviderRegistrar> storeProvider;

  /**
   * Supplies the SSLContext, which is passed last to createChannel.
   */
  private final Provider<SSLContext> sslContext;

  private ManagedChannelFactory(NetworkModule module, Provider<Context> context,
      Provider<AuthHeadersInterceptor> authHeadersInterceptor,
      Provider<RefreshTokenInterceptor> refreshTokenInterceptor,
      Provider<SentryTracingInterceptor> sentryTracingInterceptor,
      Provider<ProviderRegistrar> storeProvider, Provider<SSLContext> sslContext) {
    this.module = module;
    this.context = context;
    this.authHeadersInterceptor = authHeadersInterceptor;
    this.refreshTokenInterceptor = refreshTokenInterceptor;
    this.sentryTracingInterceptor = sentryTracingInterceptor;
    this.storeProvider = storeProvider;
    this.sslContext = sslContext;
  }

  @Override
  public ManagedChannel get() {
    // All six providers are read left to right before createChannel runs, so each get() may fetch
    // fresh interceptors unless those providers are scoped. A throw from any provider stops the
    // build before the module is called.
    return provideAuthChannel(module, context.get(), authHeadersInterceptor.get(), refreshTokenInterceptor.get(), sentryTracingInterceptor.get(), storeProvider.get(), sslContext.get());
  }

  public static ManagedChannelFactory create(NetworkModule module, Provider<Context> context,
      Provider<AuthHeadersInterceptor> authHeadersInterceptor,
      Provider<RefreshTokenInterceptor> refreshTokenInterceptor,
      Provider<SentryTracingInterceptor> sentryTracingInterceptor,
      Provider<ProviderRegistrar> storeProvider, Provider<SSLContext> sslContext) {
    return new ManagedChannelFactory(module, context, authHeadersInterceptor, refreshTokenInterceptor, sentryTracingInterceptor, storeProvider, sslContext);
  }

  /**
   * Argument order mirrors createChannel exactly: context, auth headers, refresh, tracing,
   * registrar, SSL. A null from createChannel throws NullPointerException.
   */
  public static ManagedChannel provideAuthChannel(NetworkModule instance, Context context,
      AuthHeadersInterceptor authHeadersInterceptor, RefreshTokenInterceptor refreshTokenInterceptor,
      SentryTracingInterceptor sentryTracingInterceptor, ProviderRegistrar storeProvider,
      SSLContext sslContext) {
    return Preconditions.checkNotNullFromProvides(instance.createChannel(context, authHeadersInterceptor, refreshTokenInterceptor, sentryTracingInterceptor, storeProvider, sslContext));
  }
}
