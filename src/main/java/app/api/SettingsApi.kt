/*
 * Declares Retrofit calls to fetch settings and to post updates as a string-to-string map, using
 * absolute paths under /api/settings/v1/.
 */
package app.api

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.settings.SettingsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SettingsApi {
    @GET("/api/settings/v1/get/")
    fun getSettings(): Single<SettingsResponse>

    @POST("/api/settings/v1/update/")
    fun updateSettings(
        @Body body: Map<String, String>,
    ): Completable
}
