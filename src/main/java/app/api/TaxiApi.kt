/*
 * Retrofit call for taxi plans between a source and a destination, sent as query parameters and
 * returned as a Single.
 */
package app.api

import io.reactivex.Single
import ir.obredex.domain.entity.taxi.TaxiPlansResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface TaxiApi {
    @GET("plans/")
    fun getTaxiPlans(
        @Query("source") source: String,
        @Query("destination") destination: String,
    ): Single<TaxiPlansResponse>
}
