/*
 * Serves POI search and quick-access suggestions as suspend calls. Each call is wrapped in
 * safeCall, inherited from BaseRepository, which receives the error mapper and dispatcher through
 * the constructor. Each method flattens its domain request into the named parameters the search
 * API expects. Optional coordinates are turned into their formatted string form only when present.
 */
package app.di.factory

import app.dispatch.DispatcherProvider
import app.data.mapper.DataErrorMapper
import analytics.SearchQueryApi
import app.api.SearchApiService
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.poi.PoiBundlePaginationBatch
import ir.obredex.domain.entity.search.SearchQuickAccessRequestEntity
import ir.obredex.domain.entity.search.SearchQuickAccessResult

class SearchRepositoryImpl(private val searchOutcomeDataSource: SearchApiService,
                           dataErrorMapper: DataErrorMapper,
                           dispatcher: DispatcherProvider) : BaseRepository(dataErrorMapper, dispatcher), SearchQueryApi {

    override suspend fun searchPois(searchQuery: SearchQueryEntity): ir.obredex.domain.entity.Result<PoiBundlePaginationBatch> {
        return safeCall {
            // The query is trimmed before sending, so "  cafe " is sent as "cafe". Absent
            // locations or bounds become null through the safe calls. The raw API response is
            // wrapped in PoiBundlePaginationBatch with no other mapping.
            PoiBundlePaginationBatch(searchOutcomeDataSource.submitSearch(
                    query = searchQuery.query.trim(),
                    currentLocation = searchQuery.currentLocation?.formattedLocation,
                    cameraLocation = searchQuery.cameraLocation?.formattedLocation,
                    searchSessionId = searchQuery.searchSessionId,
                    indoorToken = searchQuery.indoorToken,
                    zoom = searchQuery.cameraZoom,
                    southWest = searchQuery.southWest?.formattedLocation,
                    northEast = searchQuery.northEast?.formattedLocation,
                    filters = searchQuery.filters,
                    next = searchQuery.nextPagingMetaData,
                    isFromSearchThisArea = searchQuery.isFromSearchThisArea
            ))
        }
    }

    override suspend fun quickAccessSearch(request: SearchQuickAccessRequestEntity): ir.obredex.domain.entity.Result<SearchQuickAccessResult> {
        return safeCall {
            // Only the locations, session id and zoom are forwarded to the API. The response is
            // returned as the result without any mapping step.
            val searchQuickAccessResponse = searchOutcomeDataSource.getQuickAccessItems(
                    currentLocation = request.currentLocation?.formattedLocation,
                    cameraLocation = request.cameraLocation?.formattedLocation,
                    searchSessionId = request.searchSessionId,
                    zoom = request.cameraZoom
            )
            searchQuickAccessResponse
        }
    }

}
