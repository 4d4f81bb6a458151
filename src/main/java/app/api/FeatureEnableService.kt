package app.api

import app.telvilin.AskResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface FeatureEnableService {
    /**
     * A null phone is left out of the query string.
     */
    @GET("api/enable/")
    suspend fun isEnabled(@Query("phone") phone: String?): AskResponse
}
