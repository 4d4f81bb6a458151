package app.api

import io.reactivex.Single
import ir.obredex.domain.entity.pt.poi.PtAllTripsEntity
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PtStopTripsService {
    /**
     * Null name, address or limit are left out of the query string.
     */
    @GET("stops/{id}/trips")
    fun fetchAllTrips(
        @Path("id") id: String,
        @Query("name") poiName: String?,
        @Query("address") poiAddress: String?,
        @Query("limit") limit: Int?,
    ): Single<PtAllTripsEntity>
}
