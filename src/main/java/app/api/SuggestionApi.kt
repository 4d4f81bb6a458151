/*
 * Declares Retrofit calls to update a suggestion's status by token and to post the app-open
 * request that returns suggestions. Both paths are relative to the base URL.
 */
package app.api

import ir.obredex.domain.entity.suggestion.SuggestionStatusBody
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenRequestBody
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenResponseEntity
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface SuggestionApi {
    @PUT("suggest/{token}/")
    fun updateSuggestion(
        @Path("token")
        token: String,
        @Body
        body: SuggestionStatusBody,
    ): Completable

    @POST("suggest/")
    fun postSuggestionOnAppOpen(
        @Body
        body: SuggestionOnAppOpenRequestBody,
    ): Single<SuggestionOnAppOpenResponseEntity>
}
