/*
 * Creates the app's gRPC channels and stubs and its Retrofit API services. Both channel factories
 * go through one private builder, which registers the name resolver provider, targets the host and
 * port held in the companion, picks a TLS path by Android version and attaches the same
 * interceptor chain. The two factories differ only in the headers interceptor they pass in. Stub
 * and service factories take an already built channel or Retrofit builder, so a channel must exist
 * before any gRPC stub is made.
 */
package app.di3

import android.content.Context
import app.api.AppConfigServiceImpl
import app.api.AppConfigService
import app.api.DynamicUrlApi
import app.api.RouteFeedbackApi
import app.config.AppMetaGrpc
import app.dispatch.DispatcherProvider
import app.dns.DnsFallbackNameResolverProvider
import app.dns.DnsFallbackCache
import app.dns.ProviderRegistrar
import app.grpc.interceptors.AppClientInterceptor
import app.grpc.interceptors.AuthHeadersInterceptor
import app.grpc.interceptors.HeadersInterceptor
import app.grpc.interceptors.LoggingInterceptor
import app.grpc.interceptors.RefreshTokenInterceptor
import app.grpc.interceptors.SentryTracingInterceptor
import app.grpc.interceptors.TimeoutInterceptor
import app.module.AppUtils
import app.proto.AppServiceCoroutineStub
import app.proto.ApiServiceGrpc
import app.receivers.MapUrlConfig
import io.grpc.CallOptions
import io.grpc.ClientInterceptor
import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import io.grpc.android.AndroidChannelBuilder
import io.grpc.okhttp.OkHttpChannelBuilder
import javax.net.ssl.SSLContext
import ixretra.PerfMetricsGrpc
import retrofit2.Retrofit

open class NetworkModule {
    companion object {
        /**
         * Where the gRPC channel connects. A run against the local replacement server sets these
         * (127.0.0.1, its port, plaintext) before the first channel is built.
         */
        @JvmStatic
        var grpcHost: String = "api.maps.example"

        @JvmStatic
        var grpcPort: Int = 443

        @JvmStatic
        var grpcPlaintext: Boolean = false
    }

    @Suppress("LongMethod", "LongParameterList")
    private fun createChannelBuilder(
        context: Context,
        headersInterceptor: AppClientInterceptor,
        refreshTokenInterceptor: RefreshTokenInterceptor,
        sentryTracingInterceptor: SentryTracingInterceptor,
        nameResolverRegistrar: ProviderRegistrar,
        legacySslContext: SSLContext?,
    ): ManagedChannelBuilder<AndroidChannelBuilder> {
        // Runs each time a builder is created, before the target URI is built by the same
        // provider, so every channel this module makes repeats the registration.
        nameResolverRegistrar.register()

        val target = DnsFallbackNameResolverProvider.buildTargetUri(
            host = grpcHost,
            port = grpcPort,
        )

        val channelBuilder: AndroidChannelBuilder
        // The OkHttp transport with the supplied socket factory is used only at API level 24 or
        // lower and only when an SSL context was given. A null context on such a device falls back
        // to the default builder. overrideAuthority keeps grpcHost as the authority whatever form
        // the target URI takes.
        if (TlsUtils.isLegacyDevice() && legacySslContext != null) {
            channelBuilder = AndroidChannelBuilder.usingBuilder(
                OkHttpChannelBuilder.forTarget(target)
                    .overrideAuthority(grpcHost)
                    .sslSocketFactory(legacySslContext.socketFactory),
            ).context(context.applicationContext)
        } else {
            // AndroidChannelBuilder uses the context to watch network changes; taking the
            // application context avoids holding a shorter-lived one.
            channelBuilder = AndroidChannelBuilder.forTarget(target)
                .overrideAuthority(grpcHost)
                .context(context.applicationContext)
        }
        // With gRPC builder interceptors, the last one added runs first on an outgoing call. The
        // effective order is therefore refresh token, headers, tracing, optional logging, and
        // finally timeout nearest the transport.
        val interceptors = mutableListOf<ClientInterceptor>(
            TimeoutInterceptor(),
        )

        if (AppUtils.isLegacyDevice()) {
            interceptors.add(LoggingInterceptor())
        }
        interceptors.add(sentryTracingInterceptor)
        interceptors.add(headersInterceptor)
        interceptors.add(refreshTokenInterceptor)

        channelBuilder.intercept(interceptors)
        // Applied after the TLS choice above and on both paths, so with grpcPlaintext set the
        // channel uses plaintext whatever legacySslContext holds.
        if (grpcPlaintext) {
            channelBuilder.usePlaintext()
        }
        return channelBuilder
    }

