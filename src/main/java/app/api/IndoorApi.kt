/*
 * Fetches the indoor collection for a bbox string, sent as the bbox query value, as a Single.
 */
package app.api

import io.reactivex.Single
import ir.obredex.domain.entity.indoor.IndoorCollectionEntity
import retrofit2.http.GET
import retrofit2.http.Query

interface IndoorApi {
    @GET("indoor/collection/")
    fun getIndoorCollection(@Query("bbox") bbox: String): Single<IndoorCollectionEntity>
}
