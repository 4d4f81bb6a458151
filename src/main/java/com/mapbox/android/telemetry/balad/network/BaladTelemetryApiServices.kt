package com.mapbox.android.telemetry.balad.network

import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The leading slash makes Retrofit resolve the path from the host root, dropping any path in the
 * base URL.
 */
interface BaladTelemetryApiServices {

    /**
     * Send logs to the telemetry server
     * @param value The log payload to send
     * @return [Call] with the raw response body
     */
    @POST("/api/log/v2")
    fun sendLogs(@Body value: JsonObject): Call<ResponseBody>
}
