/*
 * Serves quick-access and POI search lookups from a SearchApi. Each method runs its call inside
 * BaseRepository's safeCall, which turns the block's outcome into a Result. Optional positions are
 * sent as their formattedLocation, or as null when absent.
 */
package app.repository

import app.api.SearchApi
import app.data.mapper.DataErrorMapper
import app.data.repository.SearchQuickAccessRepository
import app.dispatch.DispatcherProvider
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import ir.obredex.domain.entity.search.SearchQuickAccessRequestEntity
import ir.obredex.domain.entity.search.SearchQuickAccessResult

class SearchRepositoryImpl3(
    private val searchOutcomeDataSource: SearchApi,
    dataErrorMapper: DataErrorMapper,
    dispatcher: DispatcherProvider,
) : BaseRepository(dataErrorMapper, dispatcher), SearchQuickAccessRepository {
    override suspend fun getSearchQuickAccess(
        entity: SearchQuickAccessRequestEntity,
    ): Result<SearchQuickAccessResult> =
        safeCall {
            // !! asserts a non-null response. A null therefore throws inside the safeCall block
            // instead of becoming a value.
            searchOutcomeDataSource.getQuickAccess(
                location = entity.currentLocation?.formattedLocation,
                camera = entity.cameraLocation?.formattedLocation,
                searchSessionId = entity.searchSessionId,
                zoom = entity.cameraZoom,
            )!!
        }

    override suspend fun searchPois(entity: SearchQueryEntity): Result<PoiBundlePaginationBatch> =
        safeCall {
            // Trimming drops surrounding whitespace before sending, e.g. "  cafe " becomes "cafe".
            val query = entity.query.trim()
            // The south-west and north-east corners bound the search area and may be null.
            // toMutableMap hands the API a new map, so the entity's filters are not the map passed
            // on.
            val batch =
                searchOutcomeDataSource.getSubmitSearch(
                    query = query,
                    location = entity.currentLocation?.formattedLocation,
                    camera = entity.cameraLocation?.formattedLocation,
                    searchSessionId = entity.searchSessionId,
                    indoorToken = entity.indoorToken,
                    zoom = entity.cameraZoom,
                    southWestPosition = entity.southWest?.formattedLocation,
                    northEastPosition = entity.northEast?.formattedLocation,
                    params = entity.filters.toMutableMap(),
                    nextPage = entity.nextPagingMetaData,
                    searchThisArea = entity.isFromSearchThisArea,
                )

            // !! throws on a null batch inside safeCall. Otherwise the raw batch is wrapped in
            // PoiBundlePaginationBatch.
            PoiBundlePaginationBatch(batch!!)
        }
}
