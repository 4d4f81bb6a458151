/*
 * Suspend search calls for points of interest, each returning a Result: bundle searches, a taster
 * page, suggested restaurants, and a catalog and facilities for a view.
 */
package analytics

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import ir.obredex.domain.entity.poi.catalog.PoiCatalogEntity
import ir.obredex.domain.entity.poi.facilities.PoiFacilitiesEntity
import ir.obredex.domain.entity.search.SearchPoiBundleEntity
import ir.obredex.domain.entity.search.SuggestedRestaurantsEntity
import ir.obredex.domain.entity.taster.TasterPageEntity

interface PoiSearchApi {
    /**
     * searchPoiBundle and getPoiBundle both yield PoiBundlePaginationBatch. selectedLocation may
     * be null.
     */
    suspend fun searchPoiBundle(
        searchPoiBundle: SearchPoiBundleEntity,
        selectedLocation: LatLngEntity?,
        view: String
    ): Result<PoiBundlePaginationBatch>

    suspend fun getTasterPage(version: String): Result<TasterPageEntity>

    /**
     * The cursor is nullable, so a call without a cursor is allowed.
     */
    suspend fun getSuggestedRestaurants(cursor: String?): Result<SuggestedRestaurantsEntity>

    suspend fun getPoiCatalog(view: String): Result<PoiCatalogEntity>

    suspend fun getPoiFacilities(view: String): Result<PoiFacilitiesEntity>

    suspend fun getPoiBundle(request: BundleRequestEntity): Result<PoiBundlePaginationBatch>
}
