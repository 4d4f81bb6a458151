/*
 * Suspend calls that each return a domain Result: paged POI bundles from a search or from a bundle
 * request, plus a POI's facilities, taster page and suggested restaurants. Both bundle calls yield
 * a PoiBundlePaginationBatch, so one paging consumer can handle either.
 */
package app.data.repository

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import ir.obredex.domain.entity.poi.facilities.PoiFacilitiesEntity
import ir.obredex.domain.entity.search.SearchPoiBundleEntity
import ir.obredex.domain.entity.search.SuggestedRestaurantsEntity
import ir.obredex.domain.entity.taster.TasterPageEntity

interface PoiBundleRepository {
    /**
     * primaryLocation and parameterLat are both nullable and are passed apart from the search
     * entity.
     */
    suspend fun getSearchPoiBundle(
        searchPoiBundleRequestEntity: SearchPoiBundleEntity,
        primaryLocation: LatLngEntity?,
        parameterLat: String?,
    ): Result<PoiBundlePaginationBatch>
    
    suspend fun getBundlePois(bundleRequestEntity: BundleRequestEntity): Result<PoiBundlePaginationBatch>
    
    suspend fun getPoiFacilities(poiId: String): Result<PoiFacilitiesEntity>
    
    suspend fun getTasterPage(poiId: String): Result<TasterPageEntity>
    
    /**
     * nextPage is the only argument and may be null.
     */
    suspend fun getSuggestedRestaurants(nextPage: String?): Result<SuggestedRestaurantsEntity>
}
