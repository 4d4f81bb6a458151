/*
 * Suspend calls returning a domain Result: quick-access entries for a request, and a POI search.
 * The search yields the same PoiBundlePaginationBatch as PoiBundleRepository, so both can feed one
 * paging consumer.
 */
package app.data.repository

import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import ir.obredex.domain.entity.search.SearchQuickAccessRequestEntity
import ir.obredex.domain.entity.search.SearchQuickAccessResult

interface SearchQuickAccessRepository {
    suspend fun getSearchQuickAccess(request: SearchQuickAccessRequestEntity): Result<SearchQuickAccessResult>

    suspend fun searchPois(searchQueryEntity: SearchQueryEntity): Result<PoiBundlePaginationBatch>
}
