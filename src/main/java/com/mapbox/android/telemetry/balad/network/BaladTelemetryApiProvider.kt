/*
 * Lazily builds one shared Retrofit service for the telemetry endpoint from configs supplied
 * through initialize. Callers must call initialize before getBaladServiceInstance, which otherwise
 * throws IllegalStateException. The service and its OkHttp client are created on the first request
 * and then reused. The client's interceptor reads the current configs on every request, so headers
 * from a later initialize apply, while the base URL stays the one used when the service was first
 * created.
 */
package com.mapbox.android.telemetry.balad.network

import com.google.gson.GsonBuilder
import com.mapbox.android.telemetry.balad.BaladTelemetryConfigs
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object BaladTelemetryApiProvider {

    private const val BALAD_TELEMETRY_CONFIG_ERROR = "Balad Telemetry Configs must passed"
    private lateinit var okHttpClient: OkHttpClient
    private lateinit var baladTelemetryConfigs: BaladTelemetryConfigs
    private lateinit var baladApiServices: BaladTelemetryApiServices

    /**
     * Create a [BaladTelemetryApiServices] and set base url with api url that use to other requests
     */
    private fun createBaladApiService() {
        baladApiServices = Retrofit.Builder()
            .baseUrl(baladTelemetryConfigs.baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(BaladTelemetryApiServices::class.java)
    }

    /**
     * Build and return HTTP client for using by retrofit
     * @return [OkHttpClient]
     */
    private val httpClient: OkHttpClient
        get() {
            // Built once; later calls return the cached client.
            if (!::okHttpClient.isInitialized) {
                val builder = OkHttpClient.Builder()
                // Connect, read and write each time out after 25000 ms, which is 25 seconds.
                builder.connectTimeout(
                        25000,
                        TimeUnit.MILLISECONDS
                    )
                    .readTimeout(
                        25000,
                        TimeUnit.MILLISECONDS
                    )
                    .writeTimeout(
                        25000,
                        TimeUnit.MILLISECONDS
                    )
                    .retryOnConnectionFailure(true)
                    .addInterceptor { chain ->
                        val request = chain.request().newBuilder().apply {
                            // Every header pair from the configs is added to each outgoing
                            // request; addHeader appends, so a header of the same name already on
                            // the request is kept, not replaced.
                            baladTelemetryConfigs.logHeaders.forEach {
                                addHeader(
                                    it.key,
                                    it.value
                                )
                            }
                        }
                        chain.proceed(request.build())
                    }
                    .build()
                okHttpClient = builder.build()
            }
            return okHttpClient
        }

    /**
     * Get the singleton instance of BaladApiServices
     * @return [BaladTelemetryApiServices]
     */
    fun getBaladServiceInstance(): BaladTelemetryApiServices {
        // Checked before creating the service, since creation reads baseUrl from the configs.
        if (!::baladTelemetryConfigs.isInitialized) throw IllegalStateException(
            BALAD_TELEMETRY_CONFIG_ERROR
        )
        if (!::baladApiServices.isInitialized) createBaladApiService()
        return baladApiServices
    }

    /**
     * Only stores the configs; calling it again swaps them but does not rebuild an already created
     * service.
     */
    fun initialize(baladTelemetryConfigs: BaladTelemetryConfigs) {
        this.baladTelemetryConfigs = baladTelemetryConfigs
    }
}
