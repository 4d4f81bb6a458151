/*
 * Holds one snapshot of the search screen in an immutable data class whose fields all have
 * defaults, so a fresh state needs no arguments and updates go through copy().
 */
package app.state

import ir.obredex.domain.entity.FavoritePreviewDataEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.search.SearchFavoritePreviewDataEntity
import ir.obredex.domain.entity.search.SearchResultEntity
import ir.obredex.domain.entity.search.TrendResultEntity
import app.store.SearchContract

/**
 * Search results and trends keep separate error fields and request states, so either can be set or
 * cleared without the other. trendsRequestState starts at NONE while resultState starts null, and
 * searchTabResults maps each tab key to its own result list.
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
    val resultState: SearchContract.ResultState? = null,
    val trendsRequestState: SearchContract.TrendsRequestState? = SearchContract.TrendsRequestState.NONE,
    val isQueryLoading: Boolean = false,
    val searchSession: String? = null,
    val searchNotFoundBundleItems: List<BundleShortcutEntity>? = null,
    val exactSubmitResult: SearchResultEntity? = null
)