    /**
     * Setting baseUrl changes the shared Retrofit.Builder, so the value stays set for later users
     * of that builder. A null apiUrl throws NullPointerException at the !! operator.
     */
    open fun createApiService(
        servicesConfig: MapUrlConfig,
        builder: Retrofit.Builder,
        blockingStub: AppMetaGrpc.AppMetaStub,
        dnsFallbackCache: DnsFallbackCache,
        dispatcherProvider: DispatcherProvider,
    ): AppConfigService {
        val routeFeedbackApi: RouteFeedbackApi = builder
            .baseUrl(servicesConfig.apiUrl!!)
            .build()
            .create(RouteFeedbackApi::class.java)
        return AppConfigServiceImpl(
            routeFeedbackApi,
            blockingStub,
            dnsFallbackCache,
            dispatcherProvider,
        )
    }

    /**
     * The impression links are full URLs (@Url), so the API base URL only satisfies Retrofit.
     */
    open fun provideDataService(servicesConfig: MapUrlConfig, builder: Retrofit.Builder): DynamicUrlApi {
        return builder.baseUrl(servicesConfig.apiUrl!!).build().create(DynamicUrlApi::class.java)
    }

    /**
     * newStub returns the asynchronous stub over the given channel. Stubs don't shut the channel
     * down, so its owner must.
     */
    open fun createBlockingStub(
        channel: ManagedChannel,
    ): AppMetaGrpc.AppMetaStub {
        return AppMetaGrpc.newStub(channel)
    }

    open fun createPerfMetricsBlockingStub(channel: ManagedChannel): PerfMetricsGrpc.PerfMetricsStub {
        return PerfMetricsGrpc.newStub(channel)
    }

    /**
     * CallOptions.DEFAULT sets no deadline on this stub; any timeout comes from the channel's
     * interceptors.
     */
    fun createCallClient(channel: ManagedChannel): AppServiceCoroutineStub {
        return AppServiceCoroutineStub(channel, CallOptions.DEFAULT)
    }

    fun createBlockingClient(
        channel: ManagedChannel,
    ): ApiServiceGrpc.ApiServiceStub {
        return ApiServiceGrpc.newStub(channel)
    }

    fun createSentryInterceptor(): SentryTracingInterceptor {
        return SentryTracingInterceptor()
    }

    /**
     * Each call builds a new ManagedChannel with AuthHeadersInterceptor in the headers slot; the
     * caller owns it and must shut it down.
     */
    fun createChannel(
        context: Context,
        grpcHeaderAccountHeadersImpl: AuthHeadersInterceptor,
        grpcHeaderAuthTokenInterceptor: RefreshTokenInterceptor,
        grpcSentryPerformanceInterceptor: SentryTracingInterceptor,
        nameResolverRegistrar: ProviderRegistrar,
        legacySslContext: SSLContext?,
    ): ManagedChannel {
        return createChannelBuilder(
            context = context,
            headersInterceptor = grpcHeaderAccountHeadersImpl,
            refreshTokenInterceptor = grpcHeaderAuthTokenInterceptor,
            sentryTracingInterceptor = grpcSentryPerformanceInterceptor,
            nameResolverRegistrar = nameResolverRegistrar,
            legacySslContext = legacySslContext,
        ).build()
    }

    /**
     * Identical to createChannel except that HeadersInterceptor fills the headers slot; the rest
     * of the chain and the TLS choice are the same.
     */
    fun createChannelWithHeaders(
        context: Context,
        grpcHeadersInterceptorImpl: HeadersInterceptor,
        grpcHeaderAuthTokenInterceptor: RefreshTokenInterceptor,
        grpcSentryPerformanceInterceptor: SentryTracingInterceptor,
        nameResolverRegistrar: ProviderRegistrar,
        legacySslContext: SSLContext?,
    ): ManagedChannel {
        return createChannelBuilder(
            context = context,
            headersInterceptor = grpcHeadersInterceptorImpl,
            refreshTokenInterceptor = grpcHeaderAuthTokenInterceptor,
            sentryTracingInterceptor = grpcSentryPerformanceInterceptor,
            nameResolverRegistrar = nameResolverRegistrar,
            legacySslContext = legacySslContext,
        ).build()
    }
}
