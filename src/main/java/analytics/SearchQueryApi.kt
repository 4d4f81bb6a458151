/*
 * Suspend search calls returning Result. A full query yields a PoiBundlePaginationBatch, the same
 * type as the PoiSearchApi bundles, and a quick-access request yields its own result type.
 */
package analytics

import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import ir.obredex.domain.entity.search.SearchQuickAccessRequestEntity
import ir.obredex.domain.entity.search.SearchQuickAccessResult

interface SearchQueryApi {
    suspend fun searchPois(query: SearchQueryEntity): Result<PoiBundlePaginationBatch>

    suspend fun quickAccessSearch(request: SearchQuickAccessRequestEntity): Result<SearchQuickAccessResult>
}
