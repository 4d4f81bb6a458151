/*
 * Holds an immutable snapshot of the search screen: result lists, quick access entries, per-tab
 * results, trends, favorite previews, the latest query, and separate errors for search and trends.
 * It also keeps the load states, the session id and an exact submit result. It has no logic, and
 * every field has a default, so an empty state needs no arguments and changes go through copy().
 */
package app.state2

import app.store.SearchState
import ir.obredex.domain.entity.FavoritePreviewDataEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.search.SearchFavoritePreviewDataEntity
import ir.obredex.domain.entity.search.SearchResultEntity
import ir.obredex.domain.entity.search.TrendResultEntity

/**
 * searchTabResults starts as an empty map while tabs starts as null, so code reading tabs must
 * handle null. trendsRequestState starts at NONE rather than null.
 */
data class SearchStoreState(
        val searchResultEntities: List<SearchResultEntity> = emptyList(),
        val quickAccessEntities: List<SearchResultEntity> = emptyList(),
        val searchTabResults: Map<String, List<SearchResultEntity>> = emptyMap(),
        val tabs: Map<String, String>? = null,
        val trendsEntities: List<TrendResultEntity> = emptyList(),
        val trendsTitle: String? = null,
        val searchFavoritePreviewList: SearchFavoritePreviewDataEntity? = null,
        val favoritePreviewDataEntity: FavoritePreviewDataEntity? = null,
        val searchLatestQuery: String = "",
        val errorException: BaladException? = null,
        val trendsErrorException: BaladException? = null,
        val resultState: SearchState.SearchTab? = null,
        val trendsRequestState: SearchState.LoadState? = SearchState.LoadState.NONE,
        val isQueryLoading: Boolean = false,
        val searchSession: String? = null,
        val searchNotFoundBundleItems: List<BundleShortcutEntity>? = null,
        val exactSubmitResult: SearchResultEntity? = null
)
