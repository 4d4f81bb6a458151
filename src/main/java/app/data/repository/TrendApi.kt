/*
 * Declares a single trend search call.
 */
package app.data.repository

import io.reactivex.Single
import ir.obredex.domain.entity.search.TrendResultWrapper

interface TrendApi {
    /**
     * Every filter may be null.
     */
    fun searchTrends(
        currentLocation: String?,
        cameraLocation: String?,
        searchSessionId: String?,
        indoorToken: String?,
        cameraZoom: Double?,
        southWest: String?,
        northEast: String?
    ): Single<TrendResultWrapper>

}
