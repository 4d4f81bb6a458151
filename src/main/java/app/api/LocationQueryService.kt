/*
 * Reverse-geocodes one location string through GET reverse/. Its companion builds that string from
 * a LatLngEntity.
 */
package app.api

import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import retrofit2.http.GET
import retrofit2.http.Query
import voiceconfig.ReverseGeoCodingResponse

interface LocationQueryService {
    @GET("reverse/")
    fun fetchLocationData(@Query("location") location: String): Single<ReverseGeoCodingResponse>

    companion object {
        // Returns the companion itself, so formatter.format(x) is the same call as format(x).
        val formatter: Companion get() = this

        /**
         * The location parameter is longitude first, e.g. "51.4,35.7".
         */
        fun format(location: LatLngEntity): String = location.formattedLocation
    }
}
